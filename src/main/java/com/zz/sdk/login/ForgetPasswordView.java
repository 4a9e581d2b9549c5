/*
 * Builds the forgot-password screen in code and holds the state its helper listeners and tasks
 * share. The send-code button validates the phone number and requests a code on a worker thread;
 * on success the countdown starts and codeSent becomes true, which the confirm button requires
 * before it verifies the code on another worker thread and, if that works, moves to the
 * reset-password screen. Results from every worker thread come back through the handler so widgets
 * are touched on the thread that built the view. A separate thread started by the constructor
 * fetches support contact details and replaces the default phone and email text.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.ui.widget.InputField;

// 找回密码界面
public class ForgetPasswordView extends LinearLayout {
    /**
     * The code and phone inputs are read by the confirm and send-code listeners respectively;
     * codeIcon and codeLine are swapped by ForgetPasswordCodeFocusListener.
     */
    EditText codeInput;
    EditText phoneInput;
    ImageView codeIcon;
    /**
     * Relabelled and disabled by CodeCountdownTimer during the 90-second cooldown.
     */
    Button sendCodeButton;
    ImageView codeLine;

    /**
     * Icon swapped by PhoneFocusListener; buildLayout later declares a local of the same name for
     * the help-row icon, which does not change this field.
     */
    ImageView phoneIcon;
    // 手机输入框背景
    ImageView phoneLine;

    /**
     * Start with the channel's default contact text and may be overwritten by QueryInfoTask
     * results.
     */
    TextView servicePhone;
    TextView serviceEmail;

    /**
     * Set true by SendCodeSuccess; nothing here resets it, so one successful send unlocks
     * confirming for the life of the view.
     */
    boolean codeSent = false;

    // 版本号显示处理
    int tapCount = 0;
    /**
     * Touch timestamps in milliseconds kept by VersionTapListener; zero means no tap is recorded.
     */
    long firstTapTime = 0L;
    long secondTapTime = 0L;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread
     * constructing the view; worker threads use it to get back to that thread.
     */
    Handler handler = new Handler();
    /**
     * Stored by the send-code click before validation and reused unchanged by the confirm click
     * and ConfirmSuccess.
     */
    public String phoneNumber;
    /**
     * Trimmed code text set by the confirm click just before ConfirmTask reads it.
     */
    String code;
    CodeCountdownTimer countDownTimer;
    /**
     * Obtained from AccountApi.getInstance; the worker tasks use it for the send, verify and
     * contact calls.
     */
    AccountApi client;
    /**
     * Result callback passed on to the LoginView and ResetPasswordView that replace this screen.
     */
    ResultCallback listener;

    public ForgetPasswordView(Context context, ResultCallback listener) {
        super(context);
        // The layout is built first; the timer, client and callback are assigned afterwards, which
        // is enough because listeners only read them on later clicks.
        buildLayout(context);
        // 90000 ms in total with a tick every 1000 ms gives a 90-second countdown.
        countDownTimer = new CodeCountdownTimer(this, 90000, 1000);
        client = AccountApi.getInstance(context);
        this.listener = listener;
        SdkContext.getInstance(context).sessionState = 5;
        // The query thread starts last because its run method reads owner.client, which must
        // already be assigned.
        new QueryInfoTask(this).start();
    }

    /**
     * Clears the double-tap record after a completed pair so the next touch starts a new count.
     */
    final void resetTapCount() {
        tapCount = 0;
        firstTapTime = 0L;
        secondTapTime = 0L;
    }

    /**
     * Builds a vertical column of three parts: a 300x70dp header holding the 50dp title row, the
     * input block with the phone row, code row and confirm button, and a 40dp help row with
     * support phone and email. Each widget that a listener later touches is stored in a field
     * here.
     */
    private void buildLayout(final Context context) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout viewLayout = new LinearLayout(context);
        viewLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(viewLayout, new LinearLayout.LayoutParams(
                DensityUtil2.dip2px(context, 300),
                DensityUtil2.dip2px(context, 70)));
        // 标题
        LinearLayout titlelayout = new LinearLayout(context);
        titlelayout.setGravity(Gravity.CENTER_VERTICAL);
        // The title row takes 50dp of the 70dp header, leaving 20dp blank below it.
        viewLayout.addView(titlelayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 50)));
        LinearLayout backLayout = new LinearLayout(context);
        backLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 30dp wrapper is clickable too, widening the back target beyond the 14x18dp button.
        backLayout.setOnClickListener(new ForgetPasswordBackListener(ForgetPasswordView.this, context));
        titlelayout.addView(backLayout, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 30), LayoutParams.MATCH_PARENT));
        ImageButton backBtn = new ImageButton(context);
        Drawable d = DrawableRes.createSelector(context, DrawableRes.DL_BTN_RETURN_NORMAL,
                DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED);
        backBtn.setBackgroundDrawable(d);
        backBtn.setScaleType(ScaleType.CENTER_INSIDE);
        backBtn.setOnClickListener(new CloseClickListener(ForgetPasswordView.this, context));
        LinearLayout.LayoutParams backLP = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 18));
        backLP.setMargins(DensityUtil2.dip2px(context, 15), 0, 0, 0);
        backLayout.addView(backBtn, backLP);
        TextView title = new TextView(context);
        title.setText("忘记密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        // Weight 1 with MATCH_PARENT width lets the title take the space left between the back
        // area and the spacer.
        titlelayout.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));

        // Unfilled 40dp view to the right of the weighted title, so the title does not span the
        // full row.
        ImageView emtpy1 = new ImageView(context);
        emtpy1.setScaleType(ScaleType.CENTER_INSIDE);
        titlelayout.addView(emtpy1, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 40), DensityUtil2.dip2px(context, 18)));

        LinearLayout layoutViewInput = new LinearLayout(context);
        layoutViewInput.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams outter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        outter.setMargins(DensityUtil2.dip2px(context, 15), 0, DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 8));
        layout.addView(layoutViewInput, outter);

        // 手机
        LinearLayout phoneLayoutView = new LinearLayout(context);
        phoneLayoutView.setOrientation(LinearLayout.VERTICAL);
        // Each 53dp row container holds a row plus a 1dp underline: 47 + 1 for the phone row, 5 +
        // 45 + 1 for the code row.
        layoutViewInput.addView(phoneLayoutView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 53)));
        LinearLayout phoneLayout = new LinearLayout(context);
        phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
        phoneLayout.setClickable(true);
        phoneLayoutView.addView(phoneLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 47)));
        phoneIcon = new ImageView(context);
        // Starts in the selected look because the phone input requests focus below; the underline
        // is likewise created selected.
        phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(context));
        int margin = DensityUtil2.dip2px(context, 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 16), DensityUtil2.dip2px(context, 22));
        lp.setMargins(margin, 0, margin, 0);
        phoneLayout.addView(phoneIcon, lp);

        phoneInput = new InputField(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        phoneInput.setHintTextColor(0xFFA1A1A1);
        phoneInput.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, 0);
        phoneInput.setBackgroundDrawable(null);
        phoneInput.setSingleLine();
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.requestFocus();
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(ForgetPasswordView.this, context));
        InputHelper.configure(phoneInput);

        LinearLayout.LayoutParams phoneInputLP = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        phoneInputLP.setMargins(0, 0, DensityUtil2.dip2px(context, 15), 0);
        phoneLayout.addView(phoneInput, phoneInputLP);
        phoneLine = new ImageView(context);
        d = DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context);
        phoneLine.setBackgroundDrawable(d);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
        phoneLayoutView.addView(phoneLine, lineLp);
        // 验证
        LinearLayout codelayoutview = new LinearLayout(context);
        codelayoutview.setOrientation(LinearLayout.VERTICAL);
        layoutViewInput.addView(codelayoutview, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 53)));
        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams codeLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 45));
        codeLayoutParam.topMargin = DensityUtil2.dip2px(context, 5);
        codelayoutview.addView(codeLayout, codeLayoutParam);

        codeIcon = new ImageView(context);
        Drawable codeDrawable = DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context);
        codeIcon.setBackgroundDrawable(codeDrawable);
        margin = DensityUtil2.dip2px(context, 10);
        lp = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 20), DensityUtil2.dip2px(context, 22));
        // margin is already in pixels, so the 4 here is raw pixels, placing the code icon 4px
        // further left than the phone icon.
        lp.setMargins(margin - 4, 0, margin, 0);
        codeLayout.addView(codeIcon, lp);

        codeInput = new InputField(context);
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        codeInput.setHintTextColor(0xFFA1A1A1);
        codeInput.setBackgroundDrawable(null);
        codeInput.setSingleLine();
        codeInput.setPadding(DensityUtil2.dip2px(context, 3), 0, DensityUtil2.dip2px(context, 15), 0);
        codeInput.setOnFocusChangeListener(new ForgetPasswordCodeFocusListener(ForgetPasswordView.this, context));
        InputHelper.configure(codeInput);
        // Zero width with weights 6 and 4 splits the row's width 60:40 between the code input and
        // the send-code button.
        LinearLayout.LayoutParams codeInputLP = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 6.0F);
        codeLayout.addView(codeInput, codeInputLP);

        sendCodeButton = new Button(context);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setClickable(true);
        sendCodeButton.setTextColor(Color.WHITE);
        d = DrawableRes.createSelector(context, DrawableRes.YX_DL_YZM_RIGHT_DEFAULT,
                DrawableRes.YX_DL_YZM_RIGHT_PRESSED,
                DrawableRes.YX_DL_YZM_RIGHT_FOCUSED);
        sendCodeButton.setBackgroundDrawable(d);
        sendCodeButton.setOnClickListener(new ForgetPasswordSendCodeListener(ForgetPasswordView.this, context));
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(0, DensityUtil2.dip2px(context, 40), 4.0F);
        codeLayout.addView(sendCodeButton, slp);

        codeLine = new ImageView(context);
        d = DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context);
        codeLine.setBackgroundDrawable(d);
        LinearLayout.LayoutParams lineCodeLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
        codelayoutview.addView(codeLine, lineCodeLp);

        Button commitBtn = new Button(context);
        // 完成按钮
        {
            commitBtn.setTextColor(Color.WHITE);
            commitBtn.setText("确认");
            d = DrawableRes.createSelector(context, DrawableRes.YX_DL_BTN_DEFAULT,
                    DrawableRes.YX_DL_BTN_PRESSED,
                    DrawableRes.YX_DL_BTN_FOCUSED);
            commitBtn.setBackgroundDrawable(d);
            commitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            commitBtn.setOnClickListener(new ForgetPasswordConfirmListener(ForgetPasswordView.this, context));
            LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 47));
            // 17dp gap above the 47dp confirm button, which sits inside the input block after the
            // code row.
            btnLp.topMargin = DensityUtil2.dip2px(context, 17);
            layoutViewInput.addView(commitBtn, btnLp);
        }

        LinearLayout helpLayout = new LinearLayout(context);
        helpLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams helpLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 40));
        helpLP.setMargins(DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 0), DensityUtil2.dip2px(context, 15),
                DensityUtil2.dip2px(context, 0));
        layout.addView(helpLayout, helpLP);

        ImageView phoneIcon = new ImageView(context);
        phoneIcon.setBackgroundDrawable(DrawableRes.DL_TEL_ICON.getDrawable(context));
        phoneIcon.setScaleType(ScaleType.CENTER_INSIDE);
        helpLayout.addView(phoneIcon, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14),
                DensityUtil2.dip2px(context, 14)));

        servicePhone = new TextView(context);
        // The default text depends on the channel, matching the branch QueryInfoTask uses to pick
        // which contact values to apply.
        if (ChannelUtil.isSecondaryChannel()) {
            servicePhone.setText("000-00000000");
        } else {
            servicePhone.setText("4000000000");
        }
        servicePhone.setClickable(true);
        servicePhone.setOnClickListener(new ServicePhoneClickListener(ForgetPasswordView.this, context));
        servicePhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        servicePhone.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams s = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        s.leftMargin = DensityUtil2.dip2px(context, 10);
        helpLayout.addView(servicePhone, s);

        ImageView emailIcon = new ImageView(context);
        emailIcon.setBackgroundDrawable(DrawableRes.DL_EMAIL_ICON.getDrawable(context));
        emailIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams emaillp = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 14));
        emaillp.leftMargin = DensityUtil2.dip2px(context, 40);
        helpLayout.addView(emailIcon, emaillp);
        serviceEmail = new TextView(context);

        if (ChannelUtil.isSecondaryChannel()) {
            serviceEmail.setText("service@mail.example");
        } else {
            serviceEmail.setText("support@mail.example");
        }
        // Touches on the email text feed VersionTapListener, which can show the SDK version
        // description.
        serviceEmail.setOnTouchListener(new VersionTapListener(ForgetPasswordView.this, context));

        serviceEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        serviceEmail.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams e = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        e.leftMargin = DensityUtil2.dip2px(context, 10);
        helpLayout.addView(serviceEmail, e);
    }


    /**
     * Shared by the focus listeners: picks selected or unSelected according to hasFocus and sets
     * it as the view's background.
     */
    public void setFocusBackground(View view, boolean hasFocus, Context context, Drawable selected, Drawable unSelected) {
        if (hasFocus) {
            view.setBackgroundDrawable(selected);
        } else {
            view.setBackgroundDrawable(unSelected);
        }
    }
}
