/*
 * Builds the auto-login dialog in code: a vertical, horizontally centered panel holding a title, a
 * ProgressDots view and a cancel button, on a transparent window with no title bar. The button
 * dismisses the dialog through DialogCancelClickListener.
 */
package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.common.DensityUtil;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.ProgressDots;

class AutoLoginDialog extends Dialog {
    @SuppressWarnings("deprecation")
    public AutoLoginDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView at the end of the constructor,
        // or Android throws once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the panel's LOGIN_BACK drawable show, without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.getDrawable(context));
        // dip2px turns density-independent sizes into pixels, so the 35 side and 15 top and bottom
        // padding keeps its physical size across screens.
        layout.setPadding(DensityUtil.dip2px(35), DensityUtil.dip2px(15), DensityUtil.dip2px(35),
                DensityUtil.dip2px(15));
        TextView autoTitle = new TextView(context);
        autoTitle.setTextColor(Color.rgb(0xff, 0x71, 0x1));
        autoTitle.setText("自动登录游戏");
        autoTitle.setTextSize(16);
        ProgressDots dots = new ProgressDots(context);
        Button button = new Button(context);
        button.setBackgroundDrawable(DrawableRes.getStateDrawable(context, DrawableRes.AUTO_CANCLE,
                DrawableRes.AUTO_CANCLE_CLICK));
        button.setOnClickListener(new DialogCancelClickListener(AutoLoginDialog.this));
        button.setPadding(DensityUtil.dip2px(35), DensityUtil.dip2px(12), DensityUtil.dip2px(35),
                DensityUtil.dip2px(12));
        button.setText("取消");
        button.setTextColor(Color.WHITE);
        layout.addView(autoTitle, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dots and the button each get a 10 dip top margin, so the three views stack with even
        // gaps.
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dotsParams.topMargin = DensityUtil.dip2px(10);
        layout.addView(dots, dotsParams);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DensityUtil.dip2px(10);
        layout.addView(button, buttonParams);
        setContentView(layout);
        // Touches outside the panel do not cancel it, which leaves the button or the back key as
        // the way out.
        setCanceledOnTouchOutside(false);
    }

}
