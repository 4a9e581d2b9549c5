/*
 * Click handler for the form's notice link; each click builds a RealNameNoticeAltView carrying the
 * owning form's session callback and hands it to SdkContext.showView.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class NoticeClickListener implements View.OnClickListener {
    final PhoneRegisterRealNameView owner;
    final Context context;

    NoticeClickListener(PhoneRegisterRealNameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
	public void onClick(View view) {
        RealNameNoticeAltView v = new RealNameNoticeAltView(this.context, this.owner.session);
        SdkContext.showView(this.context, v);
    }
}
