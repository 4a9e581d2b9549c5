/*
 * Click handler attached to the top-right button of the form's title row; each click creates a new
 * AuthPage with the form's session callback and shows it through SdkContext.showView.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class OpenVerifyListener implements View.OnClickListener {
    final PhoneRegisterRealNameView owner;
    final Context context;

    OpenVerifyListener(PhoneRegisterRealNameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
	public void onClick(View view) {
        AuthPage page = new AuthPage(this.context, this.owner.session);
        SdkContext.showView(this.context, page);
    }
}
