/*
 * Focus listener for the bind-phone dialog's phone number field. On every focus change it restyles
 * the field's underline and phone icon through dialog.setBackgroundByState, passing the selected
 * drawable before the default or normal one.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

/** 手机号码输入框获得焦点回调 */
class BindPhoneNumberFocusListener implements View.OnFocusChangeListener {

	final BindPhoneDialogLayout dialog;
	final Context activity;

	BindPhoneNumberFocusListener(BindPhoneDialogLayout dialog,Context activity) {
		this.dialog = dialog;
		this.activity=activity;
	}

	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both drawables are fetched again from DrawableRes on each focus change.
		dialog.setBackgroundByState(dialog.phoneLine, hasFocus,activity, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(activity));
		dialog.setBackgroundByState(dialog.phoneIcon, hasFocus,activity, DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_PHONE_NORMAL.getDrawable(activity));
	}

	

}
