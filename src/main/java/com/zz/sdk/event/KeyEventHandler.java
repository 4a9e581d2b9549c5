package com.zz.sdk.event;

import android.view.KeyEvent;

/**
 * A key hook of the SDK's window.
 */
public abstract class KeyEventHandler {

	/** TRUE: the key is consumed; null: not handled. */
	public abstract Boolean onKeyEvent(int keyCode, KeyEvent event);
}
