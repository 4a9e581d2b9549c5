package com.zz.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.zz.sdk.model.ApiResponse;

/**
 * "获取验证码" on the phone-registration screen: a valid phone number is sent the code on a worker
 * thread; on success the button counts down, as on the phone-binding screen (SendCodeTask).
 */
class GetCodeClickListener implements View.OnClickListener {
	final AuthPage owner;

	GetCodeClickListener(AuthPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.phoneNumber = owner.phoneInput.getText().toString().trim();
		if (!owner.validatePhone(owner.phoneNumber)) {
			return;
		}
		final String phone = owner.phoneNumber;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ApiResponse result = owner.sdkConfig.sendVerifyCode(phone);
				owner.handler.post(new Runnable() {
					@Override
					public void run() {
						if (result.isSuccess()) {
							owner.countdownTimer.start();
							Toast.makeText(owner.context, "验证码已发送到你的手机，请注意查收！", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(owner.context, "请求失败：" + result.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}).start();
	}
}
