package com.zz.sdk.session;

import android.content.Context;

/**
 * State of the SDK's current login session, one per process until cleared.
 */
public class UserSession {

	private static UserSession session;

	/** 1: on the first login page, where a second BACK leaves the game */
	public int sessionState;

	/**
	 * Values the SDK's screens leave for the next one (SdkContext.getInstance/getSession): what a
	 * form held when it was left, the phone and token of a password reset, the real name.
	 */
	public String savedPhone, savedAccount, savedPassword, pendingPhone, pendingCode, username, password,
			phoneNumber, token, realName, idNumber, currentUserName, loginIp, deviceId;

	/**
	 * The Context is not used; one session serves the whole process.
	 */
	public static synchronized UserSession getSession(Context ctx) {
		if (session == null)
			session = new UserSession();
		return session;
	}

	/** Drops the session; the next getSession starts a fresh one. */
	public static synchronized void clearSession(Context ctx) {
		// Objects taken before the clear keep their values; only later getSession calls see the
		// fresh session.
		session = null;
	}
}
