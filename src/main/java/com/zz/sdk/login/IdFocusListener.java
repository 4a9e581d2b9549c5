/*
 * Focus handler for the ID-number field: on every focus change it asks the owning dialog to switch
 * the underline below that field between the selected and the default line drawable.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * 身份证文本框获取焦点监听器
 */
class IdFocusListener implements View.OnFocusChangeListener {
	final RealNameDialog owner;
    final Context context;

	IdFocusListener(RealNameDialog dialog,Context context) {
		this.owner = dialog;
        this.context=context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both drawables are loaded on each change, and setLineBackground picks one by hasFocus.
		owner.setLineBackground(owner.idLine, hasFocus,context,
                DrawableRes.YX_DL_LINE_SELECTED.load(context),
				DrawableRes.YX_DL_LINE_DEFAULT.load(context));
	}
}
