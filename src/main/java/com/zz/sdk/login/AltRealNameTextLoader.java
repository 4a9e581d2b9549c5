/*
 * A background thread that reads the notice asset into RealNameNoticeAltView.noticeContent, then
 * posts AltRealNameTextUpdater to the view's handler so that noticeText is changed only on the
 * handler's thread.
 */
package com.zz.sdk.login;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import com.zz.sdk.common.StreamUtil;

class AltRealNameTextLoader extends Thread
{
  final Context context;
  final RealNameNoticeAltView view;

  AltRealNameTextLoader(RealNameNoticeAltView paramRealNameNoticeAltView, Context paramContext)
  {
    this.view = paramRealNameNoticeAltView;
    this.context = paramContext;
  }

  public void run()
  {
    // Read the notice text from assets, then show it on the UI thread
    try
    {
      InputStream localInputStream = this.context.getAssets().open("zz_res/" + "realname.txt");
      this.view.noticeContent = StreamUtil.readText(localInputStream);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    // This post happens even when reading fails; noticeContent then keeps the null set by the
    // view's constructor.
    this.view.handler.post(new AltRealNameTextUpdater(this));
  }
}
