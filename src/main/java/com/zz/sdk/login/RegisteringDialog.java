/*
 * Builds an untitled dialog with a transparent window that shows a registering label above a
 * ProgressDots view on the login background drawable. The dialog cannot be closed by touching
 * outside it.
 */
package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ProgressDots;

class RegisteringDialog extends Dialog {
	final AccountRegisterView owner;

	public RegisteringDialog(AccountRegisterView account, Context context) {
		super(context);
		
		owner = account;
		// The window feature must be requested before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background leaves only the layout's own background drawable
		// visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.getDrawable(context));
		// Padding is 50 dp left and right and 10 dp top and bottom, each converted to pixels by
		// DensityUtil.
		layout.setPadding(DensityUtil.dpToPx(50.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(50.0F), DensityUtil.dpToPx(10.0F));

		TextView progress = new TextView(context);
		// Label colour is RGB 255, 113, 1.
		progress.setTextColor(Color.rgb(255, 113, 1));
		progress.setText("注册中");
		progress.setTextSize(16.0F);
		ProgressDots progressBox = new ProgressDots(context);
		layout.addView(progress, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams progressBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Adds a 10 dp gap between the label and the dots.
		progressBoxParams.topMargin = DensityUtil.dpToPx(10.0F);
		layout.addView(progressBox, progressBoxParams);
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParams.topMargin = DensityUtil.dpToPx(10.0F);
		setContentView(layout);
		// A touch outside cannot close the dialog, so AccountRegisterRequestRunnable sees it showing until the
		// code dismisses it.
		setCanceledOnTouchOutside(false);
	}
}
