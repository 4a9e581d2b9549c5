/*
 * Swaps the underline beneath the ID-number field between the selected and default line drawables
 * as that field gains or loses focus, by passing idLine and both freshly fetched drawables to the
 * owner's updateLineBackground.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

final class AccountRegisterRealNameIdFocusListener implements android.view.View.OnFocusChangeListener {

	AccountRegisterRealNameIdFocusListener(AccountRegisterRealNameView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	public void onFocusChange(View view, boolean isFocused){
    	owner.updateLineBackground(owner.idLine, isFocused, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
    	
    }
	
	final AccountRegisterRealNameView owner;
	final Context context;
}
