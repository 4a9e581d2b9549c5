package com.zz.sdk.login;

import android.view.View;
import android.widget.Toast;

/**
 * 获取验证码点击监听事件
 */
class SendCodeClickListener implements View.OnClickListener {

	final BindPhoneDialogLayout dialog;

	SendCodeClickListener(BindPhoneDialogLayout dialog) {
		this.dialog = dialog;
	}

	/**
	 * Checks a trimmed 11-digit number starting 1 then 3 to 9. Only numbers that match are
	 * sent, on a background thread.
	 */
	@Override
	public void onClick(View v) {
		// 发送验证码
		dialog.phoneNumber = dialog.phoneInput.getText().toString().trim();
		if (dialog.phoneNumber != null && dialog.phoneNumber.matches("^[1][3-9][0-9]{9}$")) {
			// The network call must stay off the UI thread; results come back through the dialog's
			// handler.
			new Thread(new SendCodeTask(this)).start();

		} else {

			Toast.makeText(dialog.context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_LONG).show();
		}

	}

}
