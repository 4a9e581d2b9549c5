/*
 * Opens the dialler prefilled with the number the owner's service-phone field shows at tap time;
 * ACTION_DIAL only fills the number in and places no call.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the service phone number opens the dialler with it.
 */
class ServicePhoneClickListener implements View.OnClickListener {
	final ForgetPasswordView owner;
	final Context context;

	ServicePhoneClickListener(ForgetPasswordView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.servicePhone.getText()));
		// Starting an activity from a context that is not an Activity needs this flag.
		dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(dial);
	}
}
