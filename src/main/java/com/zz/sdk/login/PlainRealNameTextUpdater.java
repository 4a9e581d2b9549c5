/*
 * Executed via the view's handler; it sets the loader view's noticeText to the text that was read.
 */
package com.zz.sdk.login;

class PlainRealNameTextUpdater
  implements Runnable
{
  final PlainRealNameTextLoader loader;

  PlainRealNameTextUpdater(PlainRealNameTextLoader paramPlainRealNameTextLoader)
  {
    this.loader = paramPlainRealNameTextLoader;
  }

  public void run()
  {
    this.loader.view.noticeText.setText(this.loader.view.noticeContent);
  }
}
