/*
 * Builds the phone-number registration page as one view tree: phone, verification-code and
 * password rows, a confirm button, and agreement and user-name links. It also holds the state that
 * its listener classes read and write. The submit listener copies the trimmed inputs into
 * phoneNumber, verifyCode and password, then calls showLoading, which shows a progress dialog and
 * posts registerTask on the page's handler. Registration AsyncTasks are tracked through
 * setCurrentTask, getCurrentTask and completeTask, so that only the latest live task counts.
 * handleRegisterResponse either finishes registration, which logs in with the stored phone number
 * and password and closes the SDK context, or closes the dialog and shows a message.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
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
import android.widget.Toast;

import com.zz.sdk.SdkCore;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.Logger;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.ui.widget.InputField;

public class AuthPage extends LinearLayout {
	/**
	 * Keys read only by createLayoutParams, which maps each one to a width/height pair; check the
	 * switch there for the sizes each produces.
	 */
	protected static final int MODE_WRAP_WIDTH = 0;
	protected static final int MODE_FILL_HEIGHT = 1;
	protected static final int MODE_WRAP_HEIGHT = 2;
	protected static final int MODE_FILL_WIDTH = 3;
	EditText phoneInput;// 手机号码输入框
	EditText codeInput;// 验证码输入框
	EditText passwordInput;// 密码输入框
	ImageView phoneIcon, codeIcon, lockIcon;// 手机、验证码、加锁图标
	ImageView phoneLine, codeLine, passwordLine;// 分割线
	Button getCodeButton;// 获取验证码按钮
	private ImageButton passwordToggle;// 密码眼睛按钮

	Context context;
	/**
	 * Starts true because passwordInput is built with plain TYPE_CLASS_TEXT;
	 * togglePasswordVisibility keeps this flag in step with the input type.
	 */
	boolean passwordVisible = true;// 密码是否明文显示
	/**
	 * Created anew by each showLoading call; the success and failure paths both cancel whichever
	 * instance is stored here at that moment.
	 */
	PhoneRegisteringDialog progressDialog;// 注册时的进度对话框
	AccountApi sdkConfig;
	/**
	 * Filled by the submit listener from the trimmed inputs before showLoading; onRegisterSuccess
	 * logs in with phoneNumber and password, so the values captured at submit are the ones used
	 * for login.
	 */
	String phoneNumber, verifyCode, password;// 手机号、验证码、密码
	/**
	 * Mirrors the eye toggle's visibility; setPasswordToggleVisible is the only method here that
	 * changes it.
	 */
	boolean passwordToggleShown = false;// 密码眼睛是否已经显示
	// 倒计时
	CountdownTimer countdownTimer;
	/**
	 * The Handler binds to the thread that builds the page, so registerTask always runs on that
	 * thread.
	 */
	Handler handler = new Handler();
	/**
	 * Posted by showLoading; it is built with this page so it can reach the page when it runs.
	 */
	private Runnable registerTask = new PhoneRegisterRequestRunnable(this);

	/**
	 * Handed to the task factory in submitRegister and used for the login after a successful
	 * registration.
	 */
	private AccountManager accountStore;
	/**
	 * At most one task is tracked here; setCurrentTask cancels the previous one before storing the
	 * new one.
	 */
	private AsyncTask currentTask;
	private int registerType;
	/**
	 * Supplies the activity for the progress dialog and the environment used at login, and gets
	 * resultCode 0 on success; listeners pass it on to the next page they show.
	 */
	ResultCallback host;

	public AuthPage(Context context, ResultCallback host) {
		super(context);
		this.context = context;

		// buildLayout runs first, so sdkConfig, countdownTimer and accountStore are still null
		// while the views and their listeners are created; nothing in buildLayout reads them.
		buildLayout(context);
		sdkConfig = AccountApi.getInstance(context);
		// 定义倒计时对象，共90秒，间隔1秒
		countdownTimer = new CountdownTimer(this, 90000, 1000);
		// Writes a fixed session state value into the shared SdkContext each time this page is
		// constructed.
		SdkContext.getInstance(context).sessionState = 2;
		this.accountStore = AccountManager.getInstance(context);

		this.host = host;

	}

	/**
	 * Maps a mode to a width/height pair; MODE_WRAP_WIDTH and any unknown value share the default
	 * branch, so createLayoutParams(7) gives WRAP_CONTENT by FILL_PARENT, the same as
	 * MODE_WRAP_WIDTH.
	 */
	protected static LinearLayout.LayoutParams createLayoutParams(int mode) {
		LinearLayout.LayoutParams returnParams;
		switch (mode) {
		case MODE_FILL_HEIGHT:
			returnParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			break;
		case MODE_WRAP_HEIGHT:
			returnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			break;
		case MODE_FILL_WIDTH:
			returnParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			break;
		case MODE_WRAP_WIDTH:
		default:
			returnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			break;
		}
		return returnParams;
	}

	/**
	 * Builds the whole tree in one pass and keeps the inputs, icons, lines and eye toggle in
	 * fields so the focus, toggle and submit code can reach them later; buttons kept only in
	 * locals are reached only through their own listeners.
	 */
	private void buildLayout(Context context) {
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(VERTICAL);
		addView(mainLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// 创建主界面
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(VERTICAL);
		// Fixed box of 300 by 45 dp that holds only the 45 dp header row, so the header fills it
		// exactly.
		mainLayout.addView(contentLayout, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 300), DensityUtil2.dip2px(context, 45)));

		// 头部
		LinearLayout headerLayout = new LinearLayout(context);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 45)));

		// 返回按钮
		LinearLayout backDefLayout = new LinearLayout(context);
		backDefLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The 40 dp wrapper and the small arrow button each get their own back listener, so a tap
		// anywhere in the wrapper counts, not only one on the 14 by 18 dp icon.
		backDefLayout.setOnClickListener(new PhoneRegisterBackListener(this, context));
		headerLayout.addView(backDefLayout, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 40), LayoutParams.FILL_PARENT));
		ImageButton backDefBtn = new ImageButton(context);
		backDefBtn.setBackgroundDrawable(DrawableRes.createSelector(this.context, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
		backDefBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		backDefBtn.setOnClickListener(new BackButtonListener(this, context));
		LinearLayout.LayoutParams backDefParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 18));
		backDefParams.setMargins(DensityUtil2.dip2px(context, 15), 0, 0, 0);
		backDefLayout.addView(backDefBtn, backDefParams);

		// 标题
		TextView tvTitle = new TextView(context);
		tvTitle.setText("通行证注册");
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 lets the title take whatever width is left between the back area and the
		// real-name button.
		headerLayout.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));

		// 实名逻辑
		ImageButton realNameBtn = new ImageButton(context);
		realNameBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		realNameBtn.setBackgroundDrawable(DrawableRes.createPressedSelector( this.context, DrawableRes.DL_REALNAME_BTN_NORMAL, DrawableRes.DL_REALNAME_BTN_PRESSED));
			realNameBtn.setOnClickListener(new RealNameButtonListener(this, context));
		LinearLayout.LayoutParams realNameParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 47), DensityUtil2.dip2px(context, 20));
		realNameParams.rightMargin = DensityUtil2.dip2px(context, 10);
		headerLayout.addView(realNameBtn, realNameParams);

		// 内容——输入框布局
		LinearLayout itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(VERTICAL);
		LinearLayout.LayoutParams itemsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		itemsLayoutParams.setMargins(DensityUtil2.dip2px(context, 15), 0, DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 8));
		itemsLayout.setLayoutParams(itemsLayoutParams);
		mainLayout.addView(itemsLayout, itemsLayoutParams);

		// 输入手机号
		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setOrientation(VERTICAL);
		itemsLayout.addView(phoneLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 48)));
		LinearLayout phoneSubLayout = new LinearLayout(context);
		phoneSubLayout.setGravity(Gravity.CENTER_VERTICAL);
		phoneSubLayout.setClickable(true);
		phoneLayout.addView(phoneSubLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 45)));
		phoneIcon= new ImageView(context);
		// The phone row starts with its selected icon and line, while the code and lock rows start
		// with default ones, matching the focus that phoneInput requests below.
		phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(context));
		int margin_left_right = DensityUtil2.dip2px(context, 10);
		LinearLayout.LayoutParams phoneIconParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 16), DensityUtil2.dip2px(context, 22));
		phoneIconParams.setMargins(margin_left_right, 0, margin_left_right, 0);
		phoneSubLayout.addView(phoneIcon, phoneIconParams);
		// A phone number left in SdkContext by another page pre-fills this field and is then reset
		// to an empty string, so it is used only once; null or empty leaves the field blank.
		String phoneStr = SdkContext.getInstance(context).pendingPhone; 
		phoneInput = new InputField(context);
		phoneInput.setHint("请输入手机号");
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setBackgroundDrawable(null);
		phoneInput.requestFocus();
		phoneInput.setSingleLine();
		if (phoneStr != null && !phoneStr.equals("")) {
			phoneInput.setText(phoneStr);
			SdkContext.getInstance(context).pendingPhone="";
		}
		// Caps typing at 20 characters; validatePhone later still demands exactly 11 digits.
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		phoneInput.setHintTextColor(0xffa1a1a1);
		phoneInput.setPadding(DensityUtil2.dip2px(context, 5), 0, 0, DensityUtil2.dip2px(context, 2));
		phoneInput.setOnFocusChangeListener(new PhoneRegisterPhoneFocusListener(this, context));
		InputHelper.init(phoneInput);
		LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		phoneInputParams.setMargins(0, 0, DensityUtil2.dip2px(context, 15), 0);
		phoneSubLayout.addView(phoneInput, phoneInputParams);
		phoneLine = new ImageView(context);
		phoneLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
		LinearLayout.LayoutParams phoneLineParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 1));
		phoneLayout.addView(phoneLine, phoneLineParams);

		// 验证码
		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(VERTICAL);
		itemsLayout.addView(codeLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 50)));
		LinearLayout codeSubLayout = new LinearLayout(context);
		codeSubLayout.setGravity(Gravity.CENTER_VERTICAL);
		codeLayout.addView(codeSubLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 45)));
		codeIcon = new ImageView(context);
		codeIcon.setBackgroundDrawable(DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context));
		margin_left_right = DensityUtil2.dip2px(context, 10);
		LinearLayout.LayoutParams codeIconParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 20), DensityUtil2.dip2px(context, 22));
		// The 4 is subtracted after the dp conversion, so it is in raw pixels: if 10 dp converts
		// to 20 px, the left margin is 16 px while the right stays 20 px.
		codeIconParams.setMargins(margin_left_right - 4, 0, margin_left_right, 0);
		codeSubLayout.addView(codeIcon, codeIconParams);
		// Same one-shot hand-over as the phone number: a pending code fills the field and is then
		// reset to empty.
		String codeStr = SdkContext.getInstance(context).pendingCode;
		codeInput = new InputField(context);
		codeInput.setBackgroundDrawable(null);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setHint("请输入验证码");
		if (codeStr != null && !codeStr.equals("")) {
			codeInput.setText(codeStr);
			SdkContext.getInstance(context).pendingCode = "";
		}
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		codeInput.setHintTextColor(0xffa1a1a1);
		codeInput.setPadding(DensityUtil2.dip2px(context, 3), 0, DensityUtil2.dip2px(context, 15), 0);
		codeInput.setOnFocusChangeListener(new PhoneRegisterCodeFocusListener(this, context));
		InputHelper.init(codeInput);
		// Width 0 with weights 6 and 4 splits the space after the icon 60/40 between the code
		// input and the button; with 200 px free, the input gets 120 px and the button 80 px.
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 6);
		codeSubLayout.addView(codeInput, codeInputParams);
		getCodeButton = new Button(context);
		getCodeButton.setText("获取验证码");
		getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setBackgroundDrawable(DrawableRes.createSelector( context,DrawableRes.YX_DL_YZM_RIGHT_DEFAULT, DrawableRes.YX_DL_YZM_RIGHT_PRESSED, DrawableRes.YX_DL_YZM_RIGHT_FOCUSED));
		getCodeButton.setTextColor(0xffffffff);
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		LinearLayout.LayoutParams getCodeParams = new LinearLayout.LayoutParams(0, DensityUtil2.dip2px(context, 40), 4);
		codeSubLayout.addView(getCodeButton, getCodeParams);
		codeLine = new ImageView(context);
		codeLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams codeLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 1));
		codeLayout.addView(codeLine, codeLineParams);

		// 密码
		LinearLayout passwordLayout = new LinearLayout(context);
		passwordLayout.setOrientation(VERTICAL);
		itemsLayout.addView(passwordLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 48)));
		LinearLayout subPasswordLayout = new LinearLayout(context);
		subPasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
		passwordLayout.addView(subPasswordLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 45)));
		lockIcon = new ImageView(context);
		lockIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		margin_left_right = DensityUtil2.dip2px(context, 10);
		LinearLayout.LayoutParams lockIconParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 18), DensityUtil2.dip2px(context, 20));
		lockIconParams.setMargins(margin_left_right, 0, margin_left_right, 0);
		subPasswordLayout.addView(lockIcon, lockIconParams);
		int editTextMargin = DensityUtil2.dip2px(context, 10);
		passwordInput = new InputField(context);
		this.passwordInput.setHint("设置登录密码");
		this.passwordInput.setSingleLine(true);
		// The plain text class matches passwordVisible starting true, so the password shows in
		// clear until the eye toggle is used.
		this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		this.passwordInput.setHintTextColor(0xffa1a1a1);
		this.passwordInput.setBackgroundDrawable(null);
		this.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		this.passwordInput.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, DensityUtil2.dip2px(context, 2));
		this.passwordInput.setOnFocusChangeListener(new PhoneRegisterPasswordFocusListener(this, context));
		InputHelper.init(passwordInput);
		// Width 0 with weight 1 lets the field take whatever the lock icon and the 37 dp toggle
		// area leave.
		LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
		// The top and bottom margins are half of editTextMargin in pixels, rounded down by integer
		// division, so 21 px gives 10 px above and below and 21 px on the right.
		passwordParams.setMargins(0, editTextMargin / 2, editTextMargin, editTextMargin / 2);
		subPasswordLayout.addView(passwordInput, passwordParams);
		LinearLayout passwordToggleLayout = new LinearLayout(context);
		passwordToggleLayout.setGravity(Gravity.CENTER);
		// The 37 dp wrapper has its own click listener, so taps beside the 20 by 11 dp eye icon
		// are caught as well.
		passwordToggleLayout.setOnClickListener(new PasswordToggleLayoutListener(this));
		subPasswordLayout.addView(passwordToggleLayout, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 37), LayoutParams.FILL_PARENT));
		passwordToggle = new ImageButton(context);
		passwordToggle.setBackgroundColor(Color.TRANSPARENT);
		passwordToggle.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
		passwordToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Hidden at start; setPasswordToggleVisible shows it and keeps passwordToggleShown in
		// step.
		passwordToggle.setVisibility(View.GONE);
		passwordToggle.setOnClickListener(new PasswordObserveClickListener(this));
		LinearLayout.LayoutParams passwordToggleParams = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 20), DensityUtil2.dip2px(context, 11));
		passwordToggleParams.setMargins(0, 0, DensityUtil2.dip2px(context, 12), 0);
		passwordToggleLayout.addView(passwordToggle, passwordToggleParams);
		passwordLine = new ImageView(context);
		passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams passwordLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 1));
		passwordLayout.addView(passwordLine, passwordLineParams);
		
		// 密码下方确认按钮
		Button submitButton = new Button(context);
		submitButton.setTextColor(0xffffffff);
		submitButton.setText("确认");
		submitButton.setBackgroundDrawable(DrawableRes.createSelector( this.context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// The submit listener validates all three fields and calls showLoading only when every
		// check passes.
		submitButton.setOnClickListener(new PhoneRegisterSubmitListener(this, context));
		
		LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 43));
		submitParams.topMargin = DensityUtil2.dip2px(context, 8);
		itemsLayout.addView(submitButton, submitParams);

		// 协议
		RelativeLayout agreementLayout = new RelativeLayout(context);
		agreementLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil2.dip2px(context, 35));
		agreementParams.topMargin = DensityUtil2.dip2px(context, 5);
		itemsLayout.addView(agreementLayout, agreementParams);
		TextView agreementTextView = new TextView(context);
		// An id is needed so that the button's RIGHT_OF rule below can point at this text view.
		agreementTextView.setId(323);
		agreementTextView.setText("注册即同意");
		agreementTextView.setTextColor(0xff7f7f7f);
		agreementTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		agreementLayout.addView(agreementTextView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Button agreementButton = new Button(context);
		// The channel setting picks which agreement title the link shows; the same listener opens
		// it either way.
		if (ChannelUtil.useGameAgreement()) {
			agreementButton.setText("本游戏服务协议");
		} else {
			agreementButton.setText("星辰游戏用户服务协议");
		}
		agreementButton.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
		agreementButton.setTextColor(0xff2d90ff);
		agreementButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		agreementButton.setPadding(0, 0, 0, 0);
		agreementButton.setOnClickListener(new PhoneRegisterAgreementListener(this, context));
		RelativeLayout.LayoutParams agreementButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementButtonParams.addRule(RelativeLayout.RIGHT_OF, agreementTextView.getId());
		agreementLayout.addView(agreementButton, agreementButtonParams);

		// 用户名注册
		Button registerButton = new Button(this.context);
		registerButton.setText("用户名注册");
		registerButton.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
		registerButton.setTextColor(0xff23b260);
		registerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		registerButton.setPadding(0, 0, 0, 0);
		registerButton.setOnClickListener(new UserNameRegisterListener(this, context));
		RelativeLayout.LayoutParams registerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the right edge of the same row, independent of the agreement text on the left.
		registerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreementLayout.addView(registerButton, registerParams);
	}

	/**
	 * Builds a RegisterCallback for this page and passes the task made by the factory to
	 * setCurrentTask, so any earlier registration task is cancelled before this one is tracked.
	 */
	void submitRegister(String phone, String password, String verify, String phoneDeviceId, String code) {
		RegisterCallback registerCallback = new RegisterCallback(this);
		setCurrentTask(RegisterTaskFactory.create(accountStore, registerCallback, this, phone, password, verify, phoneDeviceId, code));
	}

	/**
	 * Does nothing when passwordToggle is null, which is the case only before buildLayout has
	 * created it.
	 */
	void setPasswordToggleVisible(boolean visible) {
		if (passwordToggle != null) {
			if (visible) {
				passwordToggleShown = true;
				passwordToggle.setVisibility(VISIBLE);
			} else {
				passwordToggleShown = false;
				passwordToggle.setVisibility(GONE);
			}
		}
	}
	/**
	 * 密码下方眼睛图标的点击
	 */
	void togglePasswordVisibility(boolean hide, Context context) {
		// hide true switches the field to password masking with the closed-eye icon; false returns
		// it to plain text with the open-eye icon.
		if (hide) {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordToggle.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
			passwordVisible = false;
			// setInputType can move the cursor, so each branch puts it back at the end, using the
			// trimmed length as the index; the step is skipped when the trimmed text is empty.
			if (!isPasswordEmpty()) {
				passwordInput.setSelection(getEdtContent().length());
			}
		} else {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
			passwordToggle.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
			passwordVisible = true;
			if (!isPasswordEmpty()) {
				passwordInput.setSelection(getEdtContent().length());
			}
		}
	}

	/**
	 * Both parameters are ignored. Login reuses the phoneNumber and password stored at submit time,
	 * then the SDK context is closed.
	 */
	private void onRegisterSuccess(boolean isSuccess, String msg) {
		// The cancel call is wrapped so that any failure is only logged by class name, and the
		// login still goes ahead.
		try {
			progressDialog.cancel();
		} catch (Exception e) {
			Logger.log(e.getClass().getName());
		}
		// resultCode is set on host before the login call is made.
		host.resultCode=0;
			accountStore.loginAfterRegister(host.getEnv().getParent(SdkCore.class.getName()),true,phoneNumber,password,registerType);
			Toast.makeText(this.context, "注册成功", Toast.LENGTH_SHORT).show();
			// Closing the SDK context comes last, after the login call and the toast have been
			// issued.
			SdkContext.close(this.context);
	}

	/**
	 * 验证号码是否规范
	 */
	boolean validatePhone(String phone) {
		// Empty input, null included, gets the 11-digit prompt and returns false.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this.context, "请输入11位手机号码", Toast.LENGTH_LONG).show();
		} else {
			// The pattern is tested on the phoneNumber field, which the submit listener has just
			// set to the same trimmed text: a 1, then a digit from 3 to 9, then nine digits, 11 in
			// all; 13812345678 passes, 12812345678 fails at the second digit and any 12-digit
			// number fails on length.
			if (!phoneNumber.matches("^[1][3-9][0-9]{9}$")) {
				Toast.makeText(this.context, "请输入正确的11位手机号码", Toast.LENGTH_LONG).show();
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断密码是否为空，首尾空格不计入
	 */
	private boolean isPasswordEmpty() {
		return TextUtils.isEmpty(getEdtContent());
	}

	/**
	 * 完成注册
	 */
	private void finishRegister() {
		// Always reports success to onRegisterSuccess; handleRegisterResponse calls it only for a
		// successful response.
		onRegisterSuccess(true, null);
	}

	/**
	 * Shows the progress dialog on the host activity, then posts registerTask with zero delay.
	 * The task runs on the next handler turn, not inline.
	 */
	final void showLoading() {// 显示进度框并开始倒计时
		progressDialog = new PhoneRegisteringDialog(this, host.getActivity());
		progressDialog.show();
		// The dialog is already on screen when registerTask runs, because it is shown before the
		// task is posted.
		handler.postDelayed(registerTask, 0);
	}

	private String getEdtContent() {
		// Trimmed password text, used both for the empty check and as the cursor index after
		// toggling.
		return passwordInput.getText().toString().trim();
	}

	protected void cancelCurrentTask() {
		// Cancels the task only if it is not already cancelled, and always clears the field, so a
		// later getCurrentTask returns null.
		if (currentTask != null) {
			if (!currentTask.isCancelled()) {
				this.currentTask.cancel(true);
			}
			currentTask = null;
		}
	}

	/**
	 * Swaps the view's background between the two given drawables by focus state; the caller
	 * chooses both drawables.
	 */
	public void setStateBackground(View view, boolean isFocused, Context context, Drawable focusDrawable, Drawable unSelectDrawable) {
		if (isFocused) {
			view.setBackgroundDrawable(focusDrawable);
		} else {
			view.setBackgroundDrawable(unSelectDrawable);
		}
	}

	/**
	 * Success goes through finishRegister, which also closes the dialog; failure closes the dialog
	 * here, then shows the server's message if there is one, else a generic network message.
	 */
	protected void handleRegisterResponse(ApiResponse response) {
		if (response.isSuccess()) {
			this.finishRegister();
		} else {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
				Logger.log(e.getClass().getName());
			}
			if (response.hasMessage()) {
					Toast.makeText(this.context, response.getMessage(), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.context, "请确认您的网络是否正常后再尝试，如需帮助请联系客服！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true and clears the slot only for the task that is still tracked and not cancelled;
	 * a task that was replaced or cancelled gets false, so its caller can drop the result.
	 */
	protected boolean completeTask(AsyncTask task) {
		boolean canExecute = false;
		if (this.isCurrentTask(task)) {
			this.currentTask = null;
			canExecute = true;
		}

		return canExecute;
	}

	protected boolean isCurrentTask(AsyncTask task) {
		return task == this.getCurrentTask();
	}

	/**
	 * A cancelled task reads as no task, so isCurrentTask fails for it even while the field still
	 * holds it.
	 */
	protected AsyncTask getCurrentTask() {
		return this.currentTask != null && !this.currentTask.isCancelled() ? this.currentTask : null;
	}

	protected void setCurrentTask(AsyncTask task) {
		// Cancelling first keeps at most one live task between a new submit and an older one still
		// running.
		cancelCurrentTask();
		this.currentTask = task;
	}

}
