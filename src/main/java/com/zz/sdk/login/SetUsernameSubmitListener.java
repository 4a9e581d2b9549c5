/*
 * Validates the username and password typed into a SetUsernameView, storing each trimmed value on
 * the view as it is read, and starts SetUsernameTask on a new thread only when every check passes;
 * each failure shows one toast and stops.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.common.AccountManager;

class SetUsernameSubmitListener implements View.OnClickListener {
	final SetUsernameView owner;
	final Context mContext;

	SetUsernameSubmitListener(SetUsernameView owner, Context context) {
		this.owner = owner;
		this.mContext = context;
	}

	@Override
	public void onClick(View v) {

		owner.username = owner.usernameEdit.getText().toString().trim();

		if (owner.username == null || owner.username.length() == 0) {
			Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (owner.username != null && owner.username.length() > 20) {
			Toast.makeText(mContext, "用户名长度不能超过20位", Toast.LENGTH_SHORT)
					.show();
		} else if (owner.username.length() < 6) {
			Toast.makeText(mContext, "用户名长度至少6位", Toast.LENGTH_SHORT).show();
		} else if (!owner.username.matches("^(?![0-9]*$)[a-zA-Z0-9_]+$")) {
			// The pattern allows only letters, digits and underscores and rejects all-digit names,
			// so 123456 fails here while abc_12 passes.
			Toast.makeText(mContext, "用户名6-20个字符，数字、字母、下划线组合",
					Toast.LENGTH_SHORT).show();
		} else {
			// The password is read only after the username passes; its valid length is 6 to 15
			// after trimming.
			owner.password = owner.passwordEdit.getText().toString().trim();
			if (null == owner.password || owner.password.length() == 0) {
				Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (owner.password.length() < 6) {
				Toast.makeText(mContext, "密码长度至少6位", Toast.LENGTH_SHORT).show();
			} else if (owner.password.length() > 15) {
				Toast.makeText(mContext, "密码长度不能超过15位", Toast.LENGTH_SHORT)
						.show();
			} else if (AccountManager.containsChinese(owner.password)) {
				Toast.makeText(mContext, "密码不能包含中文", Toast.LENGTH_SHORT).show();
			} else {
				// SetUsernameTask receives this listener and runs off the UI thread.
				Thread thread = new Thread(new SetUsernameTask(this));
				thread.start();
			}
		}
	}

}
