/* Stand-in for the channel SDK's account store (sign-in service, not rebuilt here): keeps the
 * player's account on the device, in SharedPreferences. */
package com.obmebex.sdkall.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmebex.sdkall.sdk.entity.User;

public class UserDeclare {
	private static final String PREFS = "qy_user";

	public static void saveUser(Context ctx, User user) {
		ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("userid", user.getUserid())
				.putString("openuid", user.getOpenuid())
				.putString("nickname", user.getNickname())
				.putString("sex", user.getSex())
				.putString("logintime", user.getLogintime())
				.putString("sign", user.getSign()).commit();
	}

	/** The stored account, or null when the device holds none. */
	public static User getUser(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!sp.contains("userid")) {
			return null;
		}
		return new User(sp.getString("userid", ""), sp.getString("openuid", ""),
				sp.getString("nickname", ""), sp.getString("sex", ""),
				sp.getString("logintime", ""), sp.getString("sign", ""));
	}
}
