/*
 * Builds, entirely in code, the body of a dialog for binding a phone number: a header row, a
 * hidden tip row, phone, code and password rows, a submit button and a bottom row with one
 * right-aligned button. Each constructor reads the account alias and the phone number held in
 * SdkContext, clears that shared value, creates codeTimer, starts InitThread, sets the shared
 * session state and calls buildLayout. Clicks and focus changes go to separate listener classes
 * that receive this layout and read its package-private fields, so those fields are the state
 * shared between them. setPasswordVisible and setObserveShown change the password row and keep
 * passwordHidden and observeShown in step with what is on screen.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.Logger;
import com.zz.sdk.ui.widget.InputField;

public class BindPhoneDialogLayout extends LinearLayout {
	/**
	 * Copied from AccountManager once, at construction; this class never refreshes it afterwards.
	 */
	public String alias;
	/**
	 * Passed on unchanged to RealNameDialog by LaterClickListener when needId is set.
	 */
	ResultCallback listener;
	Context context;
	EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	ImageView phoneIcon;
	ImageView codeIcon;
	ImageView passwordIcon;
	LinearLayout tipLayout;
	ImageView phoneLine;
	Button getCodeButton;
	ImageView codeLine;
	ImageView passwordLine;
	TextView tipText;
	String phoneNumber = "";
	private ImageButton observeButton;
	/**
	 * Starts true to match the masked input type that buildLayout gives passwordInput;
	 * setPasswordVisible rewrites it on every switch.
	 */
	boolean passwordHidden = true;
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs this layout.
	 */
	Handler handler = new Handler();
	/**
	 * Created in every constructor with this layout and the values 90000 and 1000, before
	 * buildLayout runs.
	 */
	CountdownTimer codeTimer;
	AccountManager accountManager;
	AccountApi accountApi;
	/**
	 * Taken from SdkContext and then cleared there, so only the first layout built after the value
	 * was set sees it; LaterClickListener passes it to FrequencyLimiter.
	 */
	String savedPhone;
	String pendingText;
	/**
	 * Only buildLayout reads it, where false makes nextBtn INVISIBLE; the two-argument constructor
	 * leaves it false.
	 */
	boolean needAlias = false;
	/**
	 * Read by LaterClickListener to choose between RealNameDialog and skipping binding; only the
	 * four-argument constructor sets it.
	 */
	boolean needId = false;
	/**
	 * Mirrors observeButton visibility; starts false because buildLayout creates the button GONE.
	 */
	boolean observeShown = false;

	/**
	 * Two-argument form: needAlias and needId stay false, so nextBtn is invisible and the later
	 * button skips binding.
	 */
	public BindPhoneDialogLayout(Context pContext, ResultCallback pListener) {
		super(pContext);
		this.context = pContext;
		this.listener = pListener;

		this.accountManager = AccountManager.getInstance(pContext);
		this.alias = this.accountManager.getAlias();
		this.accountApi = AccountApi.getInstance(pContext);
		this.savedPhone = SdkContext.getInstance(this.context).savedPhone;
		// Clearing the shared value makes this a one-shot hand-off, so a second layout built
		// afterwards does not see the same phone number.
		SdkContext.getInstance(this.context).savedPhone = "";
		this.codeTimer = new CountdownTimer(this, 90000L, 1000L);

		// Fills every view field; until it returns, phoneInput, codeInput, observeButton and the
		// other view references are null.
		buildLayout(pContext);
		new InitThread(this).start();
		// mark the current login step
		SdkContext.getInstance(pContext).sessionState = 7;
	}

	/**
	 * Same steps as the two-argument form, with needAlias assigned before buildLayout so that it
	 * can decide nextBtn visibility.
	 */
	public BindPhoneDialogLayout(Context pContext, ResultCallback pListener,
			boolean pNeedAlias) {
		super(pContext);
		this.needAlias = pNeedAlias;
		this.context = pContext;
		this.listener = pListener;

		this.accountManager = AccountManager.getInstance(pContext);
		this.alias = this.accountManager.getAlias();
		this.accountApi = AccountApi.getInstance(pContext);
		this.savedPhone = SdkContext.getInstance(this.context).savedPhone;
		SdkContext.getInstance(this.context).savedPhone = "";
		this.codeTimer = new CountdownTimer(this, 90000L, 1000L);

		buildLayout(pContext);
		new InitThread(this).start();
		SdkContext.getInstance(pContext).sessionState = 7;
		Logger.log("BindPhoneDialogLayout-needAlias:" + pNeedAlias);
	}

	/**
	 * Also sets needId, which only LaterClickListener reads; needAlias is again assigned before
	 * buildLayout reads it.
	 */
	public BindPhoneDialogLayout(Context pContext, ResultCallback pListener,
			boolean pNeedAlias, boolean pNeedId) {
		super(pContext);
		needAlias = pNeedAlias;
		needId = pNeedId;
		context = pContext;
		listener = pListener;

		accountManager = AccountManager.getInstance(pContext);
		alias = accountManager.getAlias();
		accountApi = AccountApi.getInstance(pContext);
		savedPhone = SdkContext.getInstance(context).savedPhone;
		SdkContext.getInstance(context).savedPhone = "";
		codeTimer = new CountdownTimer(this, 90000L, 1000L);

		new InitThread(this).start();
		SdkContext.getInstance(pContext).sessionState = 7;
		buildLayout(pContext);

		Logger.log("BindPhoneDialogLayout-needAlias:" + pNeedAlias);
		Logger.log("BindPhoneDialogLayout-needAlias:" + pNeedAlias
				+ ", needId:" + pNeedId);
	}

	/**
	 * Every size goes through DensityUtil2.dp except the small pixel offsets on the code icon; all
	 * children hang off captionRootLayout, which is the only view added directly to this layout.
	 */
	private void buildLayout(Context pContext) {
		LinearLayout captionRootLayout = new LinearLayout(pContext);
		captionRootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(captionRootLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout captionLayout = new LinearLayout(pContext);
		captionLayout.setOrientation(LinearLayout.VERTICAL);
		// The header strip is fixed at 300 by 55 dp; its 50 dp row plus the 5 dp top margin fill
		// that height exactly.
		captionRootLayout.addView(captionLayout,
				new LinearLayout.LayoutParams(DensityUtil2.dp(pContext, 300.0F),
						DensityUtil2.dp(pContext, 55.0F)));

		LinearLayout headerLayout = new LinearLayout(pContext);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 50.0F));
		localLayoutParams2.topMargin = DensityUtil2.dp(pContext, 5.0F);
		captionLayout.addView(headerLayout, localLayoutParams2);

		ImageView logoView = new ImageView(pContext);
		logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		headerLayout.addView(logoView, new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 85.0F), DensityUtil2.dp(pContext,
						18.0F)));

		TextView titleTextView = new TextView(pContext);
		titleTextView.setText("绑定手机");
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextColor(Color.rgb(151, 154, 154));
		// Weight 1 lets the title take what the fixed parts leave: on the 300 dp header that is
		// 300 − 85 − 85 − 9 − 9 = 112 dp.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		titleParams.leftMargin = DensityUtil2.dp(pContext, 9.0F);
		headerLayout.addView(titleTextView, titleParams);

		LinearLayout closeLayout = new LinearLayout(pContext);
		closeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 85.0F), LinearLayout.LayoutParams.MATCH_PARENT);
		closeParams.leftMargin = DensityUtil2.dp(pContext, 9.0F);
		headerLayout.addView(closeLayout, closeParams);

		Button laterButton = new Button(pContext);
		laterButton.setText("以后再说");
		laterButton.setTextColor(-5395027);
		laterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		laterButton.setBackgroundDrawable(DrawableRes.stateDrawable(this.context,
				DrawableRes.YX_DL_BTN_LATER_DEFAULT,
				DrawableRes.YX_DL_BTN_LATER_PRESSED));
		// LaterClickListener gets both this layout and pContext; it reads savedPhone, needId and
		// listener from this layout.
		laterButton.setOnClickListener(new LaterClickListener(this, pContext));
		closeLayout.addView(laterButton, new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 80.0F),
				DensityUtil2.dp(pContext, 32.0F)));

		// Holds the tip, phone, code and password rows, the submit button and the bottom row in
		// that order, inset 15 dp on each side.
		LinearLayout inputContainerLayout = new LinearLayout(pContext);
		inputContainerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		inputLayoutParams.setMargins(
				DensityUtil2.dp(pContext, 15.0F),
				DensityUtil2.dp(pContext, 0.0F),
				DensityUtil2.dp(pContext, 15.0F),
				DensityUtil2.dp(pContext, 0.0F));
		captionRootLayout.addView(inputContainerLayout, inputLayoutParams);

		tipLayout = new LinearLayout(pContext);
		// GONE, so the tip row takes no height in the column while hidden.
		tipLayout.setVisibility(View.GONE);
		tipLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipLayout.setLayoutParams(tipParams);
		inputContainerLayout.addView(tipLayout, tipParams);

		ImageView infoIcon = new ImageView(pContext);
		infoIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON
				.toDrawable(pContext));
		infoIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 12.0F),
				DensityUtil2.dp(pContext, 12.0F));
		tipLayout.addView(infoIcon, iconParams);

		tipText = new TextView(pContext);
		tipText.setText("手机号可用于登录、找回密码");
		tipText.setTextColor(-8947849);
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipTextParams.setMargins(DensityUtil2.dp(pContext, 10.0F), 0, 0, 0);
		tipLayout.addView(tipText, tipTextParams);

		LinearLayout phoneInputLayout = new LinearLayout(pContext);
		phoneInputLayout.setOrientation(LinearLayout.VERTICAL);
		inputContainerLayout.addView(phoneInputLayout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext,
						48.0F)));

		LinearLayout phoneInputTop = new LinearLayout(pContext);
		phoneInputTop.setGravity(Gravity.CENTER_VERTICAL);
		phoneInputTop.setClickable(true);
		phoneInputLayout.addView(phoneInputTop,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext,
						45.0F)));

		// The phone row starts with the selected icon and line drawables while the code and
		// password rows start with default ones, matching the focus requested on phoneInput below.
		phoneIcon = new ImageView(pContext);
		phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED
				.toDrawable(pContext));
		int iconMargin = DensityUtil2.dp(pContext, 10.0F);
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 16.0F),
				DensityUtil2.dp(pContext, 22.0F));
		iconLayoutParams.setMargins(iconMargin, 0, iconMargin, 0);
		phoneInputTop.addView(phoneIcon, iconLayoutParams);

		phoneInput = new InputField(pContext);
		phoneInput.setHint("请输入手机号");
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		phoneInput.setHintTextColor(-6184543);
		phoneInput.setBackgroundDrawable(null);
		// Requests focus at build time so that the phone field is the starting field.
		phoneInput.requestFocus();
		phoneInput.setPadding(DensityUtil2.dp(pContext, 5.0F), 0, 0, 0);
		phoneInput.setOnFocusChangeListener(new BindPhoneNumberFocusListener(this,
				pContext));
		// Each of the three fields gets its own focus listener that receives this layout, and each
		// one goes through InputHelper.install.
		InputHelper.install(phoneInput);
		LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 45.0F));
		phoneParams.setMargins(0, 0, DensityUtil2.dp(pContext, 15.0F), 0);
		phoneInputTop.addView(phoneInput, phoneParams);

		phoneLine = new ImageView(pContext);
		phoneLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED
				.toDrawable(pContext));
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil2.dp(pContext, 1.0F));
		phoneInputLayout.addView(phoneLine, lineParams);

		LinearLayout codeInputLayout = new LinearLayout(pContext);
		codeInputLayout.setOrientation(LinearLayout.VERTICAL);
		inputContainerLayout.addView(codeInputLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 48.0F)));

		LinearLayout codeInputTop = new LinearLayout(pContext);
		codeInputTop.setGravity(Gravity.CENTER_VERTICAL);
		codeInputTop.setClickable(true);
		codeInputLayout.addView(codeInputTop,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext,
						43.0F)));

		codeIcon = new ImageView(pContext);
		codeIcon.setBackgroundDrawable(DrawableRes.YX_DL_CODE_NORMAL
				.toDrawable(pContext));
		int codeIconMargin = DensityUtil2.dp(pContext, 10.0F);
		LinearLayout.LayoutParams codeIconParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 20.0F),
				DensityUtil2.dp(pContext, 22.0F));
		// The 4 and 2 subtracted from codeIconMargin are raw pixels, not passed through
		// DensityUtil2.dp; for example, if dp(10) returns 30, the icon gets 26 on the left and 28
		// on the right.
		codeIconParams.setMargins(codeIconMargin - 4, 0, codeIconMargin - 2, 0);
		codeInputTop.addView(codeIcon, codeIconParams);

		codeInput = new InputField(pContext);
		codeInput.setHint("请输入验证码");
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		codeInput.setHintTextColor(-6184543);
		codeInput.setBackgroundDrawable(null);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setPadding(DensityUtil2.dp(pContext, 5.0F), 0,
				DensityUtil2.dp(pContext, 15.0F), 0);
		codeInput.setOnFocusChangeListener(new CodeFocusListener(this,
				pContext));
		InputHelper.install(codeInput);
		// Both codeInput and getCodeButton start at width 0, so weights 6 and 4 split the width
		// left after the icon 60/40 between them.
		LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 6.0F);
		codeInputTop.addView(codeInput, codeParams);

		getCodeButton = new Button(pContext);
		getCodeButton.setText("获取验证码");
		getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setBackgroundDrawable(DrawableRes.stateDrawable(
				pContext,
				DrawableRes.YX_DL_YZM_RIGHT_DEFAULT,
				DrawableRes.YX_DL_YZM_RIGHT_PRESSED,
				DrawableRes.YX_DL_YZM_RIGHT_FOCUSED));
		getCodeButton.setTextColor(Color.WHITE);
		// SendCodeClickListener receives only this layout, with no Context.
		getCodeButton.setOnClickListener(new SendCodeClickListener(this));
		LinearLayout.LayoutParams codeButtonParams = new LinearLayout.LayoutParams(
				0, DensityUtil2.dp(pContext, 40.0F), 4.0F);
		codeInputTop.addView(getCodeButton, codeButtonParams);

		codeLine = new ImageView(pContext);
		codeLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT
				.toDrawable(pContext));
		LinearLayout.LayoutParams codeLineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 1.0F));
		codeLineParams.topMargin = DensityUtil2.dp(pContext, 1.0F);
		codeInputLayout.addView(codeLine, codeLineParams);

		LinearLayout passwordInputLayout = new LinearLayout(pContext);
		passwordInputLayout.setOrientation(LinearLayout.VERTICAL);
		inputContainerLayout.addView(passwordInputLayout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext,
						48.0F)));

		LinearLayout passwordInputTop = new LinearLayout(pContext);
		passwordInputTop.setGravity(Gravity.CENTER_VERTICAL);
		passwordInputLayout.addView(passwordInputTop, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 43.0F)));

		passwordIcon = new ImageView(pContext);
		passwordIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT
				.toDrawable(pContext));
		int passwordIconMargin = DensityUtil2.dp(pContext, 10.0F);
		LinearLayout.LayoutParams passwordIconParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 18.0F),
				DensityUtil2.dp(pContext, 20.0F));
		passwordIconParams.setMargins(passwordIconMargin, 0, passwordIconMargin,
				0);
		passwordInputTop.addView(passwordIcon, passwordIconParams);

		// Serves as the right margin and, halved, as the top and bottom margins; the integer
		// division means an odd value such as 15 gives 7.
		int passwordPadding = DensityUtil2.dp(pContext, 10.0F);
		passwordInput = new InputField(pContext);
		passwordInput.setHint("设置新登录密码");
		passwordInput.setSingleLine(true);
		// Masked from the start, in agreement with passwordHidden = true.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHintTextColor(-6184543);
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		passwordInput.setPadding(DensityUtil2.dp(pContext, 2.0F), 0, 0,
				DensityUtil2.dp(pContext, 2.0F));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this,
				pContext));
		InputHelper.install(passwordInput);
		LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		passwordParams.setMargins(0, passwordPadding / 2, passwordPadding,
				passwordPadding / 2);
		passwordInputTop.addView(passwordInput, passwordParams);
		LinearLayout passwordActionLayout = new LinearLayout(pContext);
		passwordActionLayout.setGravity(Gravity.CENTER);
		// The whole 37 dp area, not only the small observeButton, takes clicks through
		// BindPhoneObserveAreaListener.
		passwordActionLayout.setOnClickListener(new BindPhoneObserveAreaListener(
				this));
		LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 37.0F), LinearLayout.LayoutParams.MATCH_PARENT);
		passwordInputTop.addView(passwordActionLayout, actionParams);

		observeButton = new ImageButton(pContext);
		observeButton.setBackgroundColor(Color.TRANSPARENT);
		observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
				.toDrawable(pContext));
		observeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Hidden until setObserveShown(true), which keeps observeShown in step.
		observeButton.setVisibility(android.view.View.GONE);
		// The button itself has a separate listener from the area around it.
		observeButton.setOnClickListener(new ObserveToggleClickListener(this));
		LinearLayout.LayoutParams observeParams = new LinearLayout.LayoutParams(
				DensityUtil2.dp(pContext, 20.0F),
				DensityUtil2.dp(pContext, 11.0F));
		observeParams.setMargins(0, 0, DensityUtil2.dp(pContext, 12.0F), 0);
		passwordActionLayout.addView(observeButton, observeParams);

		passwordLine = new ImageView(pContext);
		passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT
				.toDrawable(pContext));
		LinearLayout.LayoutParams passwordLineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 1.0F));
		passwordInputLayout.addView(passwordLine, passwordLineParams);

		Button actionButton = new Button(pContext);
		actionButton.setTextColor(Color.WHITE);
		actionButton.setText("完成并进入游戏");
		actionButton.setBackgroundColor(Color.rgb(254, 206, 0));
		actionButton.setBackgroundDrawable(DrawableRes.stateDrawable(
				this.context,
				DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED,
				DrawableRes.YX_DL_BTN_FOCUSED));
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		// SubmitClickListener gets this layout and pContext.
		actionButton.setOnClickListener(new SubmitClickListener(this, pContext));
		LinearLayout.LayoutParams actionParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(pContext, 45.0F));
		actionParams2.topMargin = DensityUtil2.dp(pContext, 5.0F);
		inputContainerLayout.addView(actionButton, actionParams2);

		// The RelativeLayout lets nextBtn be pinned to the right edge of a full-width row.
		RelativeLayout xRelativeLayout = new RelativeLayout(this.context);
		inputContainerLayout.addView(xRelativeLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Button nextBtn = new Button(this.context);
		nextBtn.setBackgroundDrawable(null);
		nextBtn.setText("没有手机？");
		nextBtn.setTextColor(-4934476);
		nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		nextBtn.setOnClickListener(new NoPhoneClickListener(this, pContext));
		// INVISIBLE rather than GONE keeps the row's height, so the dialog has the same size
		// whether or not needAlias is set.
		if (!this.needAlias)
			nextBtn.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextParams.setMargins(0, DensityUtil2.dp(pContext, 1.0F), 0,
				DensityUtil2.dp(pContext, 1.0F));
		xRelativeLayout.addView(nextBtn, nextParams);
	}

	/**
	 * Uses drawable1 for a focused view and drawable2 otherwise, replacing the whole background
	 * each time.
	 */
	final void setBackgroundByState(View view, boolean hasFocus, Context pContext,
			Drawable drawable1, Drawable drawable2) {
		if (hasFocus)
			view.setBackgroundDrawable(drawable1);
		else
			view.setBackgroundDrawable(drawable2);
	}

	/**
	 * Does nothing if called before buildLayout has created observeButton; otherwise the flag and
	 * the visibility always change together.
	 */
	void setObserveShown(boolean show) {
		if (this.observeButton != null)
			if (show) {
				this.observeShown = true;
				this.observeButton.setVisibility(View.VISIBLE);
			} else {
				this.observeShown = false;
				this.observeButton.setVisibility(View.GONE);
			}
	}

	/**
	 * Changing the input type resets the caret, so it is moved back to the end afterwards.
	 * passwordHidden records which state is applied.
	 */
	final void setPasswordVisible(boolean isVisible, Context context) {
		// false masks the text and shows the DISOBSERVE icon; true drops the password variation,
		// so the text shows in plain.
		if (!isVisible) {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.observeButton
					.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
							.toDrawable(context));
			this.passwordHidden = true;
			// Skipped when the trimmed text is empty. The caret goes to the trimmed length, so for
			// "ab " it lands at 2, before the trailing space; this can never exceed the real
			// length.
			if (!isEdtEmpty())
				this.passwordInput.setSelection(getEdtContent().length());
		} else {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
			this.observeButton
					.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL
							.toDrawable(context));
			this.passwordHidden = false;
			if (!isEdtEmpty())
				this.passwordInput.setSelection(getEdtContent().length());
		}
	}

	/**
	 * Whitespace-only text counts as empty because getEdtContent trims it first.
	 */
	private boolean isEdtEmpty() {
		return TextUtils.isEmpty(getEdtContent());
	}

	/**
	 * A trimmed copy of the password field; in this class it serves only for the empty check and
	 * caret placement.
	 */
	private String getEdtContent() {
		return this.passwordInput.getText().toString().trim();
	}
}
