/*
 * Carries the two user ids a listener receives in onLoginSuccess.
 */
package com.obmebex.sdkall.entity;

public class CallbackInfo {
	public String userId;
	public String platformUserId;
}
