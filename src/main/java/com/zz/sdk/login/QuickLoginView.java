/*
 * Shows the quick-play screen and runs its one-tap login. The three buttons hand off to quick
 * login, registration and the full login view. startQuickLogin registers a QuickLoginTask as
 * currentTask. Its callback checks through finishTask that the task is still current, then calls
 * handleLoginResult. On success, completeQuickLogin saves the account and closes the login UI; on
 * failure, a toast shows the cause.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zz.base.util.AccountCodec;
import com.zz.sdk.SdkCore;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.protocol.result.LoginResponse;

public class QuickLoginView extends LinearLayout {

	/**
	 * Package-visible so the register and login buttons can hand this same callback to the views
	 * they open.
	 */
	ResultCallback listener;
	private String account;
	private String password;
	private AccountManager loginManager;
	private int loginType;
	private Context context;
	/**
	 * Holds at most one running login; a newer task replaces and cancels the older one through
	 * setCurrentTask.
	 */
	private AsyncTask<?, ?, ?> currentTask;

	public QuickLoginView(Context context,
			ResultCallback listener) {
		super(context);
		this.context=context;
		// The button listeners read loginManager and listener only when clicked, so assigning them
		// after the layout is built is enough.
		buildLayout(context);
		SdkContext.getSession(context).sessionState = 1;
		this.loginManager = AccountManager.getInstance(context);
		this.listener = listener;
	}

	/**
	 * Builds a vertical column. It holds a 300x72dp logo box, then a panel with 15dp side margins
	 * containing three 50dp-high buttons, each 13dp below the previous one: quick play, free
	 * registration and login.
	 */
	private void buildLayout(Context context) {
		LinearLayout layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		addView(layout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout local1 = new LinearLayout(context);
		local1.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
				DensityUtil2.dp(context, 300.0F),
				DensityUtil2.dp(context, 72.0F));
		localLayoutParams4.topMargin = DensityUtil2.dp(context, 5.0F);
		layout1.addView(local1, localLayoutParams4);
		ImageView localImageView = new ImageView(context);
		// The logo depends on whether ChannelUtil reports a public channel.
		localImageView.setImageDrawable(ChannelUtil.isPublicChannel() ? DrawableRes.PUBLIC_LOGO
				.get(context) : DrawableRes.DL_LOGO.get(context));
		localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		local1.addView(localImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout local2 = new LinearLayout(context);
		local2.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams9.setMargins(DensityUtil2.dp(context, 15.0F),
				DensityUtil2.dp(context, 5.0F),
				DensityUtil2.dp(context, 15.0F),
				DensityUtil2.dp(context, 20.0F));
		local2.setLayoutParams(localLayoutParams9);
		layout1.addView(local2, localLayoutParams9);
		Button btnQuick = new Button(context);
		// -1421723 further down is a fixed ARGB colour given as a signed int.
		btnQuick.setTextColor(Color.WHITE);
		btnQuick.setText("快速游戏");
		// Giving the quick-play button initial focus makes it the default target for key
		// navigation.
		btnQuick.requestFocus();
		btnQuick.setBackgroundDrawable(DrawableRes.getStateDrawable(context, DrawableRes.YX_DL_FAST_BTN_DEFAULT, DrawableRes.YX_DL_FAST_BTN_PRESSED, DrawableRes.YX_DL_FAST_BTN_FOCUSED));

		// In COMPLEX_UNIT_SP, 20 scales with the user's font size.
		btnQuick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		btnQuick.setOnClickListener(new QuickLoginClickListener(this));
		LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
		localLayoutParams10.topMargin = DensityUtil2.dp(context, 13.0F);
		local2.addView(btnQuick, localLayoutParams10);
		Button btnReg = new Button(context);
		btnReg.setTextColor(-1421723);
		btnReg.setText("免费注册");
		btnReg.setBackgroundDrawable(DrawableRes.getStateDrawable(context, DrawableRes.YX_DL_REG_BTN_DEFAULT, DrawableRes.YX_DL_REG_BTN_PRESSED, DrawableRes.YX_DL_REG_BTN_FOCUSED));
		btnReg.setOnClickListener(new RegisterLaunchListener(this, context));
		btnReg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		LinearLayout.LayoutParams localLayoutParams12 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
		localLayoutParams12.topMargin = DensityUtil2.dp(context, 13.0F);
		local2.addView(btnReg, localLayoutParams12);
		Button btnLogin = new Button(context);
		btnLogin.setTextColor(Color.WHITE);
		btnLogin.setText("登录");
		btnLogin.setBackgroundDrawable(DrawableRes.getStateDrawable(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		btnLogin.setOnClickListener(new LoginLaunchListener(this, context));
		LinearLayout.LayoutParams localLayoutParams13 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50.0F));
		localLayoutParams13.topMargin = DensityUtil2.dp(context, 13.0F);
		local2.addView(btnLogin, localLayoutParams13);
	}
	
	public void onLoginTypeChanged(Context context, int acLoginSuccCode) {
		
	}
	
	public void onAccountFilled(String userName, String password,
			boolean autoLogin) {

	}
	
	public String getPassWord() {
		return null;
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Success needs both a success flag and a LoginResponse, because only that type carries the
	 * account and password that completeQuickLogin saves. Otherwise a response with an error shows
	 * its own message, and anything else shows a generic "network busy, try again" toast.
	 */
	void handleLoginResult(ApiResponse response) {
		if ((response.isSuccess())
				&& ((response instanceof LoginResponse))) {
			LoginResponse response2 = (LoginResponse) response;
			this.account = response2.account;
			this.password = response2.password;
			onLoginSuccess();
		} else if (response.hasError()) {
			Toast.makeText(this.context,
					response.getMessage(), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.context, "网络繁忙，请稍候重试！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns true at most once per task: the first matching call clears currentTask, so a
	 * repeated delivery fails the check afterwards.
	 */
	protected boolean finishTask(AsyncTask<?, ?, ?> paramAsyncTask) {
		if (isCurrentTask(paramAsyncTask)) {
			this.currentTask = null;
			return true;
		}
		return false;
	}

	/**
	 * cancel(true) may interrupt the background thread. The reference is dropped either way, so a
	 * cancelled task can no longer pass isCurrentTask.
	 */
	protected void cancelCurrentTask() {
		if (this.currentTask != null) {
			if (!this.currentTask.isCancelled()) {
				this.currentTask.cancel(true);
			}
			this.currentTask = null;
		}
	}

	/**
	 * A cancelled task counts as absent, so its late result compares unequal and is discarded.
	 */
	protected AsyncTask<?, ?, ?> getCurrentTask() {
		return (this.currentTask != null) && (!this.currentTask.isCancelled())
				? this.currentTask : null;
	}

	protected boolean isCurrentTask(AsyncTask<?, ?, ?> paramAsyncTask) {
		return paramAsyncTask == getCurrentTask();
	}

	public void onShow() {

	}

	/**
	 * The view passes itself as the task's extra, but the callback ignores that value and relies
	 * on the identity check in finishTask.
	 */
	final void startQuickLogin() {
		QuickLoginTaskCallback callback = new QuickLoginTaskCallback(this);
		setCurrentTask(QuickLoginTask.start(this.loginManager, callback, this));
	}

	private void onLoginSuccess() {
		completeQuickLogin(true, null);
	}

	/**
	 * The result code is set to 0 before the account is saved and the login closes. saveAccount
	 * receives the environment's parent entry looked up by SdkCore's class name.
	 */
	private void completeQuickLogin(boolean paramBoolean, String paramString) {
		this.listener.resultCode = 0;

		this.loginManager.saveAccount(
				this.listener.getEnv().getParent(((SdkCore.class).getName())), true,
				this.account, this.password, this.loginType);

		Toast.makeText(this.context, "快速登录成功", Toast.LENGTH_LONG)
				.show();

		// When AccountCodec accepts the returned account, the fields are reloaded from what the
		// manager now reports as saved.
		if (AccountCodec.isValidAccount(this.account)) {
			this.account = this.loginManager.getSavedAccount();
			this.password = this.loginManager.getSavedPassword();
		}

		SdkContext.closeLogin(this.context);
	}

	public boolean isSaveAccountEnabled() {
		return false;
	}

	/**
	 * Cancelling first means a second tap discards the first login. For example, if task A is
	 * running and task B is set, A is cancelled, and its response would fail finishTask because
	 * currentTask is B.
	 */
	protected void setCurrentTask(AsyncTask<?, ?, ?> paramAsyncTask) {
		cancelCurrentTask();
		this.currentTask = paramAsyncTask;
	}
}
