package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

/**
 * The phone registration in the background: the phone, its password and the verification code go
 * to AccountManager.registerByPhone; the device id and code are taken but not sent, as
 * registerByPhone has no place for them. The result is delivered on the main thread, unless the
 * task was cancelled meanwhile.
 */
class RegisterTaskFactory extends AsyncTask {
	private TaskCallback callback;
	private Object extra;

	private RegisterTaskFactory() {
	}

	static AsyncTask create(AccountManager manager, TaskCallback callback, Object extra, String phone,
			String password, String verify, String phoneDeviceId, String code) {
		RegisterTaskFactory task = new RegisterTaskFactory();
		// doInBackground reads the arguments by index (0 manager, 1 callback, 2 extra, 3 phone, 4
		// password, 5 verify), so their order must stay.
		task.execute(manager, callback, extra, phone, password, verify, phoneDeviceId, code);
		return task;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		ApiResponse response = ((AccountManager) args[0]).registerByPhone((String) args[3], (String) args[4], (String) args[5]);
		// Callback and extra are kept only when not cancelled by now; otherwise callback stays
		// null and nothing is delivered.
		if (!isCancelled()) {
			callback = (TaskCallback) args[1];
			extra = args[2];
		}
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null) {
			callback.onTaskResult(this, extra, (ApiResponse) result);
		}
		// Cleared after delivery so the finished task no longer refers to its screen.
		callback = null;
		extra = null;
	}
}
