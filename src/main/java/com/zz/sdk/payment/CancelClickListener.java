/*
 * Dialog button handler that only closes the dialog; UnionPayLauncher attaches it to one button of
 * its plugin-install prompt.
 */
package com.zz.sdk.payment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UnionPayLauncher owner;
	
	CancelClickListener(UnionPayLauncher launcher) {owner = launcher;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
