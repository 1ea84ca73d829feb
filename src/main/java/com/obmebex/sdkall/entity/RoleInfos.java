/*
 * The player's role (server, role id, name and an info type), which the game hands to sdkRoleInfo.
 */
package com.obmebex.sdkall.entity;

public class RoleInfos {
	private String serverId;
	private String roleId;
	private String roleName;
	private int infoType;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	@Override
	public String toString() {
		// The base sdkRoleInfo logs this text; an unset field prints as null, or as 0 for
		// infoType.
		return "RoleInfos [serverId=" + serverId + ", roleId=" + roleId
				+ ", roleName=" + roleName + ", infoType=" + infoType + "]";
	}
}
