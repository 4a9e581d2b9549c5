package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

/** 手机号码输入框获得焦点回调 */
class BindPhoneNumberFocusListener implements View.OnFocusChangeListener {

	/**
	 * The field named context holds the dialog layout; activity is the real Context used to load
	 * drawables.
	 */
	final BindPhoneDialogLayout context;
	final Context activity;

	BindPhoneNumberFocusListener(BindPhoneDialogLayout dialog,Context activity) {
		this.context = dialog;
		this.activity=activity;
	}

	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both the underline and the phone icon follow focus, so the row highlights as one unit.
		context.setBackgroundByState(context.phoneLine, hasFocus,activity, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(activity));
		context.setBackgroundByState(context.phoneIcon, hasFocus,activity, DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(activity), DrawableRes.YX_DL_PHONE_NORMAL.getDrawable(activity));
	}

	

}
