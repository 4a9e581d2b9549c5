/*
 * Save-button handler: shows a waiting toast, then starts the background image download, whose
 * result BindHandler reports.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {

	final BindAccountView owner;

	SaveClickListener(BindAccountView bindAccountView) {
		this.owner = bindAccountView;
	}

	@Override
	public void onClick(View v) {  
		Toast.makeText(owner.context, "保存中，请稍等", Toast.LENGTH_SHORT).show();
		owner.startDownload(); 
	}

}
