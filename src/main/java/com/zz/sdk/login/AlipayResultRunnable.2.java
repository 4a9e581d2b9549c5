package com.zz.sdk.login;

import android.text.TextUtils;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.alipay.AliPayResult;

class AlipayResultRunnable implements Runnable {
	final AlipayTask owner;
	final String result;

	AlipayResultRunnable(AlipayTask alipayTask, String result) {
		this.owner = alipayTask;
		this.result = result;
	}

	@Override
	public void run() {
		int status = 0; 
		AliPayResult payResult = new AliPayResult(result);
		String resultStatus = payResult.resultStatus;
 
		if(TextUtils.equals(resultStatus, "9000")) {
			status = 0;
		} else if(TextUtils.equals(resultStatus, "8000")) {
			status = 0;
		} else if(TextUtils.equals(resultStatus, "6001")) {
			status = 2;
		} else {
			status = 1;
		}  
		ParamChain paramChain=owner.owner.getEnv();
		if(null==paramChain) {
			return;
		}
		
		owner.owner.notifyPayResult(paramChain, status);
		owner.owner.resetPayState();
		owner.owner.showPayResult(status);
		 
	}
}
