/*
 * Posted to the view's handler after a successful change, it passes the response to the owning
 * view's onModifyResult on the handler's thread.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ModifyPasswordResponse;

class SuccessResultRunnable implements Runnable {
	final ModifyPasswordRunnable owner;
	final ModifyPasswordResponse result;
	SuccessResultRunnable(ModifyPasswordRunnable outer, ModifyPasswordResponse response) {
		this.owner = outer;
		this.result = response;
	}
	@Override
	public void run() {
		owner.outer.onModifyResult(result);
	}
}
