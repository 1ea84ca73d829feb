/* Stand-in for the channel SDK's login callback (sign-in service, not rebuilt here). */
package com.obmebex.sdkall.sdk.interfaces;

public interface OnLoginListener {
	/** code 0: obj is the signed-in User; otherwise obj is a message. */
	void loginResult(int code, Object obj);
}
