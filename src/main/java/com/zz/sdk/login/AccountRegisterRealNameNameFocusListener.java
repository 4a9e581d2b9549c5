/*
 * Does for the name field what the ID focus listener does for its field: on each focus change it
 * passes nameLine and freshly fetched selected and default drawables to updateLineBackground,
 * which picks one by the flag.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

final class AccountRegisterRealNameNameFocusListener implements android.view.View.OnFocusChangeListener {

	AccountRegisterRealNameNameFocusListener(AccountRegisterRealNameView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	public void onFocusChange(View view, boolean isFocused){
		owner.updateLineBackground(owner.nameLine, isFocused, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
    }
	
	final AccountRegisterRealNameView owner;
	final Context context;
}
