/*
 * Receives ImageDownloadTask's result on the looper that BindAccountView was built on and ends the
 * bind prompt in both cases.
 */
package com.zz.sdk.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zz.sdk.common.Logger;
import com.zz.sdk.common.StorageHelper;

class BindHandler extends Handler {

	final BindAccountView owner;

	BindHandler(BindAccountView bindAccountView) {
		super();
		this.owner = bindAccountView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message codes other than the two handled here are ignored.
		switch(msg.what) {
			case BindAccountView.TYPE_UNBIND:
				Toast.makeText(owner.context, "", Toast.LENGTH_SHORT).show();
				owner.finishBind(owner.context);
				break;
			case BindAccountView.TYPE_BIND:
				Toast.makeText(owner.context,  "账号已保存到相册", Toast.LENGTH_SHORT).show();
				
				Logger.d("CachedLoginName:"+owner.accountStore.getLoginName());
				// On success the current login name is written to StorageHelper with the value
				// "saved" before the prompt finishes.
				StorageHelper.write(owner.context, owner.accountStore.getLoginName(), "saved");
				owner.finishBind(owner.context);
				break;
		}
	}

}
