/*
 * Focus listener for the bind-phone dialog's verification code field. On every focus change it
 * restyles the code underline and code icon through dialog.setBackgroundByState, passing the
 * selected drawable before the default or normal one.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

/** 验证码输入框获得焦点  */
class CodeFocusListener implements View.OnFocusChangeListener {

	final BindPhoneDialogLayout dialog;
	final Context activity;

	CodeFocusListener(BindPhoneDialogLayout dialog,Context activity) {
		this.dialog = dialog;
		this.activity=activity;
	}

	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		dialog.setBackgroundByState(dialog.codeLine, hasFocus,activity, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(activity));
		// The icon uses its own selected/normal pair, while the underline shares the line
		// drawables with the other fields.
		dialog.setBackgroundByState(dialog.codeIcon, hasFocus,activity, DrawableRes.YX_DL_CODE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_CODE_NORMAL.getDrawable(activity));
	}

	

}
