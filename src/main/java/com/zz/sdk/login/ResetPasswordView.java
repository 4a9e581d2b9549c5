/*
 * Builds the reset-password page in code and holds the state its helper classes share: the
 * password field, contact labels, two handlers, the API and account managers, and the visibility
 * flag. Construction builds the layout, sets the session state, then starts LoadContactInfoThread,
 * whose tasks later fill phoneText and emailText. The confirm button hands off to
 * ConfirmClickListener and ChangePasswordTask, which read passwordInput, accountApi, mainHandler
 * and accountManager from this view; the back controls show ForgetPasswordView with the stored
 * callback. Both eye-button listeners call togglePasswordVisibility with passwordVisible, which
 * keeps the input type, icon and flag in step.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.ui.widget.InputField;

public class ResetPasswordView extends LinearLayout {
    /**
     * Written by ShowContactInfoTask or ShowDefaultContactTask after a successful contact load;
     * package-private so those tasks can reach it.
     */
    TextView emailText;
    /**
     * Read and trimmed by ConfirmClickListener on confirm; its input type is switched by
     * togglePasswordVisibility.
     */
    EditText passwordInput;
    /**
     * Updated together with emailText by the same contact tasks.
     */
    TextView phoneText;
    private ImageButton visibilityButton;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view; ChangePasswordTask uses it to bring results back to that thread.
     */
    Handler mainHandler = new Handler();

    /**
     * True means plain text is shown; it starts true to match the plain input type set in
     * buildLayout, and only togglePasswordVisibility changes it.
     */
    boolean passwordVisible = true;

    /**
     * Bound the same way as mainHandler; LoadContactInfoThread posts its label updates here.
     */
    Handler contactHandler = new Handler();

    AccountApi accountApi;

    AccountManager accountManager;
    Context context;
    /**
     * Result callback handed on to ForgetPasswordView and LoginView when this page is replaced.
     */
    ResultCallback listener;

    public ResetPasswordView(Context context, ResultCallback listener) {
        super(context);
        this.context = context;
        // The layout is built before the managers are fetched; listeners created inside it read
        // accountApi and accountManager only when clicked, after the constructor has finished.
        this.buildLayout(context);
        this.accountApi = AccountApi.getInstance(context);
        this.listener = listener;
        this.accountManager = AccountManager.getInstance(context);
        SdkContext.getSession(context).sessionState = 6;
        // Started last so phoneText and emailText already exist when its posted tasks write to
        // them.
        new LoadContactInfoThread(this).start();
    }

    /**
     * Builds the whole view tree with sizes converted from dp by DensityUtil2: a title bar, the
     * password row with its divider, the confirm button and a contact row. The fields the
     * listeners use are assigned here.
     */
    private void buildLayout(final Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);
        addView(linearLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        // Fixed 300 by 60 dp box: the 50 dp title bar plus its 5 dp top margin takes 55 dp of the
        // 60.
        linearLayout.addView(contentLayout, new LinearLayout.LayoutParams(DensityUtil2.dp(context, 300.0F), DensityUtil2.dp(context, 60.0F)));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
        layoutParams.topMargin = DensityUtil2.dp(context, 5.0F);
        contentLayout.addView(titleBar, layoutParams);

        LinearLayout backWrapper = new LinearLayout(context);
        backWrapper.setGravity(Gravity.CENTER_VERTICAL);
        backWrapper.setOnClickListener(new BackClickListener(this, context));
        // The back wrapper is 40 dp wide and the placeholder at the end is also 40 dp, so the
        // weighted title gets the middle 220 dp of the 300 dp bar and its text centres on the
        // page.
        titleBar.addView(backWrapper, new LayoutParams(DensityUtil2.dp(context, 40.0F), LayoutParams.MATCH_PARENT));

        ImageButton backButton = new ImageButton(context);
        backButton.setBackgroundDrawable(DrawableRes.getStateDrawable(this.context, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The arrow and its wrapper each open ForgetPasswordView, so a tap on either one goes
        // back.
        backButton.setOnClickListener(new ReturnClickListener(this, context));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 14.0F), DensityUtil2.dp(context, 18.0F));
        layoutParams2.setMargins(DensityUtil2.dp(context, 15.0F), 0, 0, 0);
        backWrapper.addView(backButton, layoutParams2);

        TextView title = new TextView(context);
        title.setText("忘记密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.rgb(151, 154, 154));
        titleBar.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));

        // Empty view that only balances the back wrapper's width.
        ImageView placeholder = new ImageView(context);
        placeholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleBar.addView(placeholder, new LayoutParams(DensityUtil2.dp(context, 40.0F), DensityUtil2.dp(context, 18.0F)));

        LinearLayout userInputLayout = new LinearLayout(context);
        userInputLayout.setOrientation(VERTICAL);
        LayoutParams layoutParamsUserInputLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsUserInputLayout.setMargins(DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 5.0F), DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 15.0F));
        userInputLayout.setLayoutParams(layoutParamsUserInputLayout);
        linearLayout.addView(userInputLayout, layoutParamsUserInputLayout);

        LinearLayout olLayout = new LinearLayout(context);
        olLayout.setOrientation(VERTICAL);
        // 55 dp holds the 47 dp input row, its 5 dp top margin and the 1 dp divider added below,
        // leaving 2 dp spare.
        userInputLayout.addView(olLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 55.0F)));

        LinearLayout l = new LinearLayout(context);
        l.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParamsl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 47.0F));
        l.setBackgroundDrawable(null);
        layoutParamsl.topMargin = DensityUtil2.dp(context, 5.0F);
        olLayout.addView(l, layoutParamsl);

        ImageView pwLableIcon = new ImageView(context);
        int margin = DensityUtil2.dp(context, 10.0F);
        LinearLayout.LayoutParams layoutParamsPwLableIcon = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 18.0F), DensityUtil2.dp(context, 20.0F));
        layoutParamsPwLableIcon.setMargins(margin, 0, margin, 0);
        pwLableIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context));
        l.addView(pwLableIcon, layoutParamsPwLableIcon);

        passwordInput = new InputField(context);
        passwordInput.setHint("请输入新密码");
        // Plain text, matching the initial passwordVisible = true.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        passwordInput.setHintTextColor(-6184543);
        passwordInput.requestFocus();
        // Caps the typed password at 15 characters; AccountManager.validatePassword checks the
        // trimmed text on confirm.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        passwordInput.setBackgroundDrawable(null);
        passwordInput.setPadding(DensityUtil2.dp(context, 2.0F), 0, 0, DensityUtil2.dp(context, 2.0F));
        InputHelper.bind(passwordInput);
        // Zero width with weight 1 lets the field fill what the 18 dp icon, its two 10 dp margins
        // and the 37 dp eye wrapper leave, minus a 15 dp right margin.
        LayoutParams layoutParamsPw = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        layoutParamsPw.rightMargin = DensityUtil2.dp(context, 15.0F);
        l.addView(passwordInput, layoutParamsPw);

        LinearLayout observeWrapper = new LinearLayout(context);
        observeWrapper.setGravity(Gravity.CENTER);
        // The wrapper and the button inside it each get a listener making the same toggle call, so
        // a tap anywhere in the 37 dp area flips visibility.
        observeWrapper.setOnClickListener(new PasswordVisibilityListener(this));
        l.addView(observeWrapper, new LayoutParams(DensityUtil2.dp(context, 37.0F), LayoutParams.MATCH_PARENT));

        visibilityButton = new ImageButton(context);
        visibilityButton.setBackgroundColor(Color.TRANSPARENT);
        // Starts with the observe icon to match passwordVisible = true; togglePasswordVisibility
        // swaps it with the disobserve icon.
        visibilityButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
        visibilityButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        visibilityButton.setOnClickListener(new VisibilityToggleListener(this));
        LayoutParams layoutParamsVb = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 20.0F), DensityUtil2.dp(context, 11.0F));
        layoutParamsVb.setMargins(0, 0, DensityUtil2.dp(context, 12.0F), 0);
        observeWrapper.addView(visibilityButton, layoutParamsVb);

        ImageView l2 = new ImageView(context);
        l2.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        olLayout.addView(l2, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 1.0F)));

        Button alterPasswordConfirmButton = new Button(context);
        alterPasswordConfirmButton.setTextColor(Color.WHITE);
        alterPasswordConfirmButton.setText("确认");
        alterPasswordConfirmButton.setBackgroundDrawable(DrawableRes.getStateDrawable(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        alterPasswordConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        alterPasswordConfirmButton.setOnClickListener(new ConfirmClickListener(this, context));
        LayoutParams lpb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
        lpb.topMargin = DensityUtil2.dp(context, 18.0F);
        userInputLayout.addView(alterPasswordConfirmButton, lpb);

        LinearLayout cl = new LinearLayout(context);
        cl.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lpL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 40.0F));
        lpL.setMargins(DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 5.0F), DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 0.0F));
        linearLayout.addView(cl, lpL);

        ImageView t = new ImageView(context);
        t.setBackgroundDrawable(DrawableRes.DL_TEL_ICON.getDrawable(context));
        t.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cl.addView(t, new LayoutParams(DensityUtil2.dp(context, 14.0F), DensityUtil2.dp(context, 14.0F)));

        phoneText = new TextView(context);
        // Initial contact text, kept if the contact load fails and replaced when it succeeds.
        phoneText.setText("4000-000-000");
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        phoneText.setTextColor(Color.rgb(105, 105, 105));
        LayoutParams lpLm1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpLm1.leftMargin = DensityUtil2.dp(context, 10.0F);
        cl.addView(phoneText, lpLm1);

        ImageView e = new ImageView(context);
        e.setBackgroundDrawable(DrawableRes.DL_EMAIL_ICON.getDrawable(context));
        e.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lpLm2 = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 14.0F), DensityUtil2.dp(context, 14.0F));
        lpLm2.leftMargin = DensityUtil2.dp(context, 40.0F);
        cl.addView(e, lpLm2);

        emailText = new TextView(context);
        // Replaced together with phoneText by the contact tasks.
        emailText.setText("service@contact.example");
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        emailText.setTextColor(Color.rgb(105, 105, 105));
        LayoutParams lpLm3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpLm3.leftMargin = DensityUtil2.dp(context, 10.0F);
        cl.addView(emailText, lpLm3);
    }

    // Switches the password field between masked and plain text input.
    final void togglePasswordVisibility(boolean isVisible, Context context) {
        // The argument is the current state, so true means the field is currently visible and is
        // now being masked.
        if (isVisible) {
            // The password variation masks the characters; the icon and flag change with it so the
            // next click takes the other branch.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            this.passwordVisible = false;
            // Moves the cursor to the trimmed text's length after the type change; skipped when
            // the field is empty or holds only spaces.
            if (!this.isPasswordEmpty()) {
                passwordInput.setSelection(this.getEdtContent().length());
            }
        } else {
            // Back to the plain type that buildLayout sets at start.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            visibilityButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            this.passwordVisible = true;
            if (!this.isPasswordEmpty()) {
                passwordInput.setSelection(this.getEdtContent().length());
            }
        }
    }

    /**
     * A field holding only whitespace counts as empty, since getEdtContent trims before the check.
     */
    private boolean isPasswordEmpty() {
        return TextUtils.isEmpty(this.getEdtContent());
    }

    /**
     * The field's text with leading and trailing whitespace removed.
     */
    private String getEdtContent() {
        return passwordInput.getText().toString().trim();
    }
}
