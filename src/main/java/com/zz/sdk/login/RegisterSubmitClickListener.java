/*
 * Checks the account and password typed into the register view, storing each on the view as it is
 * read, and starts loading only if every check passes. Each failed check shows one toast and
 * returns at once, so later checks do not run.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.common.AccountManager;

class RegisterSubmitClickListener implements View.OnClickListener {
	final AccountRegisterView owner;
	final Context context;

	RegisterSubmitClickListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		owner.account = owner.accountField.getText().toString().trim();
		if (owner.account == null || owner.account.length() == 0) {
			Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// Length checks run before the pattern, so a 4-character account such as abcd gets the
		// minimum-length toast rather than the format one.
		if (owner.account.length() > 20) {
			Toast.makeText(context, "账号长度不能超过20位", Toast.LENGTH_SHORT).show();
			return;
		}

		if (owner.account.length() < 6) {
			Toast.makeText(context, "帐号长度至少6位", Toast.LENGTH_SHORT).show();
			return;
		}
	
		// The lookahead rejects all-digit accounts: 123456 fails, while abc123 and 123_ab pass,
		// and any character other than letters, digits or underscore fails.
		if (!owner.account.matches("^(?![0-9]*$)[a-zA-Z0-9_]+$")) {
			Toast.makeText(context, "帐号6-20个字符，数字、字母、下划线组合", Toast.LENGTH_SHORT).show();
			return;
		}

		owner.password = owner.passwordField.getText().toString().trim();
		if (owner.password == null || owner.password.length() == 0) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (owner.password.length() < 6) {
			Toast.makeText(context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
			return;
		}

		if (owner.password.length() > 15) {
			Toast.makeText(context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
			return;
		}

		// Only reached with a trimmed password of 6 to 15 characters.
		if (AccountManager.containsChinese(owner.password)) {
			Toast.makeText(context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
			return;
		}

		// owner.account and owner.password are set at this point, and
		// AccountRegisterRequestRunnable reads them when it starts the request.
		owner.showLoading();
	}
}
