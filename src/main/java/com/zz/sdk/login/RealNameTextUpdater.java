/*
 * Runs through the view's handler and puts the loaded noticeContent into noticeText.
 */
package com.zz.sdk.login;

class RealNameTextUpdater
  implements Runnable
{
  final RealNameTextLoader loader;

  RealNameTextUpdater(RealNameTextLoader paramRealNameTextLoader)
  {
    this.loader = paramRealNameTextLoader;
  }

  public void run()
  {
    this.loader.view.noticeText.setText(this.loader.view.noticeContent);
  }
}
