package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.InputBox;

class RegisteringDialog extends Dialog {
	final AccountRegisterView owner;

	public RegisteringDialog(AccountRegisterView account, Context context) {
		super(context);
		
		owner = account;
		// Feature 1 drops the window title, and the window feature must be requested before
		// setContentView.
		getWindow().requestFeature(1);
		// A transparent window background lets the rounded LOGIN_BACK drawable show through.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout layout = new LinearLayout(context);
		// Orientation 1 is vertical and gravity 1 centres horizontally; -2 sizes are wrap_content.
		layout.setOrientation(1);
		layout.setGravity(1);
		layout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.getDrawable(context));
		layout.setPadding(DensityUtil.dpToPx(50.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(50.0F), DensityUtil.dpToPx(10.0F));

		TextView progress = new TextView(context);
		progress.setTextColor(Color.rgb(255, 113, 1));
		progress.setText("注册中");
		progress.setTextSize(16.0F);
		InputBox progressBox = new InputBox(context);
		layout.addView(progress, -2, -2);
		LinearLayout.LayoutParams progressBoxParams = new LinearLayout.LayoutParams(-2, -2);
		progressBoxParams.topMargin = DensityUtil.dpToPx(10.0F);
		layout.addView(progressBox, progressBoxParams);
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-2, -2);
		bottomParams.topMargin = DensityUtil.dpToPx(10.0F);
		setContentView(layout);
		// A touch outside cannot close the dialog, so AccountRegisterRequestRunnable sees it showing until the
		// code dismisses it.
		setCanceledOnTouchOutside(false);
	}
}
