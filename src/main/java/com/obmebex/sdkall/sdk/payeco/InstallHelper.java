/*
 * Reports true only when the external storage state is MEDIA_MOUNTED.
 */
package com.obmebex.sdkall.sdk.payeco;

import android.os.Environment;

public class InstallHelper {
	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
