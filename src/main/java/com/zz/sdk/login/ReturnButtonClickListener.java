/*
 * Sends taps on AgreementView's back button to its onReturn, using the context captured when the
 * layout was built.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class ReturnButtonClickListener implements View.OnClickListener {
    final AgreementView owner;
    final Context context;

    ReturnButtonClickListener(AgreementView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        owner.onReturn(context);
    }
}
