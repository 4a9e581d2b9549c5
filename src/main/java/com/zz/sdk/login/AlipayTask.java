/*
 * Calls Alipay's PayTask.pay with the order string, which blocks until the payment flow ends. It
 * then posts the result string to the owning panel's handler, wrapped in an AliPayResultRunnable,
 * so the result is handled on that handler's thread.
 */
package com.zz.sdk.login;

import com.alipay.sdk.app.PayTask;
import com.zz.sdk.common.Logger;

class AlipayTask implements Runnable {  
		
	final PayPanel owner;
	final String payInfo;

	AlipayTask(PayPanel owner, String payInfo) {
		this.owner=owner;
		this.payInfo=payInfo;
	}
	
	@Override
	public void run() {
		Logger.d("payInfo= " + payInfo);
		PayTask payTask = new PayTask(owner.getActivity());
		String result = payTask.pay(payInfo);
		Logger.d("" + result);
		owner.handler.post(new AliPayResultRunnable(this, result));
	}

}
