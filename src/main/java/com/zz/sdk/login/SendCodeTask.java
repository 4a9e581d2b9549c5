/*
 * Background job that SendCodeClickListener starts on its own thread. It asks
 * accountApi.sendVerifyCode for a code using dialog.alias and dialog.phoneNumber as they are when
 * it runs. The network call stays off the UI thread, and isSuccess() decides whether
 * CodeSentRunnable or SendCodeFailedRunnable is posted to the dialog's handler.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ApiResponse;

class SendCodeTask implements Runnable {
	
	final SendCodeClickListener listener;
	
	SendCodeTask(SendCodeClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
        ApiResponse resp = listener.dialog.accountApi.sendVerifyCode(
                listener.dialog.alias, listener.dialog.phoneNumber);
        // Posting through the handler moves the timer and toast work onto the handler's thread.
        if (resp.isSuccess()) {
        	listener.dialog.handler.post(new CodeSentRunnable(this));
        } else {
        	listener.dialog.handler.post(new SendCodeFailedRunnable(this,resp));
        }
		
	}
	
	
}
