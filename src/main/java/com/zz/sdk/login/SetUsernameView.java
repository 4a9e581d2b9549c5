/*
 * Builds, entirely in code, the screen where a user sets a login username and password: a title
 * row with a back control, a hint line, two underlined input rows and a finish button. The view
 * only lays out widgets and holds shared state. Click and focus behaviour lives in listener
 * objects that are given this view and can reach its package-visible fields, such as the edits,
 * icons, lines and passwordHidden. setFocusBackground, setObserveButtonVisible and
 * togglePasswordVisibility are the package-level helpers for restyling a row, showing the toggle
 * button and switching the password between masked and plain text.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.ui.widget.InputField;

/**
 * 设置登录用户名界面
 */
public class SetUsernameView extends LinearLayout {

	/**
	 * Both are created in buildLayout as InputField instances and are typed here as EditText.
	 */
	EditText usernameEdit, passwordEdit;
	/**
	 * Row icons: the user icon starts in its selected style and the lock icon in its default
	 * style, matching the focus requested on usernameEdit.
	 */
	ImageView userIcon, lockIcon;
	/**
	 * The 1dp underlines under each row follow the same start styles as the icons.
	 */
	ImageView passwordLine, usernameLine;
	/**
	 * Created GONE in buildLayout. Within this class only setObserveButtonVisible makes it
	 * visible, and togglePasswordVisibility swaps its image.
	 */
	private ImageButton observeButton;
	String username, password;
	/**
	 * Read once from AccountManager in the constructor, before the layout is built.
	 */
	public String alias;
	/**
	 * togglePasswordVisibility sets this in the same step as passwordEdit's input type, so the
	 * flag matches whether the field is masked.
	 */
	boolean passwordHidden = true;
	/** 密码是否必填项 */
	boolean passwordRequired = false;
	/** 用户名是否必填项,默认用户名非必填项 */
	boolean usernameRequired = false;
	/** The binding screen's flags that led here (NoPhoneClickListener); back (ExchangeClickListener) rebuilds it with them */
	boolean needAlias, needId;
	/**
	 * Bound to the Looper of the thread that constructs the view, so runnables posted to it run on
	 * that thread.
	 */
	Handler handler = new Handler();
	/** 是否显示"》"按钮，默认不显示 */
	boolean observeButtonVisible = false;
	ResultCallback listener;
	AccountManager accountManager;
	/** 网络请求操作类 */
	AccountApi accountApi;

	/**
	 * The account manager, alias and API are fetched before buildLayout, so they are already set
	 * when any listener created there first fires. The session state is written last.
	 */
	public SetUsernameView(Context context, ResultCallback listener) {
		super(context);
		this.listener = listener;
		this.accountManager = AccountManager.getInstance(context);
		this.alias = accountManager.getAlias();
		this.accountApi = AccountApi.getInstance(context);
		buildLayout(context);
		// 记录当前页面
		SdkContext.getInstance(context).sessionState = 14;
	}

	/**
	 * 构造方法，可以指定用户名或密码是否必填项
	 * 
	 * @param context
	 * @param listener
	 * @param usernameRequired
	 *            用户名是否必填项
	 * @param passwordRequired
	 *            密码是否必填项
	 */
	public SetUsernameView(Context context, ResultCallback listener,boolean usernameRequired ,boolean passwordRequired) {
		// Delegates first, so buildLayout runs while both flags still hold their false defaults.
		// buildLayout never reads them, so only code that runs after construction sees the values
		// passed here.
		this(context, listener);
		this.usernameRequired=usernameRequired;
		this.passwordRequired=passwordRequired;
		
		
	}

