/*
 * Dialog button handler for UnionPayLauncher's install prompt: it asks the UnionPay helper to
 * install its payment plugin from the launcher's activity, then closes the dialog.
 */
package com.zz.sdk.payment;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallClickListener implements DialogInterface.OnClickListener {

	final UnionPayLauncher owner;
	
	InstallClickListener(UnionPayLauncher launcher) {owner = launcher;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(owner.activity);
		dialog.dismiss();

	}
}
