/*
 * Runs on the view's handler thread and copies the loader view's noticeContent into its
 * noticeText.
 */
package com.zz.sdk.login;

class AltRealNameTextUpdater
  implements Runnable
{
  final AltRealNameTextLoader loader;

  AltRealNameTextUpdater(AltRealNameTextLoader paramAltRealNameTextLoader)
  {
    this.loader = paramAltRealNameTextLoader;
  }

  public void run()
  {
    this.loader.view.noticeText.setText(this.loader.view.noticeContent);
  }
}
