package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.model.ApiResponse;

/**
 * Sets the user name and password of the logged-in account (its alias) on a worker thread. On
 * success the account is saved under its new name in its old name's place and, as after a phone
 * binding, the real-name form follows when it is needed, else the SDK's screens end; on failure
 * the server's reason is shown (SetUsernameFailureToast).
 */
class SetUsernameTask implements Runnable {
	final SetUsernameSubmitListener owner;

	SetUsernameTask(SetUsernameSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final SetUsernameView view = owner.owner;
		// A blocking call on this worker thread; everything after it that touches the UI is posted
		// to view.handler.
		ApiResponse result = view.accountApi.setUsername(view.alias, view.username, view.password);
		if (!result.isSuccess()) {
			view.handler.post(new SetUsernameFailureToast(this, result));
			return;
		}
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				// Saved on the handler's thread before the next screen, as in
				// RegisterSuccessRunnable.
				view.accountManager.saveRenamed(view.username, view.password);
				Toast.makeText(owner.mContext, "设置成功", Toast.LENGTH_LONG).show();
				if (view.needId) {
					SdkContext.showDialog(owner.mContext, new RealNameDialog(owner.mContext, view.listener));
				} else {
					SdkContext.close(owner.mContext);
				}
			}
		});
	}
}
