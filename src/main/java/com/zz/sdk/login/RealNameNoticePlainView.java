/*
 * Builds a notice screen with a 300dp header row holding a return arrow and a centered title, and
 * a 205dp scroll area for the notice body. The constructor makes the Handler first, then the
 * layout, whose last step starts PlainRealNameTextLoader; that thread reads the asset text and
 * posts PlainRealNameTextUpdater through the Handler to show it in noticeText. Unlike the other
 * two notice views, the constructor writes no sessionState. Clicking the arrow or its strip calls
 * openVerification, which passes the stored ResultCallback to a new AccountRegisterRealNameView.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;

public class RealNameNoticePlainView extends LinearLayout
{
  /**
   * Uses the Looper of the thread that runs the constructor, since it is created without one; the
   * updater runs on that thread.
   */
  Handler handler;
  TextView noticeText;
  /**
   * Set only by the loader thread; it stays null when opening or reading the asset throws
   * IOException.
   */
  StringBuilder noticeContent;
  private ResultCallback listener;

  public RealNameNoticePlainView(Context paramContext, ResultCallback paramAgreementListener)
  {
    super(paramContext);
    // Created ahead of buildLayout because the loader thread started there posts to it.
    this.handler = new Handler();
    this.noticeContent = null;
    buildLayout(paramContext);
    // Assigned after the layout exists; only openVerification reads it, and only in response to a
    // click.
    this.listener = paramAgreementListener;
  }

  private void buildLayout(Context paramContext)
  {
    LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    addView(localLinearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
    localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
    // A fixed 300dp by 60dp header; the 50dp row inside it leaves 10dp of space underneath.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 300.0F), DensityUtil.dipToPx(paramContext, 60.0F));
    localLinearLayout1.addView(localLinearLayout2, localLayoutParams1);
    LinearLayout localLinearLayout3 = new LinearLayout(paramContext);
    localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
    localLinearLayout2.addView(localLinearLayout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(paramContext, 50.0F)));
    LinearLayout localLinearLayout4 = new LinearLayout(paramContext);
    localLinearLayout4.setGravity(Gravity.CENTER_VERTICAL);
    // The strip and the button inside it both open AccountRegisterRealNameView.
    localLinearLayout4.setOnClickListener(new PlainReturnLayoutClickListener(this, paramContext));
    // The strip is 40dp wide and as tall as the 50dp row, so taps near the small 14x18dp button
    // still register.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 40.0F), LinearLayout.LayoutParams.MATCH_PARENT);
    localLinearLayout3.addView(localLinearLayout4, localLayoutParams2);
    ImageButton localImageButton = new ImageButton(paramContext);
    localImageButton.setBackgroundDrawable(DrawableRes.createSelector(paramContext, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
    localImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    localImageButton.setOnClickListener(new PlainReturnButtonClickListener(this, paramContext));
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 14.0F), DensityUtil.dipToPx(paramContext, 18.0F));
    // 15dp of margin plus the 14dp button width uses 29dp of the strip's 40dp.
    localLayoutParams3.setMargins(DensityUtil.dipToPx(paramContext, 15.0F), 0, 0, 0);
    localLinearLayout4.addView(localImageButton, localLayoutParams3);
    TextView localTextView = new TextView(paramContext);
    localTextView.setText("实名认证系统说明");
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
    localTextView.setGravity(Gravity.CENTER);
    localTextView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.color());
    // With a width of 0 and weight 1 the title fills the remainder of the row: 300 - 40 - 9 - 40 =
    // 211dp, and the text is centered within that.
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    localLayoutParams4.leftMargin = DensityUtil.dipToPx(paramContext, 9.0F);
    localLinearLayout3.addView(localTextView, localLayoutParams4);
    ImageView localImageView = new ImageView(paramContext);
    localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // This empty 40dp image balances the 40dp strip on the left, so the title's space is nearly
    // centered.
    localLinearLayout3.addView(localImageView, new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 40.0F), DensityUtil.dipToPx(paramContext, 18.0F)));

    LinearLayout localLinearLayout5 = new LinearLayout(paramContext);
    localLinearLayout5.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams5.setMargins(DensityUtil.dipToPx(paramContext, 15.0F), DensityUtil.dipToPx(paramContext, 5.0F), DensityUtil.dipToPx(paramContext, 15.0F), DensityUtil.dipToPx(paramContext, 18.0F));
    localLinearLayout5.setLayoutParams(localLayoutParams5);
    localLinearLayout1.addView(localLinearLayout5, localLayoutParams5);
    ScrollView localScrollView = new ScrollView(paramContext);
    // Fixed at 205dp tall; any text beyond that scrolls within the ScrollView instead of enlarging
    // the screen.
    localLinearLayout5.addView(localScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(paramContext, 205.0F)));

    this.noticeText = new TextView(paramContext);
    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.noticeText.setTextColor(-8947849);
    localScrollView.addView(this.noticeText, localLayoutParams6);
    // Started only after noticeText is created and attached, since the posted updater sets its
    // text.
    new PlainRealNameTextLoader(this, paramContext).start();
  }

  /**
   * The return arrow moves on to AccountRegisterRealNameView instead of going back.
   */
  final void openVerification(Context paramContext)
  {
    // Passes the callback given to this view's constructor unchanged to the next screen.
    SdkContext.showView(paramContext, new AccountRegisterRealNameView(paramContext, this.listener));
  }
}
