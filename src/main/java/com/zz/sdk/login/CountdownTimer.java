package com.zz.sdk.login;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.Button;

/**
 * The "get code" button's countdown on the phone-registration and phone-binding screens, as
 * CodeCountdownTimer does it on the forgot-password screen. The button is looked up on each step,
 * because the binding screen builds it after the timer.
 */
class CountdownTimer extends CountDownTimer {
	final AuthPage page;
	final BindPhoneDialogLayout layout;

	CountdownTimer(AuthPage owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.page = owner;
		this.layout = null;
	}

	CountdownTimer(BindPhoneDialogLayout owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.page = null;
		this.layout = owner;
	}

	private Button getCodeButton() {
		return page != null ? page.getCodeButton : layout.getCodeButton;
	}

	@Override
	public void onFinish() {
		getCodeButton().setText("获取验证码");
		getCodeButton().setClickable(true);
		getCodeButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		getCodeButton().setClickable(false);
		getCodeButton().setText(millisUntilFinished / 1000 + "秒后可操作");
		getCodeButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	}
}
