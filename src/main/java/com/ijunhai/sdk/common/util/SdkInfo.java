/*
 * Holds a game id and pay sign in one eager singleton; both stay null until init runs, and each
 * later init call overwrites them.
 */
package com.ijunhai.sdk.common.util;

public class SdkInfo {
	private static final SdkInfo INSTANCE = new SdkInfo();
	private String gameId;
	private String paySign;

	public static SdkInfo getInstance() {
		return INSTANCE;
	}

	public void init(String gameId, String paySign) {
		this.gameId = gameId;
		this.paySign = paySign;
	}

	public String getGameId() {
		return gameId;
	}

	public String getPaySign() {
		return paySign;
	}
}
