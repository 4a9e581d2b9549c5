/*
 * Routes messages whose what is 65536 or more to PayPanel.onIndexedMessage with the index what -
 * 65536, so 65539 gives index 3. Smaller codes get Handler's default handling. The looper is the
 * one of the thread that builds this handler.
 */
package com.zz.sdk.login;

import android.os.Handler;
import android.os.Message;

class PaymentListHandler extends Handler {

	final PayPanel owner;

	PaymentListHandler(PayPanel owner) {
		this.owner = owner;
	}

    @Override
    public void handleMessage(Message msg) {
            // 65536 及以上的消息携带列表序号
            if(msg.what >= 65536) {
                    int index = msg.what - 65536;
                    owner.onIndexedMessage(index);
            } else {
                    super.handleMessage(msg);
            }
    }
}
