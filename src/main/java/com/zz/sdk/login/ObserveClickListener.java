package com.zz.sdk.login;

import android.content.Context;

/**
 * The set-user-name screen's eye button: the same as the area around it (SetUsernameObserveListener).
 */
class ObserveClickListener extends SetUsernameObserveListener {

	/**
	 * With no overrides, the eye reacts exactly like the area around it.
	 */
	ObserveClickListener(SetUsernameView owner, Context context) {
		super(owner, context);
	}
}
