/*
 * Requires two Back presses on the payment dialog to close the SDK window. The first press shows a
 * toast, and the second closes the window through the panel's host context and resets the shared
 * count.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zz.sdk.core.SdkContext;

class PaymentListKeyListener implements DialogInterface.OnKeyListener {

	final PayPanel owner;
	final Context context;

	PaymentListKeyListener(PayPanel owner,Context context) {
		this.owner = owner;
		this.context=context;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
				
		// Only key-down is counted, so each Back press adds one and its key-up is not counted.
		if(event.getAction()==KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_BACK){  
		owner.backPressCount+=1;
		if(owner.backPressCount==1) {
			Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
		} else if(owner.backPressCount==2){
			  
			SdkContext.close(owner.hostContext);
			owner.backPressCount =0; 
		}
		     
		  
		}  
		
    	// The event is never reported as consumed, so the dialog's own key handling still sees
    	// every key, Back included.
    	return result;
	}
}
