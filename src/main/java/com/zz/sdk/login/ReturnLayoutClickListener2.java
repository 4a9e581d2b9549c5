package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

/**
 * Click on the strip around the return button; same action as the button itself.
 */
class ReturnLayoutClickListener2 implements View.OnClickListener
{
  final Context context;
  final RealNameNoticeView view;

  ReturnLayoutClickListener2(RealNameNoticeView paramRealNameNoticeView, Context paramContext)
  {
    this.view = paramRealNameNoticeView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
