/*
 * Click handler for the return ImageButton in RealNameNoticeAltView; the clicked view is ignored
 * and openVerification runs with the context stored at construction.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class RealNameNoticeAltReturnButtonListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeAltView view;

  RealNameNoticeAltReturnButtonListener(RealNameNoticeAltView paramRealNameNoticeAltView, Context paramContext)
  {
    this.view = paramRealNameNoticeAltView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
