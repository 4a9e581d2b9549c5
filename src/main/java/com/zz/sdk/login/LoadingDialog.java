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
import com.zz.sdk.common.InputBox;

/**
 * Modal dialog with no title, a transparent window and a centered message over the login
 * background.
 */
class LoadingDialog extends Dialog {
	
	final LoginView host;
	
	public LoadingDialog(LoginView host, Context context) {
		super(context);
		this.host = host;
		// requestFeature must run before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the layout's own background drawable shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout localLinearLayout = new LinearLayout(context);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		localLinearLayout.setBackgroundDrawable(DrawableRes.LOGIN_BACK
				.get(context));

		localLinearLayout.setPadding(DensityUtil.dp(50.0f),
				DensityUtil.dp(10.0f), DensityUtil.dp(50.0f),
				DensityUtil.dp(10.0f));
		TextView message = new TextView(context);
		message.setTextColor(Color.rgb(255, 113, 1));
		message.setText("登录游戏中");
		message.setTextSize(16.0f);
		InputBox dots = new InputBox(context);
		
		localLinearLayout.addView(message, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.topMargin = DensityUtil.dp(10.0F);
		localLinearLayout.addView(dots, localLayoutParams2);

		setContentView(localLinearLayout);
		// Touches outside the dialog do not dismiss it; it has to be closed in code.
		setCanceledOnTouchOutside(false);
	}

}
