/*
 * Keeps every link tapped in the agreement page inside the same WebView instead of handing it to
 * another app.
 */
package com.zz.sdk.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient{
	final AgreementView owner;
	AgreementWebViewClient(AgreementView owner){
		this.owner =owner;
	}

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);    
        return true; 
    }
 
}
