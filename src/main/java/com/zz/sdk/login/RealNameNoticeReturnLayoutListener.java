/*
 * Click handler for the 40dp strip holding the return arrow in RealNameNoticeView; it calls
 * openVerification with the stored context, whichever view was clicked.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class RealNameNoticeReturnLayoutListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeView view;

  RealNameNoticeReturnLayoutListener(RealNameNoticeView paramRealNameNoticeView, Context paramContext)
  {
    this.view = paramRealNameNoticeView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
