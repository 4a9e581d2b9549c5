package com.zz.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.SdkCore;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.event.KeyEventHandler;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.payment.Session;
import com.zz.sdk.payment.SessionStore;

/**
 * The host of the SDK's screens, made by the calling game for its activity and environment. Every
 * screen gets it, reads the activity and the environment from it, and sets resultCode to 0 once a
 * login or registration is saved.
 * <p>
 * show() starts the SDK: when the last account asked for auto-login, a countdown dialog logs it in
 * by itself unless it is cancelled first; otherwise (and after a cancel or a failed auto-login) the
 * SDK's first screen shows. The host also holds the back key of the SDK's window: it is kept while
 * a login runs, and twice on the first screen leaves the game.
 */
public class ResultCallback {
	/** How long the auto-login countdown lasts, in ms. */
	static final long AUTO_LOGIN_DELAY = 3000;

	/** 0 once a login or registration is saved; -1 before. */
	public int resultCode = -1;
	/** Sees the keys of the SDK's window first. */
	public final KeyEventHandler keyHandler = new BackKeyHandler(this);
	/** The key listener of the SDK's window. */
	public final DialogInterface.OnKeyListener backKeys;

	/** The auto-login countdown. */
	Dialog autoLoginDialog;
	/** Set while the countdown runs; cleared once its login starts or it has closed. */
	boolean autoLoginPending;
	/** The account and password of the host's own login. */
	String account, password;
	/**
	 * Back presses counted toward leaving the game; resetState sets it back to 0.
	 */
	int backPressCount;

	private final Activity activity;
	private final ParamChain env;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog currentDialog;
	private AsyncTask<?, ?, ?> currentTask;

	public ResultCallback(Activity activity, ParamChain env) {
		this.activity = activity;
		this.env = env;
		this.backKeys = new BackPressListener(this, activity);
		// Done last, so SdkContext only gets a host whose fields are all set.
		SdkContext.attach(this);
	}

	public ParamChain getEnv() {
		return env;
	}

	public Activity getActivity() {
		return activity;
	}

	/** Starts the SDK over the activity: the auto-login countdown, or the first screen. */
	public void show() {
		Session session = SessionStore.getInstance(activity).findAutoLoginSession();
		if (session == null) {
			showFirstScreen();
			return;
		}
		account = session.loginName;
		password = session.password;
		// Set before the dialog shows, so closing it during the countdown sends dismissDialog to
		// the first screen.
		autoLoginPending = true;
		autoLoginDialog = new AutoLoginDialog(activity);
		autoLoginDialog.setOnDismissListener(new DismissListener(this));
		autoLoginDialog.show();
		// Runs on the main thread 3000 ms later; closing the countdown early does not remove it.
		postDelayed(new AutoLoginRunnable(this), AUTO_LOGIN_DELAY);
	}

	/**
	 * The first screen, by the rule of PhoneRegisterBackListener: the login form when an account was
	 * used before, else quick login.
	 */
	void showFirstScreen() {
		String lastUser = AccountManager.getInstance(activity).getLastUserName();
		// Null and empty both mean no earlier account.
		if (lastUser != null && lastUser.length() > 0) {
			SdkContext.showView(activity, new LoginView(activity, false, this));
		} else {
			SdkContext.showView(activity, new QuickLoginView(activity, this));
		}
	}

	/** Shows a loading dialog; once it shows, callback runs, unless the dialog has closed by then. */
	void showLoadingDialog(String message, final BaseCallback callback) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		// Back and outside taps cannot close it.
		dialog.setCancelable(false);
		dialog.show();
		currentDialog = dialog;
		// Posted so the dialog is on screen first; if it has closed by the time this runs,
		// callback never runs.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					callback.onResult();
				}
			}
		});
	}

	/** The loading dialog while it shows, else null. */
	Dialog getCurrentDialog() {
		// A dialog that has closed on its own counts as none.
		return currentDialog != null && currentDialog.isShowing() ? currentDialog : null;
	}

	Dialog getPendingDialog() {
		return getCurrentDialog();
	}

	/** Closes the loading dialog. */
	void onCloseTip() {
		if (getCurrentDialog() != null) {
			currentDialog.dismiss();
		}
		// Cleared even when the dialog had already closed, so no closed dialog is kept.
		currentDialog = null;
	}

	/** The account and password that doLogin logs in with. */
	void setLoginCredentials(String account, String password) {
		this.account = account;
		this.password = password;
	}

	/** Logs in with the account and password set; the result comes to onLoginResult. */
	void doLogin() {
		// Any login still running is cancelled and replaced by this one.
		setCurrentTask(NormalLoginTask.start(AccountManager.getInstance(activity), new HostLoginCallback(this), null, account, password));
	}

	void onRetry() {
		doLogin();
	}

	/** Stops the login and goes back to the first screen. */
	void onCancelLogin() {
		// With currentTask null, isCurrentTask answers false for any finished task.
		setCurrentTask(null);
		onCloseTip();
		showFirstScreen();
	}

	/**
	 * The host's login has answered: on success the login is saved and the SDK's screens end; else
	 * the reason shows, over the first screen.
	 */
	void onLoginResult(ApiResponse result) {
		// The finished task is dropped without being cancelled.
		currentTask = null;
		onCloseTip();
		if (result.isSuccess()) {
			resultCode = 0;
			AccountManager manager = AccountManager.getInstance(activity);
			manager.saveLogin(env.getParent(SdkCore.class.getName()), true, account, password, manager.getLoginType());
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			SdkContext.showHome(activity);
		} else {
			// The server's text when it sent one, else a generic connection-failure text.
			Toast.makeText(activity, result.hasMessage() ? result.getMessage() : "连接服务器失败，请稍候重试", Toast.LENGTH_LONG).show();
			showFirstScreen();
		}
	}

	/**
	 * All three results end the same way as a login.
	 */
	void onRegisterResult(ApiResponse result) { onLoginResult(result); }

	void handleResult(ApiResponse result) { onLoginResult(result); }

	void handleAccountResult(ApiResponse result) { onLoginResult(result); }

	boolean isCurrentTask(AsyncTask task) {
		// Example: after onCancelLogin currentTask is null, so any non-null task gets false; a
		// cancelled current task is treated the same.
		return task == (currentTask == null || currentTask.isCancelled() ? null : currentTask);
	}

	private void setCurrentTask(AsyncTask<?, ?, ?> task) {
		// Cancels with interrupt; a task already cancelled is left as it is.
		if (currentTask != null && !currentTask.isCancelled()) {
			currentTask.cancel(true);
		}
		currentTask = task;
	}

	boolean postDelayed(Runnable action, long delayMillis) {
		return handler.postDelayed(action, delayMillis);
	}

	/**
	 * The countdown has closed: closed by the user before its time, it leaves the first screen in
	 * its place.
	 */
	void dismissDialog() {
		autoLoginDialog = null;
		// Still set means the countdown closed before its login started.
		if (autoLoginPending) {
			showFirstScreen();
		}
	}

	void resetState() {
		autoLoginPending = false;
		backPressCount = 0;
	}

	void clearFields() {
		account = null;
		password = null;
	}

	/** Back twice on the first screen: the SDK's screens end and so does the game's activity. */
	void exitApp() {
		SdkContext.close(activity);
		// The SDK's screens are closed before the activity finishes.
		activity.finish();
	}
}
