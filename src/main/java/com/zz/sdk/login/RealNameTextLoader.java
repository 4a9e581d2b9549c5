/*
 * A worker thread that reads the notice asset into RealNameNoticeView.noticeContent and then posts
 * RealNameTextUpdater to the view's handler, so the text is set on the handler's thread.
 */
package com.zz.sdk.login;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import com.zz.sdk.common.StreamUtil;

class RealNameTextLoader extends Thread
{
  final Context context;
  final RealNameNoticeView view;

  RealNameTextLoader(RealNameNoticeView paramRealNameNoticeView, Context paramContext)
  {
    this.view = paramRealNameNoticeView;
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
    // Posted whether or not reading worked; after an IOException, noticeContent is still null.
    this.view.handler.post(new RealNameTextUpdater(this));
  }
}
