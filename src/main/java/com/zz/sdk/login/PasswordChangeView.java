/*
 * Builds the password-change screen in code and drives its flow. The screen has a title bar with a
 * back area, three input rows (account, old password, new password) each with an icon and an
 * underline, and a confirm button. Listener objects made in buildLayout hold this view and use its
 * package-level fields: the confirm listener stores the trimmed inputs here and calls
 * modifyPassword, which runs the request on a new thread. Results return through the Handler made
 * in the constructor, so onModifyResult runs on the thread that built the view. A single-slot
 * AsyncTask holder offers cancel, replace and identity checks.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.ui.widget.InputField;
import com.zz.sdk.model.ModifyPasswordResponse;

/**
 * The LinearLayout that is the whole screen. Building it creates a Handler, so it must be
 * constructed on a thread with a Looper.
 */
public class PasswordChangeView extends LinearLayout {

	/**
	 * This is bound to the constructing thread's Looper; worker runnables post here, so toasts and
	 * view swaps happen on that thread.
	 */
	Handler handler;
	Context context;
	AccountApi dataService;
	private AccountManager accountStore;
	/**
	 * The one tracked AsyncTask: setCurrentTask cancels whatever was here before replacing it, and
	 * getCurrentTask hides a task once it is cancelled.
	 */
	private AsyncTask currentTask;
	ResultCallback callback;
	/**
	 * The Hidden flags follow the input type set by the toggle methods, and the Visible flags
	 * follow whether each eye button is shown; all start masked with buttons hidden.
	 */
	boolean oldPasswordHidden = true, newPasswordHidden = true, oldToggleVisible = false, newToggleVisible = false;

	ImageView accountIcon, oldPasswordIcon, newPasswordIcon;
	ImageView accountLine, oldPasswordLine, newPasswordLine;
	private ImageButton oldToggleButton, newToggleButton;
	InputField accountInput, newPasswordInput, oldPasswordInput;

	/**
	 * Trimmed inputs written by PasswordChangeConfirmListener; onModifyResult later reads
	 * accountName and newPassword from here rather than from the response.
	 */
	String accountName, oldPassword, newPassword;

	/**
	 * callback is handed on to each LoginView this screen opens, whether from the back area or
	 * after a successful change.
	 */
	public PasswordChangeView(Context context, ResultCallback callback) {
		super(context);
		this.handler = new Handler();
		this.context = context;
		this.callback = callback;
		this.dataService = AccountApi.getInstance(context);
		this.accountStore = AccountManager.getInstance(context);
		// This is written before buildLayout, which then reads username and password from the same
		// SdkContext instance.
		SdkContext.getInstance(context).sessionState = 4;
		buildLayout(context);
	}

