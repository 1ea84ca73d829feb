/* Stand-in for the channel SDK (sign-in and billing services, not rebuilt here). The login view
 * signs in the account that UserDeclare keeps on the device. The payment view answers unpaid;
 * only a test's own call to setPaidForTest makes it answer paid. */
package com.obmebex.sdkall.sdk;

import android.app.Activity;

import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;

public class QYSDKManager {
	private static QYSDKManager instance;
	private static boolean paidForTest;
	private Activity activity;

	public static QYSDKManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new QYSDKManager();
		}
		instance.activity = activity;
		return instance;
	}

	/** For tests only. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void showLoginView(OnLoginListener listener, int what) {
		User user = UserDeclare.getUser(activity);
		if (user == null) {
			listener.loginResult(1, "no account on this device");
		} else {
			listener.loginResult(0, user);
		}
	}

	public void showPaymentView(String serverId, String roleId, String roleName,
			String callBackStr, int money, int payType, OnpayListener listener,
			int what, String notifyUrl) {
		if (paidForTest) {
			listener.payResult(0, "paid " + money + " for " + roleName + "@" + serverId);
		} else {
			listener.payResult(1, "not paid");
		}
	}
}
