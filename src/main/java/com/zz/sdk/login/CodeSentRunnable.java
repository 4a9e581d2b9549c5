/*
 * Runs through the dialog's handler after SendCodeTask gets a successful reply. It starts the
 * dialog's code countdown timer first and then shows a long toast.
 */
package com.zz.sdk.login;

import android.widget.Toast;

class CodeSentRunnable implements Runnable {
	
	final SendCodeTask task;
	
	CodeSentRunnable(SendCodeTask task){
		this.task = task;
	}
	
	@Override
	public void run() {
		
		// 验证码计时
		task.listener.dialog.codeTimer.start();
		Toast.makeText(task.listener.dialog.context, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u5230\u4f60\u7684\u624b\u673a\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\uff01",
				Toast.LENGTH_LONG).show();
		
	}
	
	
}
