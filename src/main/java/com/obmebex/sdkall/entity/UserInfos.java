/*
 * Copies six user fields from the JSON object that parseLoginResponse finds under data.args.
 */
package com.obmebex.sdkall.entity;

import org.json.JSONObject;

/**
 * The user as the token-check server sends it back under data.args.
 */
public class UserInfos {
	public String userid;
	public String openuid;
	public String nickname;
	public String sex;
	public String logintime;
	public String sign;

	public UserInfos(JSONObject args) {
		// optString gives an empty string for a missing key, so no field here is ever null.
		userid = args.optString("userid");
		openuid = args.optString("openuid");
		nickname = args.optString("nickname");
		sex = args.optString("sex");
		logintime = args.optString("logintime");
		// The signature comes from the capitalised key Sign, unlike the lower-case keys above.
		sign = args.optString("Sign");
	}

	@Override
	public String toString() {
		return "UserInfos [userid=" + userid + ", openuid=" + openuid
				+ ", nickname=" + nickname + ", sex=" + sex + ", logintime="
				+ logintime + ", sign=" + sign + "]";
	}
}