	/**
	 * Nests the views as follows: this view, a vertical container, a 300x50 dp title panel, then a
	 * details column holding three 53 dp rows and the confirm button. Each row is a 45 dp
	 * horizontal strip above a 1 dp underline, which leaves 7 dp spare.
	 */
	private void buildLayout(Context context) {
		LinearLayout vLayout = new LinearLayout(context);
		vLayout.setOrientation(VERTICAL);
		addView(
			vLayout,
			new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		/* 内嵌布局 */
		LinearLayout loginPanel = new LinearLayout(context);
		loginPanel.setOrientation(VERTICAL);
		// The panel height matches the 50 dp title bar it holds.
		vLayout.addView(
			loginPanel,
			new LinearLayout.LayoutParams(
				DensityUtil2.dipToPx(context, 300),
				DensityUtil2.dipToPx(context, 50)));

		/* 标题栏 */
		LinearLayout btitle = new LinearLayout(context);
		btitle.setGravity(Gravity.CENTER_VERTICAL);
		loginPanel.addView(
			btitle,
			new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				DensityUtil2.dipToPx(context, 50)));
		// The 40 dp back area has its own listener, so a tap beside the small arrow also opens the
		// login view.
		LinearLayout fanhui = new LinearLayout(context);
		fanhui.setGravity(Gravity.CENTER_VERTICAL);
		fanhui.setOnClickListener(new PasswordChangeBackListener(this, context));
		LinearLayout.LayoutParams fanHView = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 40),
			LinearLayout.LayoutParams.FILL_PARENT);
		btitle.addView(fanhui, fanHView);
		ImageButton btnFh = new ImageButton(context);
		btnFh.setBackgroundDrawable(DrawableRes.createSelector(this.context, DrawableRes.DL_BTN_RETURN_NORMAL,
			DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
		btnFh.setScaleType(ScaleType.CENTER_INSIDE);
		// The arrow button has its own listener, so taps on the 14x18 dp button go there rather
		// than to the enclosing area.
		btnFh.setOnClickListener(new BackButtonClickListener(this, context));
		LinearLayout.LayoutParams fhView = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 14),
			DensityUtil2.dipToPx(context, 18));
		fhView.setMargins(DensityUtil2.dipToPx(context, 15), 0, 0, 0);
		fanhui.addView(btnFh, fhView);
		
		/* 修改密码标题 */
		TextView title = new TextView(context);
		title.setText("修改密码");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 gives the title the width left between the 40 dp back area and the 40 dp logo
		// slot, which centres it in the bar.
		LinearLayout.LayoutParams hengXVi = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
		hengXVi.gravity = Gravity.CENTER;
		btitle.addView(title,hengXVi);
		
		ImageView logo = new ImageView(context);
		logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams rightView = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 40),
			DensityUtil2.dipToPx(context, 18));
		btitle.addView(logo, rightView);

		/* 用户信息布局 */
		LinearLayout loginInfoLayout = new LinearLayout(context);
		loginInfoLayout.setOrientation(VERTICAL);
		LinearLayout.LayoutParams loginInfoLayout2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are left 15, top 5, right 15 and bottom 18, all in dp passed through dipToPx.
		loginInfoLayout2.setMargins(DensityUtil2.dipToPx(context, 15), DensityUtil2.dipToPx(context, 5), DensityUtil2.dipToPx(context, 15), DensityUtil2.dipToPx(context, 18));
		loginInfoLayout.setLayoutParams(loginInfoLayout2);
		vLayout.addView(loginInfoLayout, loginInfoLayout2);

		/* ****************帐号*********************** */
		// 添加一个布局
		LinearLayout zhlay = new LinearLayout(context);
		zhlay.setOrientation(VERTICAL);
		LinearLayout.LayoutParams zhlay2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 53));
		loginInfoLayout.addView(zhlay, zhlay2);
		LinearLayout zhlay_ = new LinearLayout(context);
		zhlay_.setGravity(Gravity.CENTER_VERTICAL);
		zhlay_.setClickable(true);
		LinearLayout.LayoutParams zhlay_2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 45));
		zhlay.addView(zhlay_, zhlay_2);
		// 帐号图标
		accountIcon = new ImageView(context);
		// Despite the name marginRight, this is used for both sides, giving 10 dp left and right
		// of the 18x20 dp icon.
		int marginRight = DensityUtil2.dipToPx(context, 10);
		LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 18),
			DensityUtil2.dipToPx(context, 20));
		accountIconParams.setMargins(
			marginRight,
			0,
			marginRight,
			0);
		accountIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.getDrawable(context));
		zhlay_.addView(accountIcon, accountIconParams);

		accountInput = new InputField(context);
		accountInput.setHint("请输入帐号");
		// The account field asks for focus first, so it starts as the focused input.
		accountInput.requestFocus();
		accountInput.setBackgroundDrawable(null);
		accountInput.setSingleLine();
		// A saved username is filled in only if it has at least 6 characters, the confirm check's
		// minimum; null or shorter values leave the hint showing.
		String accountDef = SdkContext.getInstance(this.context).username;
		if (accountDef != null && accountDef.length() >= 6)
			accountInput.setText(accountDef);
		// This caps typed input at 20 characters, the confirm check's maximum.
		accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
			20) });
		accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		accountInput.setHintTextColor(0xffa1a1a1);// 设置hint颜色
		accountInput.setPadding(DensityUtil2.dipToPx(context, 2),
			0, 0, DensityUtil2.dipToPx(context, 2));
		accountInput.setOnFocusChangeListener(new AccountFocusListener(this, context));
		InputHelper.apply(accountInput);
		// Width 0 with weight 1 makes the field fill whatever width the strip has left after the
		// icon and its margins.
		LinearLayout.LayoutParams aInputLP = new LinearLayout.LayoutParams(
			0,
			LinearLayout.LayoutParams.FILL_PARENT, 1);
		aInputLP.rightMargin = DensityUtil2.dipToPx(context, 15);
		zhlay_.addView(accountInput, aInputLP);// 输入用户名
		accountLine = new ImageView(context);
		accountLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
		LinearLayout.LayoutParams accountLineParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			DensityUtil2.dipToPx(context, 1));
		zhlay.addView(accountLine, accountLineParams);// 横线图标
		/* ****************旧密码********************** */
		LinearLayout mmlay = new LinearLayout(context);
		mmlay.setOrientation(VERTICAL);
		LinearLayout.LayoutParams mmlay2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 53));
		loginInfoLayout.addView(mmlay, mmlay2);
		LinearLayout mmlay_ = new LinearLayout(context);
		mmlay_.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mmlay_2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 45));
		mmlay_2.topMargin = DensityUtil2.dipToPx(context, 0);
		mmlay.addView(mmlay_, mmlay_2);
		oldPasswordIcon = new ImageView(context);
		int marginRight3 = DensityUtil2.dipToPx(context, 10);
		LinearLayout.LayoutParams oldPasswordIconParams = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 18),
			DensityUtil2.dipToPx(context, 20));
		oldPasswordIconParams.setMargins(
			marginRight3,
			0,
			marginRight3,
			0);
		oldPasswordIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		mmlay_.addView(oldPasswordIcon, oldPasswordIconParams);
		oldPasswordInput = new InputField(context);
		oldPasswordInput.setHint("请输入旧密码");
		oldPasswordInput.setBackgroundDrawable(null);
		oldPasswordInput.setSingleLine();
		// Starts masked, as oldPasswordHidden says; the toggle methods switch between this and
		// plain text.
		oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		oldPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
			15) });
		oldPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		// A saved password is filled in under the same 6-character rule as the account.
		String passwordDef = SdkContext.getInstance(this.context).password;
		if (passwordDef != null && passwordDef.length() >= 6)
			oldPasswordInput.setText(passwordDef);
		
		oldPasswordInput.refreshState();
		oldPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
			15) });
		oldPasswordInput.setHintTextColor(0xffa1a1a1);
		oldPasswordInput.setPadding(DensityUtil2.dipToPx(
			context,
			2),0,0,DensityUtil2.dipToPx(context, 2));
		oldPasswordInput.setOnFocusChangeListener(new OldPasswordFocusListener(this, context));
		InputHelper.apply(oldPasswordInput);
		LinearLayout.LayoutParams mInputLP = new LinearLayout.LayoutParams(
			0,
			LinearLayout.LayoutParams.FILL_PARENT, 1);
		mInputLP.rightMargin = DensityUtil2.dipToPx(context, 15);
		mmlay_.addView(oldPasswordInput, mInputLP);
		
		// 密码可视按钮
		LinearLayout oldPasswordLayout = new LinearLayout(context);
		oldPasswordLayout.setGravity(Gravity.CENTER);
		oldPasswordLayout.setOnClickListener(new OldToggleLayoutClickListener(this));
		LinearLayout.LayoutParams oldPasswordLayout2 = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 37),
			LinearLayout.LayoutParams.FILL_PARENT);
		mmlay_.addView(oldPasswordLayout, oldPasswordLayout2);
		
		oldToggleButton = new ImageButton(context);
		oldToggleButton.setBackgroundColor(Color.TRANSPARENT);
		oldToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
		oldToggleButton.setScaleType(ScaleType.CENTER_INSIDE);
		// The button starts GONE; within this class only updateOldToggle changes its visibility.
		oldToggleButton.setVisibility(View.GONE);
		LinearLayout.LayoutParams hypButtonLP = new LinearLayout.LayoutParams(DensityUtil2.dipToPx(context, 20), 
				DensityUtil2.dipToPx(context, 11));
		hypButtonLP.setMargins(
			0, 
			0,
			DensityUtil2.dipToPx(context, 12),
			0) ;
		
	    oldToggleButton.setOnClickListener(new OldToggleClickListener(this));
		oldPasswordLayout.addView(oldToggleButton, hypButtonLP);
		
		// 横线图标
		oldPasswordLine = new ImageView(context);
		oldPasswordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams oldLineParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 1));
		mmlay.addView(oldPasswordLine, oldLineParams);// 添加横线
		
		/* ****************新密码********************** */
		LinearLayout xmmlay = new LinearLayout(context);
		xmmlay.setOrientation(VERTICAL);
		LinearLayout.LayoutParams xmmlay2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 53));
		loginInfoLayout.addView(xmmlay, xmmlay2);

		LinearLayout xmmlay_ = new LinearLayout(context);
		xmmlay_.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams xmmlay_2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 45));
		xmmlay_2.topMargin = DensityUtil2.dipToPx(context, 0);
		xmmlay.addView(xmmlay_, xmmlay_2);
		newPasswordIcon = new ImageView(context);
		int marginRight4 = DensityUtil2.dipToPx(context, 10);
		LinearLayout.LayoutParams newPasswordIconParams = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 18),
			DensityUtil2.dipToPx(context, 20));
		newPasswordIconParams.setMargins(
			marginRight4,
			0,
			marginRight4,
			0);
		newPasswordIcon.setBackgroundDrawable(DrawableRes.DL_LOCK_ICON.getDrawable(context));
		xmmlay_.addView(newPasswordIcon, newPasswordIconParams);
		newPasswordInput = new InputField(context);
		newPasswordInput.setHint("请输入新密码");
		newPasswordInput.setBackgroundDrawable(null);
		newPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		newPasswordInput.setSingleLine();
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
			15) });

		newPasswordInput.setHintTextColor(0xffa1a1a1);
		newPasswordInput.setPadding(DensityUtil2.dipToPx(
			context,
			2),
			0,
			0,
			DensityUtil2.dipToPx(context, 2));
		newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
			15) });
		newPasswordInput.setOnFocusChangeListener(new NewPasswordFocusListener(this, context));

		InputHelper.apply(newPasswordInput);
		LinearLayout.LayoutParams xmInputLP = new LinearLayout.LayoutParams(
			0,
			LinearLayout.LayoutParams.FILL_PARENT, 1);
		xmInputLP.rightMargin = DensityUtil2.dipToPx(context, 15);
		xmmlay_.addView(newPasswordInput, xmInputLP);

		// 密码可视按钮
		LinearLayout newPasswordLayout = new LinearLayout(context);
		newPasswordLayout.setGravity(Gravity.CENTER);
		newPasswordLayout.setOnClickListener(new NewToggleLayoutClickListener(this));
		LinearLayout.LayoutParams newPasswordLayout2 = new LinearLayout.LayoutParams(
			DensityUtil2.dipToPx(context, 37),
			LinearLayout.LayoutParams.FILL_PARENT);
		xmmlay_.addView(newPasswordLayout, newPasswordLayout2);
		
		newToggleButton = new ImageButton(context);
		newToggleButton.setBackgroundColor(Color.TRANSPARENT);
		newToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
		newToggleButton.setScaleType(ScaleType.CENTER_INSIDE);
		newToggleButton.setVisibility(View.GONE);
		LinearLayout.LayoutParams hypNewButtonLP = new LinearLayout.LayoutParams(DensityUtil2.dipToPx(context, 20), 
				DensityUtil2.dipToPx(context, 11));
		hypNewButtonLP.setMargins(
			0, 
			0,
			DensityUtil2.dipToPx(context, 12),
			0) ;
		
	    newToggleButton.setOnClickListener(new NewToggleClickListener(this));
		newPasswordLayout.addView(newToggleButton, hypNewButtonLP);
		
		// 横线图标
		newPasswordLine = new ImageView(context);
		newPasswordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams newLineParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 1));
		xmmlay.addView(newPasswordLine, newLineParams);// 添加横线
		
		/* -------------------按钮------------- */
		Button button = new Button(context);
		button.setTextColor(0xFFFFFFFF);
		button.setText("确认");
		button.setBackgroundDrawable(DrawableRes.createSelector(this.context, DrawableRes.YX_DL_BTN_DEFAULT, 
				DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		button.setOnClickListener(new PasswordChangeConfirmListener(this, context));
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT,
			DensityUtil2.dipToPx(context, 45));
		buttonParams.topMargin = DensityUtil2.dipToPx(context, 12);
		loginInfoLayout.addView(button, buttonParams);
	}

	/**
	 * Shows or removes the old-password eye button and records that in oldToggleVisible. If the
	 * button is still null it returns without touching the flag.
	 */
	void updateOldToggle(boolean enable) {
        if (oldToggleButton == null) return;
        if (enable) {
        	oldToggleVisible = true ;
        	oldToggleButton.setVisibility (View.VISIBLE);
        } else {
        	oldToggleVisible = false ;
	    	oldToggleButton.setVisibility (View.GONE);
        }
    }

	/**
	 * When show is true, switches to plain text and the observe drawable; when false, back to
	 * masked and the disobserve drawable. oldPasswordHidden is set to match. It uses
	 * oldToggleButton directly, so buildLayout must have run.
	 */
	final void toggleOldPasswordVisibility(boolean show, Context context) {
        if (!show) {
        	oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	oldToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            oldPasswordHidden = true;
            // After the type change, the cursor goes to the trimmed length: for "abc123  " that is
            // 6, before the two trailing spaces. Blank or all-space text skips this.
            if (!isBlank (oldPasswordInput)) 
        		oldPasswordInput.setSelection (getTrimmedText (oldPasswordInput).length ()) ;  
        } else {
        	oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        	oldToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            oldPasswordHidden = false;
            if (!isBlank (oldPasswordInput)) 
        		oldPasswordInput.setSelection (getTrimmedText (oldPasswordInput).length ()) ; 
        }
	}

	/**
	 * True for empty or all-whitespace text, since the text is trimmed before TextUtils.isEmpty.
	 */
	private boolean isBlank(InputField field) {
        return TextUtils.isEmpty (getTrimmedText (field)) ;
    }
    
    private String getTrimmedText(InputField field) {
        return field.getText().toString().trim() ;
    }
    
    /**
     * Each call starts a new Thread running ModifyPasswordRunnable and returns at once; the thread
     * is not stored in currentTask.
     */
    final void modifyPassword(final String passport, final String oldPass, final String newPass) {
    	new Thread(new ModifyPasswordRunnable (this, passport, oldPass, newPass)).start();
    }

	/**
	 * Same as updateOldToggle, but for the new-password eye button and newToggleVisible.
	 */
	void updateNewToggle(boolean enable) {
        if (newToggleButton == null) return;
        if (enable) {
        	newToggleVisible = true ;
        	newToggleButton.setVisibility (View.VISIBLE);
        } else {
        	newToggleVisible = false ;
        	newToggleButton.setVisibility (View.GONE);
        }
	}

    /**
     * Mirror of toggleOldPasswordVisibility for the new-password field, setting newPasswordHidden.
     */
    final void toggleNewPasswordVisibility(boolean show, Context context) {
        if (!show) {
        	newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	newToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
        	newPasswordHidden = true;
            if (!isBlank (newPasswordInput)) 
            	newPasswordInput.setSelection (getTrimmedText (newPasswordInput).length ()) ; 
        } else {
        	newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        	newToggleButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
        	newPasswordHidden = false;
            if (!isBlank (newPasswordInput)) 
            	newPasswordInput.setSelection (getTrimmedText (newPasswordInput).length ()) ; 
        }
	}

	/**
	 * Cancels the stored task, allowing interruption, if it is still live; the slot is always left
	 * empty, so a second call does nothing.
	 */
	protected void cancelTask() {
		if (currentTask != null) {
			if (!currentTask.isCancelled())
				currentTask.cancel(true);
			currentTask = null;
		}
	}
	
	public void setBackgroundByState(View btnHyp,boolean isChecked, Context context, Drawable drawablePre,Drawable drawableNormal) {
    	if (isChecked) {
			btnHyp.setBackgroundDrawable(drawablePre);
		} else {
			btnHyp.setBackgroundDrawable(drawableNormal);
		}
    }
	
	/**
	 * On success, shows a toast, stores newPassword for accountName in AccountManager and replaces
	 * this screen with a LoginView given false. Otherwise it picks one of two toasts by whether
	 * the response reports a credential error. It shows toasts and swaps views, so it belongs on
	 * the handler's thread.
	 */
	protected void onModifyResult(ModifyPasswordResponse result) {
		if (result.isSuccess()) {
			Toast.makeText (context, "修改密码成功", Toast.LENGTH_LONG).show () ;
			// This uses the fields saved by the confirm listener, so the trimmed value is stored:
			// " pass12 " is saved as "pass12".
			accountStore.updatePassword(accountName, newPassword);
			LoginView loginView = new LoginView (context, false, callback);
			SdkContext.showView (context, loginView);
		} else if(result.isCredentialError()){
			Toast.makeText (context, "账号或旧密码输入有误，请重新输入", Toast.LENGTH_LONG).show () ;
		} else {
			Toast.makeText (context, "请确认您的网络是否正常后再尝试，如需帮助请联系客服！", Toast.LENGTH_LONG).show () ;
		}
	}
	
	/**
	 * Empties the slot only when task is the live current task, and reports whether it did; a
	 * different task, or a cancelled one, leaves currentTask in place.
	 */
	protected boolean clearTaskIfCurrent(AsyncTask task) {
		boolean isCurrentTask = false;
		if (isCurrentTask(task)) {
			isCurrentTask = true;
			currentTask = null;
		}
		return isCurrentTask;
	}
	
	/**
	 * Compares by identity with getCurrentTask, so a cancelled task never counts as current, while
	 * null counts as current whenever no live task is stored.
	 */
	protected boolean isCurrentTask(AsyncTask task) {
		return task == this.getCurrentTask();
	}

	/**
	 * Returns null both for an empty slot and for a task that has been cancelled but not yet
	 * cleared.
	 */
	protected AsyncTask getCurrentTask() {
		return currentTask != null && !currentTask.isCancelled() ? currentTask
			: null;
	}
	
	/**
	 * Cancelling first means at most one live task is held; passing null just clears the slot.
	 */
	protected void setCurrentTask(AsyncTask task) {
		cancelTask();
		this.currentTask = task;
	}
}
