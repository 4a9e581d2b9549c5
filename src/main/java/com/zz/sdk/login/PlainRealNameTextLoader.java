/*
 * A background thread that fills RealNameNoticePlainView.noticeContent from the notice asset, then
 * hands the display step to PlainRealNameTextUpdater through the view's handler so the TextView is
 * not touched off its thread.
 */
package com.zz.sdk.login;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import com.zz.sdk.common.StreamUtil;

class PlainRealNameTextLoader extends Thread
{
  final Context context;
  final RealNameNoticePlainView view;

  PlainRealNameTextLoader(RealNameNoticePlainView paramRealNameNoticePlainView, Context paramContext)
  {
    this.view = paramRealNameNoticePlainView;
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
    // This is reached after a caught IOException too, so the updater may run with noticeContent
    // still null.
    this.view.handler.post(new PlainRealNameTextUpdater(this));
  }
}
