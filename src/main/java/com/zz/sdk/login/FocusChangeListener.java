package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Restyles the account row when focus moves. It switches the underline and the user icon between
 * their selected and default drawables, and shows the observe control only while focused.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

	final LoginView host;
	final Context context;

	FocusChangeListener(LoginView host, Context context) {
		this.host = host;
		this.context = context;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		this.host.setBackgroundByFocus(host.accountLine, hasFocus, this.context,
				DrawableRes.YX_DL_LINE_SELECTED.get(this.context),
				DrawableRes.YX_DL_LINE_DEFAULT.get(this.context));
		this.host.setBackgroundByFocus(host.userIcon, hasFocus, this.context,
				DrawableRes.YX_DL_USER_SELECTED.get(this.context),
				DrawableRes.YX_DL_USER_DEFAULT.get(this.context));
		this.host.setObserveVisible(hasFocus);
	}

}
