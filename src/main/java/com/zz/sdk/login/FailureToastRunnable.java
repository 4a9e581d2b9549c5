/*
 * Posted to the view's handler when a password change fails, it shows a long toast that puts a
 * fixed failure text before the response's error message.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ModifyPasswordResponse;

class FailureToastRunnable implements Runnable {
	final ModifyPasswordRunnable owner;
	final ModifyPasswordResponse result;
	FailureToastRunnable(ModifyPasswordRunnable outer, ModifyPasswordResponse response) {
		this.owner = outer;
		this.result = response;
	}
	@Override
	public void run() {
		Toast.makeText(owner.outer.context, "修改密码失败：" + result.getErrorMessage(), Toast.LENGTH_LONG).show();
	}
}
