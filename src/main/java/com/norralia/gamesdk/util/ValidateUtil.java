/*
 * Static checks for login input: a phone number must match one fixed set of mobile prefixes plus
 * eight digits, and usernames and passwords must be 6 to 16 characters.
 */
package com.norralia.gamesdk.util;

import java.util.regex.PatternSyntaxException;

/**
 * 关于校验的工具类
 */
public class ValidateUtil {

	/**
	 * 验证是否符合手机号的正则
	 */
	public static boolean isPhoneNumEqualsRegex(String phoneNum)
			throws PatternSyntaxException {
		// Needs eleven digits in all, e.g. 13812345678 matches, while 14612345678 fails.
		String regex = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
		return phoneNum.matches(regex);
	}

	/**
	 * 用户名小于6，大于16的时候，返还false
	 */
	public static boolean isUsernameLegal(String username) {
		boolean isLegal = false;
		// Both bounds are inclusive, and a null name throws.
		int length = username.length();
		if (length >= 6 && length <= 16)
			isLegal = true;
		return isLegal;
	}

	/**
	 * 验证密码 密码也是 小于6，大于16的时候，返还false
	 */
	public static boolean isPasswordLegal(String password) {
		boolean isLegal = false;
		int length = password.length();
		if (length >= 6 && length <= 16)
			isLegal = true;
		return isLegal;
	}
}
