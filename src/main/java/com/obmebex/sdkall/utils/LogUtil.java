package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

public class LogUtil {
	public static final String TAG = "sdkall";

	/**
	 * Writes to the Android log only while the Constants log flag is on.
	 */
	public static void log(String msg) {
		if (Constants.getInstance().isLogFalg()) {
			Log.d(TAG, msg);
		}
	}
}
