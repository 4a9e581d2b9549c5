/*
 * Starts a UnionPay payment for the transaction number taken from a PayRequest. When the UnionPay
 * helper reports the plugin missing, it shows a dialog. One button installs the plugin through
 * InstallClickListener, and the other closes the dialog through CancelClickListener. Both
 * listeners reach the activity through this launcher.
 */
package com.zz.sdk.payment;

import android.app.Activity;
import android.app.AlertDialog;

import com.unionpay.UPPayAssistEx;

public class UnionPayLauncher {
	
	static final String PAY_MODE = "00";
	
	Activity activity;
	private String paymentToken;
	
	
	public UnionPayLauncher(Activity activity, PayRequest payRequest) {
		this.activity = activity;
		this.paymentToken = payRequest.tn;

	}
	
	private boolean hasPaymentToken(){
		return paymentToken!=null;
	}
	
	public void startUnionPay(){
		// Without a transaction number nothing happens, and no dialog is shown.
		if (hasPaymentToken()) {
			int ret = UPPayAssistEx.startPay(activity, null, null, paymentToken,
					PAY_MODE);
			// -1: the UnionPay plugin is not installed, offer to install it
			if (ret == -1) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("提示");
				dialog.setMessage("完成购买需要安装银联支付控件，是否安装？");
				// The negative button triggers the install and the positive button only dismisses
				// the dialog.
				dialog.setNegativeButton("确定", new InstallClickListener(this));
				dialog.setPositiveButton("取消", new CancelClickListener(this));
				dialog.create().show();
			}

		}
	}
	
	
	
}
