package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

/**
 * Click on the return button image; same action as the surrounding strip.
 */
class ReturnButtonClickListener2 implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeView view;

  ReturnButtonClickListener2(RealNameNoticeView paramRealNameNoticeView, Context paramContext)
  {
    this.view = paramRealNameNoticeView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
