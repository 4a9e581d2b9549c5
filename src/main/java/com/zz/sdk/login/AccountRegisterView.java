/*
 * Builds and drives an account registration form: a header with back, title and a right-hand
 * button, account and password inputs with icons, underlines and a show/hide toggle, a confirm
 * button and an agreement link. showLoading opens a RegisteringDialog and posts registerTask,
 * while startRegister launches an AccountTask with a RegisterTaskCallback and records it as the
 * single current task. When the callback fires, completeTask drops results from superseded or
 * cancelled tasks. onRegisterResult then either runs finishRegister, which saves the account and
 * clears the shared SdkContext session, or cancels the dialog and shows an error. Package-private
 * and protected members are reachable from other classes in this package, such as
 * RegisterTaskCallback.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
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
import android.widget.Toast;

import com.zz.sdk.SdkCore;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.Logger;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.ui.widget.InputField;

public class AccountRegisterView extends LinearLayout {
	/**
	 * Keys for createLayoutParams, which pairs each with a width and height.
	 */
	protected static final int MODE_WRAP_CONTENT = 0;
	protected static final int MODE_MATCH_PARENT = 1;
	protected static final int MODE_CUSTOM = 2;
	protected static final int MODE_WRAP_HEIGHT = 3;
	Context context;
	/**
	 * Created with no looper argument, so it binds to the thread that constructs this view, and
	 * registerTask runs there.
	 */
	private Handler handler = new Handler();
	EditText accountField;
	String account;
	EditText passwordField;
	String password;
	boolean passwordVisible = true;
	/**
	 * Mirrors the toggle button's visibility; only setToggleVisible changes it.
	 */
	private boolean toggleVisible = false;
	/**
	 * Receives the outcome: it supplies the activity for the dialog and the env for saveAccount,
	 * and gets resultCode 0 on success.
	 */
	ResultCallback host;
	private ImageButton togglePasswordButton;
	/**
	 * At most one request is tracked; setCurrentTask cancels the previous one, and getCurrentTask
	 * treats a cancelled task as none.
	 */
	private AsyncTask currentTask;
	private int accountType;
	private AccountManager loginManager;
	/**
	 * Replaced on each showLoading call and cancelled on both result paths.
	 */
	RegisteringDialog loadingDialog;
	ImageView accountIcon;
	ImageView accountLine;
	ImageView passwordIcon;
	ImageView passwordLine;
	/**
	 * Posted by showLoading rather than run inline.
	 */
	private Runnable registerTask = new AccountRegisterRequestRunnable(this);

	/**
	 * buildLayout runs before loginManager and host are assigned, so nothing it triggers while
	 * building can rely on them.
	 */
	public AccountRegisterView(Context context, ResultCallback host) {
		super(context);
		this.context = context;
		this.buildLayout(context);
		SdkContext.getSession(context).sessionState = 3;
		this.loginManager = AccountManager.getInstance(context);
		this.host = host;
	}

	/**
	 * Mode 2 shares the default branch, so any unknown mode, such as 7, yields WRAP_CONTENT for
	 * both sizes; 0 is wrap width with match height, 1 is match for both, and 3 is match width
	 * with wrap height.
	 */
	protected static LayoutParams createLayoutParams(int mode) {
		switch (mode) {
			case 0 :
				return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			case 1 :
				return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			case 2 :
			default :
				return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			case 3 :
				return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	private void buildLayout(Context context) {
		LinearLayout layoutMain = new LinearLayout(context);
		layoutMain.setOrientation(LinearLayout.VERTICAL);
		this.addView(layoutMain, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout layoutAccount = new LinearLayout(context);
		layoutAccount.setOrientation(LinearLayout.VERTICAL);
		layoutMain.addView(layoutAccount, new LayoutParams(DensityUtil2.dp(context, 300.0F), DensityUtil2.dp(context, 45.0F)));
		LinearLayout layoutHead = new LinearLayout(context);
		layoutHead.setGravity(Gravity.CENTER_VERTICAL);
		layoutAccount.addView(layoutHead, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 45.0F)));
		LinearLayout llBack = new LinearLayout(context);
		llBack.setGravity(Gravity.CENTER_VERTICAL);
		// The 40 dp wrapper and the 14 by 18 dp icon inside it have separate listeners, so a tap
		// on the icon and a tap beside it go to different handlers.
		llBack.setOnClickListener(new AccountRegisterBackLayoutListener(this, context));
		layoutHead.addView(llBack, new LayoutParams(DensityUtil2.dp(context, 40.0F), LayoutParams.MATCH_PARENT));
		ImageButton btnBack = new ImageButton(context);
		btnBack.setBackgroundDrawable(DrawableRes.selector(this.context, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
		btnBack.setScaleType(ScaleType.CENTER_INSIDE);
		btnBack.setOnClickListener(new OpenAuthPageClickListener(this, context));
		LayoutParams lpBack = new LayoutParams(DensityUtil2.dp(context, 14.0F), DensityUtil2.dp(context, 18.0F));
		lpBack.setMargins(DensityUtil2.dp(context, 15.0F), 0, 0, 0);
		llBack.addView(btnBack, lpBack);
		TextView tv = new TextView(context);
		tv.setText("注册账号");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.resolve());
		// Weight 1 lets the title take all the space between the back area and the right-hand
		// button.
		layoutHead.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
		ImageButton closeButton = new ImageButton(context);
		closeButton.setScaleType(ScaleType.CENTER_INSIDE);
		closeButton.setBackgroundDrawable(DrawableRes.selector(this.context, DrawableRes.DL_REALNAME_BTN_NORMAL,
						DrawableRes.DL_REALNAME_BTN_PRESSED));
		// Despite the variable name, this button's clicks go to OpenRealNameClickListener.
		closeButton.setOnClickListener(new OpenRealNameClickListener(this, context));
		LayoutParams lpVisit = new LayoutParams(DensityUtil2.dp(context, 47.0F), DensityUtil2.dp(context, 20.0F));
		lpVisit.rightMargin = DensityUtil2.dp(context, 10.0F);
		layoutHead.addView(closeButton, lpVisit);
		LinearLayout layoutInput = new LinearLayout(context);
		layoutInput.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 11.0F), DensityUtil2.dp(context, 15.0F), DensityUtil2.dp(context, 8.0F));
		layoutInput.setLayoutParams(params);
		layoutMain.addView(layoutInput, params);
		LinearLayout layoutAccountCommon = new LinearLayout(context);
		layoutAccountCommon.setOrientation(LinearLayout.VERTICAL);
		layoutInput.addView(layoutAccountCommon, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 53.0F)));
		LinearLayout layoutAccountClick = new LinearLayout(context);
		layoutAccountClick.setGravity(Gravity.CENTER_VERTICAL);
		layoutAccountClick.setClickable(true);
		layoutAccountCommon.addView(layoutAccountClick, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 47.0F)));
		this.accountIcon = new ImageView(context);
		int m = DensityUtil2.dp(context, 5.0F);
		LayoutParams acp = new LayoutParams(DensityUtil2.dp(context, 18.0F), DensityUtil2.dp(context, 20.0F));
		acp.setMargins(m, 0, m, 0);
		this.accountIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.resolve(context));
		layoutAccountClick.addView(this.accountIcon, acp);
		// A saved account from the session pre-fills the field once; the session value is then
		// reset to an empty string, so the next form built starts blank.
		String svAccount = SdkContext.getSession(context).savedAccount;
		this.accountField = new InputField(context);
		this.accountField.setHint("请输入账号");
		this.accountField.setBackgroundDrawable(null);
		this.accountField.requestFocus();
		this.accountField.setSingleLine();
		if (svAccount != null && !svAccount.equals("")) {
			this.accountField.setText(svAccount);
			SdkContext.getSession(context).savedAccount = "";
		}
		// setFilters replaces the field's input filters; text is capped at 20 characters here and
		// the password at 15 below, and longer input is truncated.
		this.accountField.setFilters(new InputFilter[] { new LengthFilter(20) });
		this.accountField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		this.accountField.setHintTextColor(-6184543);
		this.accountField.setPadding(DensityUtil2.dp(context, 2.0F), 0, 0, DensityUtil2.dp(context, 2.0F));
		this.accountField.setOnFocusChangeListener(new UserLineFocusListener(this, context));
		InputHelper.attach(this.accountField);
		// Zero width with weight 1 makes the field fill what the icon and its 5 dp margins leave,
		// minus a 15 dp right margin.
		LayoutParams edp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
		edp.setMargins(0, 0, DensityUtil2.dp(context, 15.0F), 0);
		layoutAccountClick.addView(this.accountField, edp);
		this.accountLine = new ImageView(context);
		this.accountLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.resolve(context));
		// The 47 dp row plus this 1 dp underline fit inside the 53 dp container.
		LayoutParams alp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 1.0F));
		layoutAccountCommon.addView(this.accountLine, alp);
		LinearLayout layoutPasswordCommon = new LinearLayout(context);
		layoutPasswordCommon.setOrientation(LinearLayout.VERTICAL);
		layoutInput.addView(layoutPasswordCommon, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 53.0F)));
		LinearLayout layoutPasswordClick = new LinearLayout(context);
		layoutPasswordClick.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 45.0F));
		// A 5 dp top margin, the 45 dp row and the 1 dp underline take 51 of the 53 dp.
		params1.topMargin = DensityUtil2.dp(context, 5.0F);
		layoutPasswordCommon.addView(layoutPasswordClick, params1);
		this.passwordIcon = new ImageView(context);
		int pm = DensityUtil2.dp(context, 5.0F);
		LayoutParams pcp = new LayoutParams(DensityUtil2.dp(context, 18.0F), DensityUtil2.dp(context, 20.0F));
		pcp.setMargins(pm, 0, pm, 0);
		this.passwordIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.resolve(context));
		layoutPasswordClick.addView(this.passwordIcon, pcp);
		// Same one-shot pre-fill and reset as for the account.
		String savedPassword = SdkContext.getSession(context).savedPassword;
		this.passwordField = new InputField(context);
		this.passwordField.setBackgroundDrawable(null);
		// Plain text, so the password starts out visible, which matches
		// passwordVisible being true.
		this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
		this.passwordField.setHint("请输入密码");
		if (savedPassword != null && !savedPassword.equals("")) {
			this.passwordField.setText(savedPassword);
			SdkContext.getSession(context).savedPassword = "";
		}
		this.passwordField.setFilters(new InputFilter[] { new LengthFilter(15) });
		this.passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		this.passwordField.setHintTextColor(-6184543);
		this.passwordField.setPadding(DensityUtil2.dp(context, 2.0F), 0, 0, DensityUtil2.dp(context, 2.0F));
		this.passwordField.setOnFocusChangeListener(new LockLineFocusListener(this, context));
		InputHelper.attach(this.passwordField);
		LayoutParams pedp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
		pedp.setMargins(0, 0, DensityUtil2.dp(context, 15.0F), 0);
		layoutPasswordClick.addView(this.passwordField, pedp);
		LinearLayout llBItn = new LinearLayout(context);
		llBItn.setGravity(Gravity.CENTER);
		// The 37 dp wrapper and the toggle button again use separate listeners.
		llBItn.setOnClickListener(new AccountRegisterPasswordToggleLayoutListener(this));
		layoutPasswordClick.addView(llBItn, new LayoutParams(DensityUtil2.dp(context, 37.0F), LayoutParams.MATCH_PARENT));
		this.togglePasswordButton = new ImageButton(context);
		this.togglePasswordButton.setBackgroundColor(Color.TRANSPARENT);
		this.togglePasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.resolve(context));
		this.togglePasswordButton.setScaleType(ScaleType.CENTER_INSIDE);
		// Hidden at first; setToggleVisible shows it.
		this.togglePasswordButton.setVisibility(View.GONE);
		this.togglePasswordButton.setOnClickListener(new AccountRegisterPasswordToggleListener(this));
		LayoutParams plp = new LayoutParams(DensityUtil2.dp(context, 20.0F), DensityUtil2.dp(context, 11.0F));
		plp.setMargins(0, 0, DensityUtil2.dp(context, 12.0F), 0);
		llBItn.addView(this.togglePasswordButton, plp);
		this.passwordLine = new ImageView(context);
		// The password icon and underline start with their default drawables while the account
		// ones start selected, matching the focus requested on the account field.
		this.passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.resolve(context));
		LayoutParams ppllp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 1.0F));
		layoutPasswordCommon.addView(this.passwordLine, ppllp);
		Button loginButton = new Button(context);
		loginButton.setTextColor(-1);
		loginButton.setText("确认");
		loginButton.setBackgroundDrawable(DrawableRes.selector(this.context, DrawableRes.YX_DL_BTN_DEFAULT,
						DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		// Despite its variable name this is the confirm button; submissions start in
		// RegisterSubmitClickListener.
		loginButton.setOnClickListener(new RegisterSubmitClickListener(this, context));
		LayoutParams lbp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
		lbp.topMargin = DensityUtil2.dp(context, 15.0F);
		layoutInput.addView(loginButton, lbp);
		LinearLayout layoutTips = new LinearLayout(context);
		layoutTips.setOrientation(LinearLayout.HORIZONTAL);
		layoutTips.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams tipLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
		tipLp.topMargin = DensityUtil2.dp(context, 5.0F);
		layoutInput.addView(layoutTips, tipLp);
		TextView tvTips = new TextView(context);
		tvTips.setText("注册即同意");
		tvTips.setTextColor(-8421505);
		tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		layoutTips.addView(tvTips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Button btnAgreement = new Button(context);
		// The agreement link's label depends on ChannelUtil.isDomestic().
		if (ChannelUtil.isDomestic()) {
			btnAgreement.setText("本游戏服务协议");
		} else {
			btnAgreement.setText("示例科技用户服务协议");
		}
		// Only a focused-state drawable is given; the normal and pressed states pass null.
		btnAgreement.setBackgroundDrawable(DrawableRes.selector(this.context, null,
						null, DrawableRes.YX_DL_TEXT_FOCUSED));
		btnAgreement.setTextColor(-13790977);
		btnAgreement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		btnAgreement.setPadding(0, 0, 0, 0);
		btnAgreement.setOnClickListener(new ContinueClickListener(this, context));
		layoutTips.addView(btnAgreement, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The new task is started first and only then does setCurrentTask cancel the previous one, so
	 * from here on only this task's callback passes completeTask.
	 */
	final void startRegister(String account, String password, String loginIp, String deviceId) {
		RegisterTaskCallback callback = new RegisterTaskCallback(this);
		AsyncTask task = AccountTask.startRequest(this.loginManager, callback, this, account, password, loginIp, deviceId);
		this.setCurrentTask(task);
	}

	/**
	 * Keeps toggleVisible and the button's visibility in step.
	 */
	void setToggleVisible(boolean visible) {
		if (this.togglePasswordButton != null) {
			if (visible) {
				this.toggleVisible = true;
				this.togglePasswordButton.setVisibility(View.VISIBLE);
			} else {
				this.toggleVisible = false;
				this.togglePasswordButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Passing true masks the password (type 129) and sets passwordVisible to
	 * false. The cursor is moved to the end of the trimmed text length only when the field holds
	 * non-blank text.
	 */
	void togglePasswordVisibility(boolean hide, Context context) {
		if (hide) {
			this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// Masked text shows the DISOBSERVE icon, and plain text the OBSERVE one.
			this.togglePasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.resolve(context));
			this.passwordVisible = false;
			if (!this.isPasswordEmpty()) {
				// The cursor index is the trimmed length: for " abc" that is 3, which lands before
				// the c, while for "abc " it lands before the trailing space.
				this.passwordField.setSelection(this.getEdtContent().length());
			}
		} else {
			this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
			this.togglePasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.resolve(context));
			this.passwordVisible = true;
			if (!this.isPasswordEmpty()) {
				this.passwordField.setSelection(this.getEdtContent().length());
			}
		}
	}

	/**
	 * Steps run in order: cancel the dialog, set resultCode, save the account, show a toast, then
	 * clear the SdkContext session. A failing cancel is logged by exception class name only, and
	 * the remaining steps still run. saveAccount receives whatever the account and password fields
	 * hold, with flag true, under the env parent looked up by SdkCore's class name.
	 */
	private void finishRegister(boolean isSuccess, String message) {
		try {
			this.loadingDialog.cancel();
		} catch (Exception ex) {
			Logger.log(ex.getClass().getName());
		}
		this.host.resultCode = 0;
		this.loginManager.saveAccount(this.host.getEnv().getParent(SdkCore.class.getName()), true, this.account,
						this.password, this.accountType);
		String msg = "注册成功";
		Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();

		SdkContext.clearSession(this.context);
	}

	/**
	 * Trimmed, so whitespace-only text counts as empty.
	 */
	private boolean isPasswordEmpty() {
		return TextUtils.isEmpty(this.getEdtContent());
	}

	private void onRegisterSuccess() {
		this.finishRegister(true, null);
	}

	/**
	 * With a delay of 0, the register task is posted to run on the next pass of the handler's loop.
	 */
	final void showLoading() {
		// Each call builds a new dialog on the host's activity and overwrites the field, so only
		// the latest dialog is cancelled when a result arrives.
		this.loadingDialog = new RegisteringDialog(this, this.host.getActivity());
		this.loadingDialog.show();
		this.handler.postDelayed(this.registerTask, 0L);
	}

	private String getEdtContent() {
		return this.passwordField.getText().toString().trim();
	}

	/**
	 * cancel(true) allows a running task to be interrupted; the reference is cleared whether or
	 * not the task was already cancelled.
	 */
	protected void cancelTask() {
		if (this.currentTask != null) {
			if (!this.currentTask.isCancelled()) {
				this.currentTask.cancel(true);
			}

			this.currentTask = null;
		}

	}

	/**
	 * Picks bf when focused and cf otherwise; a null drawable clears the background.
	 */
	public void setBackgroundByState(View btn, boolean focused, Context context, Drawable bf, Drawable cf) {
		if (focused) {
			btn.setBackgroundDrawable(bf);
		} else {
			btn.setBackgroundDrawable(cf);
		}

	}

	/**
	 * The failure path leaves host.resultCode, the saved account and the session untouched; it
	 * only dismisses the dialog and shows the server message when one is present, else a fixed
	 * network hint.
	 */
	protected void onRegisterResult(ApiResponse resp) {
		if (resp.isSuccess()) {
			this.onRegisterSuccess();
		} else {
			try {
				this.loadingDialog.cancel();
			} catch (Exception ex) {
				Logger.log(ex.getClass().getName());
			}
			if (resp.hasMessage()) {
				Toast.makeText(this.context, resp.getMessage(), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.context, "请确认您的网络是否正常后再尝试，如需帮助请联系客服！", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Example: after A and then B were started, A's callback finds B current and gets false, so
	 * its result is ignored; B's callback gets true and clears the slot. A null task also gets
	 * true when no live task is held, since getCurrentTask then returns null.
	 */
	protected boolean completeTask(AsyncTask task) {
		boolean same;
		if (this.isCurrentTask(task)) {
			this.currentTask = null;
			same = true;
		} else {
			same = false;
		}

		return same;
	}

	protected boolean isCurrentTask(AsyncTask task) {
		return task == this.getCurrentTask();
	}

	protected AsyncTask getCurrentTask() {
		return this.currentTask != null && !this.currentTask.isCancelled() ? this.currentTask : null;
	}

	/**
	 * Cancels before storing, so passing the task already held cancels it and then stores it in
	 * its cancelled state, where getCurrentTask reports none.
	 */
	protected void setCurrentTask(AsyncTask task) {
		this.cancelTask();
		this.currentTask = task;
	}
}
