package com.obmebex.sdkall.constants;

/**
 * Settings shared by the SDK layer. The token-check server's address is set by the game.
 */
public class Constants {
	private static Constants instance;
	private boolean debug;
	private boolean logFalg;
	private String checkTokenUrl;

	public static Constants getInstance() {
		if (instance == null) {
			instance = new Constants();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setLogFalg(boolean logFalg) {
		this.logFalg = logFalg;
	}

	public boolean isLogFalg() {
		return logFalg;
	}

	public void setCheckTokenUrl(String checkTokenUrl) {
		this.checkTokenUrl = checkTokenUrl;
	}

	public String getCheckTokenUrl() {
		return checkTokenUrl;
	}
}
