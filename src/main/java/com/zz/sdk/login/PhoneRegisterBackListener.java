/*
 * Handles the back tap on the registration page by choosing where to return. A saved last user
 * name sends the user to the regular login view; otherwise the quick login view is shown, with the
 * same host in both cases.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;

/**
 * 返回按钮监听器
 */
class PhoneRegisterBackListener implements View.OnClickListener {
	final AuthPage owner;
	final Context context;

	PhoneRegisterBackListener(AuthPage authPage, Context context2) {
		owner = authPage;
		context = context2;
	}

	@Override
	public void onClick(View view) {
		String username = AccountManager.getInstance(this.context).getLastUserName();
		// Null and empty names are treated alike, and both lead to QuickLoginView.
		boolean doBackFlag = username != null && username.length() > 0;
		LinearLayout layoutView;
		if (doBackFlag) {
			layoutView = new LoginView(this.context, false, owner.host);
		} else {
			layoutView = new QuickLoginView(this.context, owner.host);
		}
		SdkContext.showView(this.context, layoutView);
	}

}
