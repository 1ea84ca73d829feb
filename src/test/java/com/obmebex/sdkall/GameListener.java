/*
 * Turns each callback into a short string such as "login u42 u42", so tests can compare the exact
 * order of callbacks. Under Robolectric the main looper runs only when driven, so await pumps it
 * until the wanted number of entries appears.
 */
package com.obmebex.sdkall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.listener.OnThirdSdkListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's listener: prints and records each callback.
 */
public class GameListener implements OnThirdSdkListener {
	/**
	 * Public so tests can assert on it or clear it between steps.
	 */
	public final List<String> calls = new ArrayList<String>();

	private void record(String call) {
		System.out.println("callback: " + call);
		calls.add(call);
	}

	/** Runs the main looper until count callbacks are recorded, for at most five seconds. */
	public List<String> await(int count) throws InterruptedException {
		// 250 rounds of 20 ms give the five-second limit; on timeout it returns the list as it
		// stands, without failing.
		for (int i = 0; i < 250 && calls.size() < count; i++) {
			Thread.sleep(20);
			// idle runs the tasks already posted to the main looper, where checkTokenByServer
			// delivers its answer.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return calls;
	}

	@Override
	public void onInitSucces() {
		record("init");
	}

	@Override
	public void onExitSuccess() {
		record("exit");
	}

	@Override
	public void onLogoutSuccess() {
		record("logout");
	}

	@Override
	public void onLoginSuccess(CallbackInfo callbackInfo) {
		record("login " + callbackInfo.userId + " " + callbackInfo.platformUserId);
	}

	@Override
	public void onLoginFail(String message, int code) {
		record("loginFail " + message + " " + code);
	}

	@Override
	public void onPaySuccess(String orderId) {
		record("pay " + orderId);
	}

	@Override
	public void onPayFail(String message, int code) {
		record("payFail " + message + " " + code);
	}
}
