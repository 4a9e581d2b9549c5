/*
 * Focus listener for the bind-phone dialog's password field. It restyles the password underline
 * and lock icon through dialog.setBackgroundByState, passing the selected drawable first, and also
 * forwards the focus state to the dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

/**密码输入框获得焦点 */
class PasswordFocusListener implements View.OnFocusChangeListener {

	final BindPhoneDialogLayout dialog;
	final Context activity;
	
	PasswordFocusListener(BindPhoneDialogLayout dialog,Context activity) {
		this.dialog = dialog;
		this.activity=activity;
	}
	
	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		dialog.setBackgroundByState(dialog.passwordLine, hasFocus,activity, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(activity));
		dialog.setBackgroundByState(dialog.passwordIcon, hasFocus,activity, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(activity), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(activity));
		// Unlike the phone and code focus listeners, this one also passes hasFocus to
		// dialog.setObserveShown, the state that the observe click listeners test before acting.
		dialog.setObserveShown(hasFocus);
		
	}

	

}
