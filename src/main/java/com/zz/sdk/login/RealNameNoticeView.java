/*
 * Builds a notice screen with a 300dp header row, made of a return arrow and a centered title,
 * over a 205dp scrollable text area. The constructor sets up the Handler, builds the layout and
 * starts RealNameTextLoader, which reads the asset text on its own thread and posts
 * RealNameTextUpdater through the Handler to put it into noticeText. The constructor then sets
 * sessionState 12 on the shared SdkContext. Both the arrow and the strip around it lead to
 * openVerification, which opens a RealNameDialog with the stored ResultCallback.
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

public class RealNameNoticeView extends LinearLayout
{
  /**
   * Bound to the Looper of the thread that constructs this view, because it is made without
   * arguments; RealNameTextUpdater runs on that thread.
   */
  Handler handler;
  TextView noticeText;
  /**
   * Filled by RealNameTextLoader on its own thread; it stays null if reading the asset fails.
   */
  StringBuilder noticeContent;
  private ResultCallback listener;

  public RealNameNoticeView(Context paramContext, ResultCallback paramAgreementListener)
  {
    super(paramContext);
    // Needed before buildLayout, which ends by starting the loader thread that posts to this
    // handler.
    this.handler = new Handler();
    this.noticeContent = null;
    buildLayout(paramContext);
    // Written after the loader thread is already running; RealNameNoticeAltView writes 13 here
    // instead.
    SdkContext.getInstance(paramContext).sessionState = 12;
    this.listener = paramAgreementListener;
  }

  private void buildLayout(Context paramContext)
  {
    LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    addView(localLinearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
    localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
    // A fixed 300dp by 60dp header whose 50dp row leaves 10dp below it.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 300.0F), DensityUtil.dipToPx(paramContext, 60.0F));
    localLinearLayout1.addView(localLinearLayout2, localLayoutParams1);
    LinearLayout localLinearLayout3 = new LinearLayout(paramContext);
    localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
    localLinearLayout2.addView(localLinearLayout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(paramContext, 50.0F)));
    LinearLayout localLinearLayout4 = new LinearLayout(paramContext);
    localLinearLayout4.setGravity(Gravity.CENTER_VERTICAL);
    // The strip and the button inside it both call openVerification, so a tap anywhere in the
    // strip's 40dp by 50dp area works.
    localLinearLayout4.setOnClickListener(new RealNameNoticeReturnLayoutListener(this, paramContext));
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 40.0F), LinearLayout.LayoutParams.MATCH_PARENT);
    localLinearLayout3.addView(localLinearLayout4, localLayoutParams2);
    ImageButton localImageButton = new ImageButton(paramContext);
    localImageButton.setBackgroundDrawable(DrawableRes.createSelector(paramContext, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
    localImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    localImageButton.setOnClickListener(new RealNameNoticeReturnButtonListener(this, paramContext));
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 14.0F), DensityUtil.dipToPx(paramContext, 18.0F));
    // The margin and the button take 15 + 14 = 29dp of the 40dp strip.
    localLayoutParams3.setMargins(DensityUtil.dipToPx(paramContext, 15.0F), 0, 0, 0);
    localLinearLayout4.addView(localImageButton, localLayoutParams3);
    TextView localTextView = new TextView(paramContext);
    localTextView.setText("实名认证系统说明");
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
    localTextView.setGravity(Gravity.CENTER);
    localTextView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.color());
    // A width of 0 with weight 1 gives the title the row's leftover width: 300dp less 40dp, 9dp
    // and 40dp leaves 211dp, with the text centered inside it.
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    localLayoutParams4.leftMargin = DensityUtil.dipToPx(paramContext, 9.0F);
    localLinearLayout3.addView(localTextView, localLayoutParams4);
    ImageView localImageView = new ImageView(paramContext);
    localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // This 40dp image has no drawable set and matches the left strip's width, so the title's space
    // sits nearly in the middle.
    localLinearLayout3.addView(localImageView, new LinearLayout.LayoutParams(DensityUtil.dipToPx(paramContext, 40.0F), DensityUtil.dipToPx(paramContext, 18.0F)));

    LinearLayout localLinearLayout5 = new LinearLayout(paramContext);
    localLinearLayout5.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams5.setMargins(DensityUtil.dipToPx(paramContext, 15.0F), DensityUtil.dipToPx(paramContext, 5.0F), DensityUtil.dipToPx(paramContext, 15.0F), DensityUtil.dipToPx(paramContext, 18.0F));
    localLinearLayout5.setLayoutParams(localLayoutParams5);
    localLinearLayout1.addView(localLinearLayout5, localLayoutParams5);
    ScrollView localScrollView = new ScrollView(paramContext);
    // Fixed at 205dp high, so text longer than that scrolls instead of making the view taller.
    localLinearLayout5.addView(localScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(paramContext, 205.0F)));

    this.noticeText = new TextView(paramContext);
    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.noticeText.setTextColor(-8947849);
    localScrollView.addView(this.noticeText, localLayoutParams6);
    // Started only after noticeText exists, because the update this thread posts writes into it.
    new RealNameTextLoader(this, paramContext).start();
  }

  /**
   * Called by both return listeners; it opens a RealNameDialog that gets the callback this view
   * was built with.
   */
  final void openVerification(Context paramContext)
  {
    SdkContext.showView(paramContext, new RealNameDialog(paramContext, this.listener));
  }
}
