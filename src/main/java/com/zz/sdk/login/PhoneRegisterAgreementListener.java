/*
 * Opens the terms page when tapped: the click builds an AgreementView that carries the
 * registration page's host and hands it to SdkContext.showView.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * 条款监听器
 */
class PhoneRegisterAgreementListener implements View.OnClickListener {
	final AuthPage owner;
	final Context context;

	PhoneRegisterAgreementListener(AuthPage authPage, Context context2) {
		owner = authPage;
		context = context2;
	}

	@Override
	public void onClick(View view) {
		AgreementView layout = new AgreementView(context, owner.host);
		SdkContext.showView(context, layout);
	}
}
