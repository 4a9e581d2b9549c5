/*
 * Keeps link navigation inside the same WebView: the requested URL is loaded into it directly, and
 * returning true tells WebView the request was handled.
 */
package com.zz.sdk.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLinkClient extends WebViewClient
{
  final AgreementDialogView owner;

  WebLinkClient(AgreementDialogView paramAgreementDialogView)
  {
    this.owner = paramAgreementDialogView;
  }

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    paramWebView.loadUrl(paramString);
    return true;
  }
}
