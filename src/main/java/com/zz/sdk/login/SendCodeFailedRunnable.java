/*
 * Runs through the dialog's handler when SendCodeTask gets a failed reply. It shows a long toast
 * made of a fixed prefix followed by the reply's getMessage() text, and it keeps the task only to
 * reach the dialog's context.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.model.ApiResponse;

class SendCodeFailedRunnable implements Runnable {
	
	final SendCodeTask task;
	final ApiResponse response;
	SendCodeFailedRunnable(SendCodeTask task,ApiResponse response){
		this.task = task;
		this.response = response;
	}
	
	@Override
	public void run() {
		
		Toast.makeText(task.listener.dialog.context,
                "\u8bf7\u6c42\u5931\u8d25\uff1a" + response.getMessage(), Toast.LENGTH_LONG)
                .show();
		
	}
	
	
}
