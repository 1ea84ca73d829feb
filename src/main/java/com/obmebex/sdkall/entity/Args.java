/*
 * Holds the token text that checkTokenByServer posts as the args form field.
 */
package com.obmebex.sdkall.entity;

public class Args {
	public String args;
}
