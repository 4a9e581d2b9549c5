package com.zz.sdk.login;

import com.zz.sdk.model.ApiResponse;

class RegisterTask implements Runnable {
	
	final SubmitClickListener listener;
	final String code;
	final String password;
	final String phone;
	
	RegisterTask(SubmitClickListener listener,String code,String password){
		this.listener = listener;
		this.code = code;
		this.password = password;
		this.phone = listener.dialog.phoneNumber;
	}
	
	/**
	 * Runs on a worker thread and posts the success or failure handling to the dialog's handler
	 * for the UI thread.
	 */
	@Override
	public void run() {
		
		
		// Uses phoneNumber as it was when the task was made, so a later edit and submit cannot change
		// it.
		ApiResponse result = listener.dialog.accountApi.registerByPhone(listener.dialog.alias,
				phone, code, password);
		if (result.isSuccess()) {
			listener.dialog.handler.post(new RegisterSuccessRunnable(this));
		} else {
			listener.dialog.handler.post(new RegisterFailedRunnable(this,result));
		}
		
	}
	
	
}
