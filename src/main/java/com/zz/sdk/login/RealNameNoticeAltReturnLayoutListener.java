/*
 * Click handler for the 40dp strip around the return arrow in RealNameNoticeAltView; it forwards
 * to openVerification with the context captured at construction.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class RealNameNoticeAltReturnLayoutListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeAltView view;

  RealNameNoticeAltReturnLayoutListener(RealNameNoticeAltView paramRealNameNoticeAltView, Context paramContext)
  {
    this.view = paramRealNameNoticeAltView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
