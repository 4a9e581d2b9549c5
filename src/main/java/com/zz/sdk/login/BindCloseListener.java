/*
 * Close-button handler for BindAccountView; closing is treated as a finished bind, so a real-name
 * dialog may still follow.
 */
package com.zz.sdk.login;

import android.view.View;

class BindCloseListener implements View.OnClickListener {

	final BindAccountView owner;

	BindCloseListener(BindAccountView bindAccountView) {
		this.owner = bindAccountView;
	}

	@Override
	public void onClick(View v) {
		owner.finishBind(owner.context);
	}

}
