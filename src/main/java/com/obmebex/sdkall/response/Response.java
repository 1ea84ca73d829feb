/*
 * Code and message fixed at construction; a failed token check without an answer sets code -1.
 */
package com.obmebex.sdkall.response;

public class Response {
	private int code;
	private String message;

	public Response(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
