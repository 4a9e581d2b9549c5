/*
 * Click handler for the 40dp strip in RealNameNoticePlainView; it ignores which view was clicked
 * and calls openVerification with the context captured when it was built.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class PlainReturnLayoutClickListener implements View.OnClickListener
{
  final Context context;
  final RealNameNoticePlainView view;

  PlainReturnLayoutClickListener(RealNameNoticePlainView paramRealNameNoticePlainView, Context paramContext)
  {
    this.view = paramRealNameNoticePlainView;
    this.context = paramContext;
  }

  public void onClick(View paramView)
  {
    this.view.openVerification(this.context);
  }
}
