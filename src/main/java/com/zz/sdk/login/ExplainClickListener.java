/*
 * Click handler for the explanation button: it builds a RealNameNoticeView that shares the
 * dialog's result callback and hands it to SdkContext.showView to be shown.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * 说明按钮监听器
 */
class ExplainClickListener implements View.OnClickListener {
    final RealNameDialog owner;
    final Context context;

	ExplainClickListener(RealNameDialog dialog,Context context) {
		this.owner = dialog;
        this.context=context;
	}

	@Override
	public void onClick(View v) {
		RealNameNoticeView view = new RealNameNoticeView(context, owner.callback);
		SdkContext.showView(context, view);
	}
}
