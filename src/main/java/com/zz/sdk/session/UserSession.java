package com.zz.sdk.session;

import android.content.Context;

/**
 * State of the SDK's current login session, one per process until cleared.
 */
public class UserSession {

	private static UserSession session;

	/** 1: on the first login page, where a second BACK leaves the game */
	public int sessionState;

	public static synchronized UserSession getSession(Context ctx) {
		if (session == null)
			session = new UserSession();
		return session;
	}

	/** Drops the session; the next getSession starts a fresh one. */
	public static synchronized void clearSession(Context ctx) {
		session = null;
	}
}
