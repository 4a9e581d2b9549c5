package com.zz.sdk.login;

import com.alipay.sdk.app.PayTask;
import com.zz.sdk.common.Logger;

class AlipayTask implements Runnable {  
		
	final PaymentListLayout owner;
	final String payInfo;

	AlipayTask(PaymentListLayout paymentListLayout, String payInfo) {
		this.owner=paymentListLayout;
		this.payInfo=payInfo;
	}
	
	@Override
	public void run() {
		Logger.d("payInfo= " + payInfo);
		PayTask payTask = new PayTask(owner.getActivity());
		String result = payTask.pay(payInfo);
		Logger.d("" + result);
		owner.uiHandler.post(new AlipayResultRunnable(this, result));
	}

}
