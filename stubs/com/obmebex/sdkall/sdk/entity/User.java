/* Stand-in for the channel SDK's signed-in user (sign-in service, not rebuilt here). */
package com.obmebex.sdkall.sdk.entity;

public class User {
	private String userid;
	private String openuid;
	private String nickname;
	private String sex;
	private String logintime;
	private String sign;

	public User(String userid, String openuid, String nickname, String sex,
			String logintime, String sign) {
		this.userid = userid;
		this.openuid = openuid;
		this.nickname = nickname;
		this.sex = sex;
		this.logintime = logintime;
		this.sign = sign;
	}

	public String getUserid() {
		return userid;
	}

	public String getOpenuid() {
		return openuid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getLogintime() {
		return logintime;
	}

	public String getSign() {
		return sign;
	}

	@Override
	public String toString() {
		return "User [userid=" + userid + ", openuid=" + openuid + ", nickname="
				+ nickname + ", sex=" + sex + ", logintime=" + logintime
				+ ", sign=" + sign + "]";
	}
}
