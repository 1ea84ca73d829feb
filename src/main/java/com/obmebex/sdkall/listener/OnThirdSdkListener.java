package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

/**
 * What the game hears back from the SDK layer.
 */
public interface OnThirdSdkListener {
	void onInitSucces();

	void onExitSuccess();

	void onLogoutSuccess();

	void onLoginSuccess(CallbackInfo callbackInfo);

	void onLoginFail(String message, int code);

	void onPaySuccess(String orderId);

	void onPayFail(String message, int code);
}
