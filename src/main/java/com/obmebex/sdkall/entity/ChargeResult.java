/*
 * Order id and notify address handed to doThirdPay with a payment.
 */
package com.obmebex.sdkall.entity;

public class ChargeResult {
	public String orderId;
	public String notifyUrl;
}
