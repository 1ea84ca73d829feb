/*
 * A Response that also carries the parsed user, or null when the answer held none.
 */
package com.obmebex.sdkall.response;

public class LoginResponse extends Response {
	private ActionsResponse data;

	public LoginResponse(int code, String message, ActionsResponse data) {
		super(code, message);
		this.data = data;
	}

	public ActionsResponse getData() {
		return data;
	}
}
