/*
 * Handles a tap on the later button: it first records a hit in FrequencyLimiter for the owner's
 * saved phone, then either opens RealNameDialog with the owner's callback when needId is set or
 * calls SdkContext.skipBinding.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.FrequencyLimiter;

/** 稍后再说 */
class LaterClickListener implements View.OnClickListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	LaterClickListener(BindPhoneDialogLayout owner,
			Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View itemView) {
		FrequencyLimiter.recordHit(this.owner.context, this.owner.savedPhone);
		if (this.owner.needId) {
			RealNameDialog realNameDialog = new RealNameDialog(this.context,
					this.owner.listener);
			SdkContext.showDialog(this.context, realNameDialog);
		} else {
			SdkContext.skipBinding(this.context);
		}
	}
}
