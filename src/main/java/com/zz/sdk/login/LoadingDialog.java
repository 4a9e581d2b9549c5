/*
 * Builds a modal "logging into the game" dialog. It has no title bar and a transparent window,
 * showing a centred column with an orange message and progress dots beneath it.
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

class LoadingDialog extends Dialog {
	
	final LoginView host;
	
	public LoadingDialog(LoginView host, Context context) {
		super(context);
		this.host = host;
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window, so only the layout's own background drawable shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundDrawable(DrawableRes.LOGIN_BACK
				.get(context));

		// 50dp of horizontal and 10dp of vertical padding keep the message and dots clear of the
		// background drawable's edges.
		layout.setPadding(DensityUtil.dp(50.0f),
				DensityUtil.dp(10.0f), DensityUtil.dp(50.0f),
				DensityUtil.dp(10.0f));
		TextView message = new TextView(context);
		message.setTextColor(Color.rgb(255, 113, 1));
		message.setText("登录游戏中");
		message.setTextSize(16.0f);
		ProgressDots dots = new ProgressDots(context);
		
		layout.addView(message, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The dots get their own params so a 10dp top margin separates them from the message; the
		// message itself uses plain wrap-content sizes.
		LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dotsParams.topMargin = DensityUtil.dp(10.0F);
		layout.addView(dots, dotsParams);

		setContentView(layout);
		// Only touches outside are ignored. The dialog stays cancelable by default, so the back
		// key can still close it.
		setCanceledOnTouchOutside(false);
	}

}
