/*
 * Validates the three registration fields in order and starts registration only when all of them
 * pass. Each trimmed value is stored on the page before its check, so onRegisterSuccess later logs
 * in with exactly the values that were checked. The first check that fails shows a toast and
 * returns.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.common.AccountManager;

class PhoneRegisterSubmitListener implements View.OnClickListener {
	final AuthPage owner;
	final Context context;

	PhoneRegisterSubmitListener(AuthPage authPage, Context context2) {
		owner = authPage;
		context = context2;
	}

	@Override
	public void onClick(View v) {
		
		owner.phoneNumber = owner.phoneInput.getText().toString().trim();
		if (!owner.validatePhone(owner.phoneNumber)) {
			return;
		}
		owner.verifyCode = owner.codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(owner.verifyCode)) {
			Toast.makeText(this.context, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		owner.password = owner.passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(owner.password)) {
			Toast.makeText(this.context, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Length is counted after trimming, so 6 to 15 characters pass: "abc12", with 5
		// characters, fails here, and 16 characters fail the next check.
		if (owner.password.length() < 6) {
			Toast.makeText(this.context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
			return;
		}
		if (owner.password.length() > 15) {
			Toast.makeText(this.context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
			return;
		} else if (AccountManager.containsChinese(owner.password)) {
			Toast.makeText(this.context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every check passed, so the progress dialog and the registration start from here.
		owner.showLoading();
	}
}
