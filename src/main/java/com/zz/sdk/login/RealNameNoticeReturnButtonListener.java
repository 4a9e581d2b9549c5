/*
 * Click handler for the return ImageButton in RealNameNoticeView; it disregards the clicked view
 * and calls openVerification with the context kept from construction.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class RealNameNoticeReturnButtonListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeView view;

  RealNameNoticeReturnButtonListener(RealNameNoticeView paramRealNameNoticeView, Context paramContext)
  {
    this.view = paramRealNameNoticeView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