	/**
	 * Creates the whole widget tree once, from the constructor. Every size is given in dp and
	 * converted to pixels with DensityUtil2.dip2px, and the fields that listeners touch are
	 * assigned along the way.
	 */
	private void buildLayout(final Context context) {
		LinearLayout.LayoutParams params;
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(parentLayout, params);

		// 标题
		LinearLayout titleContainer = new LinearLayout(context);
		titleContainer.setOrientation(LinearLayout.VERTICAL);
		// The title block is fixed at 300dp by 65dp, and the 50dp title row inside it leaves 15dp
		// free below.
		params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 300), DensityUtil2.dip2px(context, 65));
		parentLayout.addView(titleContainer, params);

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleContainer.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 50)));

		// 标题左上角上一步
		LinearLayout backLayout = new LinearLayout(context);
		backLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The 30dp back area and the arrow inside it each get their own ExchangeClickListener, so
		// a tap on either one leads to the same handling.
		backLayout.setOnClickListener(new ExchangeClickListener(this, context));
		// This value is used as the back area's width: 30dp.
		int padding = DensityUtil2.dip2px(context, 30);
		titleLayout.addView(backLayout, new LinearLayout.LayoutParams(padding, LayoutParams.MATCH_PARENT));
		ImageButton back = new ImageButton(context);
		back.setBackgroundDrawable(DrawableRes.createStateList(context,DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED,DrawableRes.DL_BTN_RETURN_FOCUSED));
		back.setScaleType(ScaleType.CENTER_INSIDE);
		back.setOnClickListener(new ExchangeClickListener(this,context));
		params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 18));
		// The 15dp left margin places the 14x18dp arrow inside the 30dp area.
		params.setMargins(DensityUtil2.dip2px(context, 15), 0, 0, 0);
		backLayout.addView(back, params);

		// 标题中间标题
		TextView title = new TextView(context);
		title.setText("\u8bbe\u7f6e\u767b\u5f55\u7528\u6237\u540d");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 lets the title take all the width left between the 30dp back area and the 40dp
		// right icon, and centres its text there.
		titleLayout.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));

		// 标题右侧图标
		ImageView rightIcon = new ImageView(context);
		// No image is set on this icon here, but it still reserves 40dp at the row's right end.
		rightIcon.setScaleType(ScaleType.CENTER_INSIDE);
		titleLayout.addView(rightIcon, new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 40),
				DensityUtil2.dip2px(context, 18)));

		// 输入区整体布局
		LinearLayout inputContainer = new LinearLayout(context);
		inputContainer.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 15dp side margins and a 25dp bottom margin surround all the inputs and the button.
		params.setMargins(DensityUtil2.dip2px(context, 15), 0,
				DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 25));
		parentLayout.addView(inputContainer, params);

		// 提示信息
		LinearLayout hintLayout = new LinearLayout(context);
		hintLayout.setGravity(Gravity.CENTER_VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		hintLayout.setLayoutParams(params);
		// addView applies the params passed to it, which are the same object set on the line
		// above.
		inputContainer.addView(hintLayout, params);
		ImageView hintIcon = new ImageView(context);
		hintIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON
				.getDrawable(context));
		hintIcon.setScaleType(ScaleType.CENTER_INSIDE);
		hintLayout.addView(hintIcon, new LinearLayout.LayoutParams(
				DensityUtil2.dip2px(context, 12), DensityUtil2.dip2px(
						context, 12)));

		TextView hintText = new TextView(context);
		hintText.setText("\u7528\u6237\u540d\u53ef\u76f4\u63a5\u7528\u6765\u767b\u5f55\u60a8\u7684\u8d26\u53f7");
		hintText.setTextColor(0XFF777777);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(DensityUtil2.dip2px(context, 10), 0, 0, 0);
		hintLayout.addView(hintText, params);

		// 用户名 布局
		LinearLayout usernameLayout = new LinearLayout(context);
		usernameLayout.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 53));
		// Each row is 53dp tall, holding a 47dp input row plus a 1dp underline, which leaves 5dp
		// unused below the line.
		params.topMargin = DensityUtil2.dip2px(context, 5);
		inputContainer.addView(usernameLayout, params);

		// 用户名输入布局
		LinearLayout usernameInputLayout = new LinearLayout(context);
		usernameInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		usernameInputLayout.setClickable(true);
		LinearLayout.LayoutParams paramsInputLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context,
						47));
		usernameLayout.addView(usernameInputLayout, paramsInputLayout);

		userIcon = new ImageView(context);
		// Starts in the selected style because usernameEdit requests focus below.
		userIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED
				.getDrawable(context));
		int px10 = DensityUtil2.dip2px(context, 10);
		params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 18),
				DensityUtil2.dip2px(context, 20));
		params.setMargins(px10, 0, px10, 0);
		usernameInputLayout.addView(userIcon, params);

		// 用户名输入框
		usernameEdit = new InputField(context);
		usernameEdit.setHint("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
		usernameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		usernameEdit.setHintTextColor(0XFFA1A1A1);
		usernameEdit.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, 0);
		usernameEdit.setBackgroundDrawable(null);
		usernameEdit.setSingleLine();
		usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Focus is requested before the field is attached to a parent, and the icon and line are
		// pre-set to the focused look to match.
		usernameEdit.requestFocus();
		// FocusHighlightListener gets this view and the context, so it can reach the username icon
		// and line fields.
		usernameEdit.setOnFocusChangeListener(new FocusHighlightListener(this,context));
		InputHelper.setupEditText(usernameEdit);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 47));
		params.setMargins(DensityUtil2.dip2px(context, 5), 0,
				DensityUtil2.dip2px(context, 15), 0);
		usernameInputLayout.addView(usernameEdit, params);

		// 用户名底部横线
		usernameLine = new ImageView(context);
		// The username line starts selected, like the icon, because the username field is the one
		// given focus first.
		usernameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED
				.getDrawable(context));
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 1));
		usernameLayout.addView(usernameLine, params);

		// 密码布局
		LinearLayout passwordLayout = new LinearLayout(context);
		passwordLayout.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 53));
		// Unlike the username row, no top margin is set here, so the password row sits directly
		// under the username row's unused 5dp.
		inputContainer.addView(passwordLayout, params);

		// 密码输入布局
		LinearLayout passwordInputLayout = new LinearLayout(context);
		passwordInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		passwordInputLayout.setClickable(true);
		LinearLayout.LayoutParams paramPasswordInputLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context,
						47));
		passwordLayout.addView(passwordInputLayout, paramPasswordInputLayout);

		lockIcon = new ImageView(context);
		// Starts in the default style because the password field does not hold the initial focus.
		lockIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT
				.getDrawable(context));
		int px_10 = DensityUtil2.dip2px(context, 10);
		params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 18),
				DensityUtil2.dip2px(context, 20));
		params.setMargins(px_10, 0, px_10, 0);
		passwordInputLayout.addView(lockIcon, params);

		// 设置新登录密码密码框
		passwordEdit = new InputField(context);
		passwordEdit.setHint("\u8bbe\u7f6e\u65b0\u767b\u5f55\u5bc6\u7801");
		passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		passwordEdit.setHintTextColor(0XFFA1A1A1);
		passwordEdit.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, 0);

		passwordEdit.setBackgroundDrawable(null);
		passwordEdit.setSingleLine();
		// Starts masked, as passwordHidden says, until togglePasswordVisibility changes the input
		// type.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// SetUsernamePasswordFocusListener gets this view, so it can reach the password icon and
		// line fields and the observe button helper.
		passwordEdit.setOnFocusChangeListener(new SetUsernamePasswordFocusListener(this, context));
		// Zero width with weight 1 makes the password field fill whatever the 37dp toggle area
		// leaves. The username field has no such neighbour and simply matches its parent.
		paramsInputLayout = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		paramsInputLayout.setMargins(DensityUtil2.dip2px(context, 5), 0,
				DensityUtil2.dip2px(context, 15), 0);
		passwordInputLayout.addView(passwordEdit, paramsInputLayout);

		// 显示密码相关布局
		LinearLayout reViewLayout = new LinearLayout(context);
		reViewLayout.setGravity(Gravity.CENTER);
		// The 37dp area and the 20x11dp button inside it have separate listeners,
		// SetUsernameObserveListener and ObserveClickListener, so the tap target is larger than
		// the button itself.
		reViewLayout.setOnClickListener(new SetUsernameObserveListener(this, context));
		passwordInputLayout.addView(reViewLayout, new LinearLayout.LayoutParams(
				DensityUtil2.dip2px(context, 37), LayoutParams.MATCH_PARENT));
		// 切换密码明文/密文的"》"按钮，获得焦点时才显示
		observeButton = new ImageButton(context);
		observeButton.setBackgroundColor(Color.TRANSPARENT);
		// This replaces the transparent background set on the line above with
		// DL_LOGIN_DISOBSERVE_BTN_NORMAL, the same image togglePasswordVisibility uses for the
		// masked state.
		observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
		// GONE rather than INVISIBLE, so the toggle takes no space until
		// setObserveButtonVisible(true) is called. observeButtonVisible's false default matches
		// this.
		observeButton.setVisibility(View.GONE);
		observeButton.setScaleType(ScaleType.CENTER_INSIDE);
		observeButton.setOnClickListener(new ObserveClickListener(this, context));
		params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 20), DensityUtil2.dip2px(context, 11));
		params.setMargins(0, 0, DensityUtil2.dip2px(context, 12), 0);
		reViewLayout.addView(observeButton, params);

		// 密码底部横线
		passwordLine = new ImageView(context);
		// Starts in the default style, like the lock icon, since the username field holds focus at
		// first.
		passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT
				.getDrawable(context));
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 1));
		passwordLayout.addView(passwordLine, params);

		// 完成并进入游戏按钮
		Button finishSetButton = new Button(context);
		finishSetButton.setTextColor(0xFFFFFFFF);
		finishSetButton.setText("\u5b8c\u6210\u5e76\u8fdb\u5165\u6e38\u620f");
		finishSetButton.setBackgroundDrawable(DrawableRes.createStateList(context, DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		finishSetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// All input checks and the request run in SetUsernameSubmitListener; this view only supplies
		// the fields.
		finishSetButton.setOnClickListener(new SetUsernameSubmitListener(this,context));
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(context, 53));
		// A 17dp gap separates the password row from the 53dp finish button.
		params.topMargin = DensityUtil2.dip2px(context, 17);
		inputContainer.addView(finishSetButton, params);

	}

	/**
	 * Sets the view's background to focusDrawable when hasFocus is true and to nofocusDrawable
	 * otherwise. The context argument is not read, and both drawables come from the caller.
	 */
	final void setFocusBackground(View view, boolean hasFocus, Context context, Drawable focusDrawable, Drawable nofocusDrawable) {

		if (hasFocus) {
			view.setBackgroundDrawable(focusDrawable);

		} else {
			view.setBackgroundDrawable(nofocusDrawable);
		}

	}

	/**
	 * 修改按钮可见状态
	 * 
	 * @param visible
	 */
	void setObserveButtonVisible(boolean visible) {

		// Returns without touching observeButtonVisible when the button is missing, so the flag
		// never claims a state the view does not have. After buildLayout the button always exists.
		if (observeButton == null) {
			return;
		}
		// The flag and the visibility are written together: true gives VISIBLE and false gives
		// GONE, so a hidden button frees its 20dp width plus its 12dp margin.
		if (visible) {
			observeButtonVisible = true;
			observeButton.setVisibility(View.VISIBLE);
		} else {
			observeButtonVisible = false;
			observeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 修改密码框内文字可见
	 * 
	 * @param visible
	 */
	final void togglePasswordVisibility(boolean visible, Context context) {

		// Each branch sets three things together: the input type, the button image and
		// passwordHidden. So after any call the flag, the image and the masking agree, and
		// visible=false leads back to the masked state the field starts in.
		if (!visible) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
			passwordHidden = true;
			// The cursor goes to index = trimmed length, which never exceeds the text length and
			// so is always in range. It is the true end only when there is no trailing space: for
			// "abc " the index is 3, before the space.
			if (!isPasswordEmpty())
				passwordEdit.setSelection(getEdtContent().length());

		} else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
			passwordHidden = false;
			if (!isPasswordEmpty())
				passwordEdit.setSelection(getEdtContent().length());

		}

	}

	/**
	 * Whitespace-only text counts as empty, because getEdtContent trims before TextUtils.isEmpty
	 * checks it, and setSelection is then skipped.
	 */
	private boolean isPasswordEmpty() {
		return TextUtils.isEmpty(getEdtContent());
	}

	/**
	 * The trimmed password text, used only for the emptiness check and the cursor index.
	 */
	private String getEdtContent() {
		return passwordEdit.getText().toString().trim();
	}

}
