package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.common.AccountManager;

/**完成注册点击回调 */
class SubmitClickListener implements View.OnClickListener {

	final BindPhoneDialogLayout dialog;
	final Context activity;

	SubmitClickListener(BindPhoneDialogLayout dialog,Context activity) {
		this.dialog = dialog;
		this.activity=activity;
	}


	/**
	 * Checks run in order: phone format, non-empty code, then password empty, shorter than 6,
	 * longer than 15, or containing Chinese. The first failure shows its message and stops.
	 */
	@Override
	public void onClick(View v) {
		// Stored on the dialog, where RegisterTask takes it when it is made.
		dialog.phoneNumber = dialog.phoneInput.getText().toString().trim();
		// 校验手机号码格式
		if (dialog.phoneNumber != null && dialog.phoneNumber.matches("^[1][3-9][0-9]{9}$")) {
			// 用户输入的验证码
			String code = dialog.codeInput.getText().toString().trim();
			// After trim, getText().toString() is never null, so only the empty check matters.
			if (code == null || code.length() == 0) {
				Toast.makeText(dialog.context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801", Toast.LENGTH_LONG).show();

			} else {
				// 用户输入的密码
				String password = dialog.passwordInput.getText().toString().trim();
				if (password == null || password.length() == 0) {
					Toast.makeText(activity, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
				} else if (password.length() < 6) {
					Toast.makeText(activity, "\u5bc6\u7801\u957f\u5ea6\u81f3\u5c116\u4f4d", Toast.LENGTH_SHORT).show();
				} else if (password.length() > 15) {
					Toast.makeText(activity, "\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc715\u4f4d", Toast.LENGTH_SHORT).show();
				} else if (AccountManager.containsChinese(password)) {
					Toast.makeText(activity, "\u5bc6\u7801\u4e0d\u80fd\u5305\u542b\u4e2d\u6587", Toast.LENGTH_SHORT).show();
				} else {
					// The code and password are passed in directly; the task takes the phone number
					// from the dialog here, on the UI thread.
					new Thread(new RegisterTask(this, code, password)).start();
				}

			}
		} else {
			Toast.makeText(dialog.context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_LONG).show();
		}

	}
}
