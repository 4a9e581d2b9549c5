/*
 * Sends taps on the container around AgreementDialogView's back button to onReturn, with the
 * context captured at layout time.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class AltReturnLayoutClickListener implements View.OnClickListener {
    final AgreementDialogView owner;
    final Context context;

    AltReturnLayoutClickListener(AgreementDialogView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        owner.onReturn(context);
    }
}
