package com.zz.sdk.login;

/**
 * An action a dialog runs for its owner, e.g. the host's loading dialog once it shows.
 */
public abstract class BaseCallback {
	public abstract void onResult();
}
