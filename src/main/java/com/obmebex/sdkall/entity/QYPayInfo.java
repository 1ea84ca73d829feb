/*
 * A plain payment request for doThirdPay: callback text, amount and pay type, each read and
 * written through its own getter and setter pair, with no checks.
 */
package com.obmebex.sdkall.entity;

public class QYPayInfo {
	private String callBackStr;
	private int money;
	private int payType;

	public String getCallBackStr() {
		return callBackStr;
	}

	public void setCallBackStr(String callBackStr) {
		this.callBackStr = callBackStr;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
