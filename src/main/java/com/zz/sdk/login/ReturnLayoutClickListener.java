/*
 * Sends taps on the container around AgreementView's back button to onReturn, with the context
 * captured at layout time.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class ReturnLayoutClickListener implements View.OnClickListener {
    final AgreementView owner;
    final Context context;

    ReturnLayoutClickListener(AgreementView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        owner.onReturn(context);
    }
}
