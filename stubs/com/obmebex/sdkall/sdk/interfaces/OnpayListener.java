/* Stand-in for the channel SDK's payment callback (billing service, not rebuilt here). */
package com.obmebex.sdkall.sdk.interfaces;

public interface OnpayListener {
	/** code 0: paid; otherwise not paid. obj is a message. */
	void payResult(int code, Object obj);
}
