package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

/**
 * Click on the return button image; same action as the strip, opening AccountRegisterRealNameView.
 */
class PlainReturnButtonClickListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticePlainView view;

  PlainReturnButtonClickListener(RealNameNoticePlainView paramRealNameNoticePlainView, Context paramContext)
  {
    this.view = paramRealNameNoticePlainView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
