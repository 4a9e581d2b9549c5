/*
 * Close handler for the dialog's close button: it ignores the owner and only calls
 * SdkContext.dismiss with the stored context.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class RealNameDialogCloseListener implements View.OnClickListener {
    final RealNameDialog owner;
    final Context context;

	RealNameDialogCloseListener(RealNameDialog dialog,Context context) {
		this.owner = dialog;
        this.context=context;
	}

	@Override
	public void onClick(View v) {
		//关闭
        SdkContext.dismiss(context);
	}
}
