/*
 * Delivers a pay-channel result to PayPanel only while its task is still the panel's current one,
 * and drops it otherwise. The wait popup is hidden first, and the argument is cast back to its
 * PayChannel.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.payment.PayChannel;
import com.zz.sdk.model.ApiResponse;

class PayChannelResultCallback implements TaskCallback {

	final PayPanel owner;

	 	PayChannelResultCallback(PayPanel owner) {
			this.owner = owner;
	    }
	
		@Override
		public void onTaskResult(AsyncTask task, Object argument,
				ApiResponse resp) {
			if(owner.isCurrentTask(task)) {
				owner.hideWaitPopup();
				owner.onPayChannelResult(owner.getHost(), (PayChannel) argument, resp);
			}
		}
	}
