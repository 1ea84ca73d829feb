/*
 * Wraps the UserInfos parsed from data.args as a LoginResponse's data.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.UserInfos;

public class ActionsResponse {
	private UserInfos args;

	public ActionsResponse(UserInfos args) {
		this.args = args;
	}

	public UserInfos getArgs() {
		return args;
	}
}
