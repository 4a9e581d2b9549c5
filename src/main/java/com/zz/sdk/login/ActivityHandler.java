/*
 * Android Handler that swallows messages whose what equals one fixed code and passes every other
 * message to the base Handler's handling.
 */
package com.zz.sdk.login;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {

	final ResultCallback owner;

	ActivityHandler(ResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 20131119:
			// consumed without further handling
			break;
		default: {
			super.handleMessage(message);
			break;
		}
		}
	}
}
