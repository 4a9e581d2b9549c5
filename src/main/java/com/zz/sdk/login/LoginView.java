/*
 * Builds and drives a login screen: a logo header, an account field with a history drop-down and
 * clear button, a masked password field with a show/hide eye, a login button, and links for
 * changing or recovering a password and for registering. The constructor loads the stored account
 * and password from AccountManager before buildLayout, which prefills the fields and wires
 * package-private listener classes that read and change this view's fields directly. startLogin
 * registers the login AsyncTask through setCurrentTask, and the result comes back to
 * handleLoginResult. On success, handleLoginSuccess stores the credentials and picks the next
 * screen from the stored phone, temp token, id status and alias status.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.base.util.AccountCodec;
import com.zz.sdk.SdkCore;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.common.Logger;
import com.zz.sdk.common.StorageHelper;
import com.zz.sdk.ui.widget.InputField;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.payment.Session;
import com.zz.sdk.payment.SessionStore;

public class LoginView extends LinearLayout {

    /**
     * Bound to the looper of the thread that builds the view; showProgressDialog posts
     * delayedRunnable through it.
     */
    private Handler handler;
    private Runnable delayedRunnable;
    /**
     * The one login task this view tracks; setCurrentTask cancels the previous task before
     * replacing it, and getCurrentTask treats a cancelled task as none.
     */
    private AsyncTask currentTask;
    private AccountManager accountStore;
    /**
     * Read from AccountManager at construction; buildLayout copies these into the fields, and
     * handleLoginSuccess saves them after a successful login.
     */
    String savedAccount;
    String savedPassword;
    MultiAutoCompleteTextView accountEdit;
    InputField passwordEdit;
    ImageView accountLine;
    ImageView passwordLine;
    ImageButton clearButton;
    /**
     * Set by buildLayout even when there are no stored sessions (then with an empty array), so
     * setCredentials can call saveEntry on it.
     */
    AccountHistoryAdapter accountAdapter;
    /**
     * Keeps its default of 0 unless a successful login for a douqu account reads it from
     * AccountManager; it is passed on to saveLogin.
     */
    private int loginType;
    boolean passwordVisible; // whether the password is shown as plain text
    /**
     * Set only through setObserveVisible; both eye click listeners ignore taps while it is false.
     */
    boolean observeShown; // eye icon visibility
    private ImageButton observeButton;
    private LinearLayout observeContainer;
    /**
     * Created by showProgressDialog; both result paths cancel it inside try/catch, so a dialog
     * that was never created only leads to a logged exception class name.
     */
    LoadingDialog progressDialog;
    /**
     * Gets resultCode 0 on success and supplies the activity for the loading dialog, the env for
     * saveLogin and the host for follow-up dialogs.
     */
    ResultCallback host;
    Context context;

    ImageView userIcon;
    ImageView lockIcon;

    public LoginView(Context context, boolean showImageToLeft, ResultCallback resultCallback) {
        super(context);
        handler = new Handler();
        delayedRunnable = new StartLoginRunnable(this);
        passwordVisible = false;
        observeShown = false;
        // set the context
        this.context = context;

        // The stored credentials must be read before buildLayout, which copies them into the
        // account and password fields.
        accountStore = AccountManager.getInstance(context);
        savedAccount = accountStore.getSavedAccount();
        savedPassword = accountStore.getSavedPassword();
        this.host = resultCallback;
        // basic layout
        buildLayout(context, showImageToLeft);

        SdkContext.getInstance(context).sessionState = 1;
    }

    /**
     * setCredentials calls this for new accounts, passing 0 for a douqu account and 1 otherwise as
     * screenOrientation.
     */
    public void onLayoutChanged(Context context, int screenOrientation) {
    }

    /**
     * Builds the whole view tree once, from top to bottom, and keeps in fields the widgets that
     * later methods touch. showImageToLeft is used only to build AccountHistoryAdapter.
     */
    private void buildLayout(final Context context, boolean showImageToLeft) {
        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        addView(baseLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        {
            LinearLayout header = new LinearLayout(context);
            header.setGravity(Gravity.CENTER_HORIZONTAL);
            // The logo header is a fixed 300 x 72 dp box with the drawable centred inside it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 300), DensityUtil2.dip2px(context, 72));
            params.topMargin = DensityUtil2.dip2px(context, 5);
            baseLayout.addView(header, params);

            ImageView title = new ImageView(context);
            // Public-channel builds show a different logo drawable; the choice is made once, here.
            if (ChannelUtil.isPublicChannel()) {
                title.setImageDrawable(DrawableRes.PUBLIC_LOGO.getDrawable(context));
            } else {
                title.setImageDrawable(DrawableRes.DL_LOGO.getDrawable(context));
            }
            title.setScaleType(ScaleType.CENTER_INSIDE);
            header.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // outer most layout
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 15 dp side margins. The same params object is passed again to addView, so the margins
        // apply there as well.
        layoutParams.setMargins(DensityUtil2.dip2px(context, 15), 0, DensityUtil2.dip2px(context, 15), 0);
        root.setLayoutParams(layoutParams);
        baseLayout.addView(root, layoutParams);

        // account name
        {
            LinearLayout sub = new LinearLayout(context);
            sub.setOrientation(LinearLayout.VERTICAL);
            // Each input row is 55 dp tall: a 5 dp top margin, a 45 dp row with icon, field and
            // buttons, then a 1 dp underline, which leaves 4 dp to spare.
            root.addView(sub, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 55)));

            LinearLayout sub2 = new LinearLayout(context);
            sub2.setGravity(Gravity.CENTER_VERTICAL);
            sub2.setClickable(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 45));
            params.topMargin = DensityUtil2.dip2px(context, 5);
            sub.addView(sub2, params);

            userIcon = new ImageView(context);
            int width = DensityUtil2.dip2px(context, 10);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 18), DensityUtil2.dip2px(context, 20));
            lp2.setMargins(width, 0, width, 0);
            // The account row's icon and underline start in their selected state because
            // accountEdit requests focus below; the password row starts in its default state to
            // match.
            userIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.getDrawable(context));
            sub2.addView(userIcon, lp2);

            accountEdit = new MultiAutoCompleteTextView(context);
            accountEdit.setHint("手机号/邮箱/用户名");
            accountEdit.setHintTextColor(0xffa1a1a1);
            // Prefilled only with a non-empty stored account, so the hint shows otherwise.
            if (savedAccount != null && savedAccount.length() > 0) {
                accountEdit.setText(savedAccount);
            }
            // Pressing delete in the account field empties the password field, through
            // AccountKeyListener.
            accountEdit.setOnKeyListener(new AccountKeyListener(this));
            accountEdit.setBackgroundDrawable(null);
            accountEdit.setSingleLine(true);
            accountEdit.setAutoLinkMask(Linkify.WEB_URLS);
            accountEdit.requestFocus();
            accountEdit.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, DensityUtil2.dip2px(context, 2));
            accountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            accountEdit.clearListSelection();
            // CommaTokenizer makes completion work on each comma-separated segment of the text
            // instead of the whole field.
            accountEdit.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            accountEdit.setOnEditorActionListener(new ImeGoListener(this));
            accountEdit.setOnFocusChangeListener(new FocusChangeListener(this, context));

            accountEdit.addTextChangedListener(new AccountTextWatcher(this));

            LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            sub2.addView(accountEdit, accountParams);

            // With stored sessions, the adapter backs the drop-down and item taps go to
            // AccountSelectListener. Without them, an empty adapter is kept unattached, only so
            // setCredentials has somewhere to save entries.
            Session[] sessionData = SessionStore.getInstance(context).getAllSessions();
            if (sessionData != null) {
                AccountHistoryAdapter accountHistoryAdapter = new AccountHistoryAdapter(context, sessionData, showImageToLeft);
                accountEdit.setAdapter(accountHistoryAdapter);
                accountEdit.setOnItemClickListener(new AccountSelectListener(this));
                accountAdapter = accountHistoryAdapter;
            } else {
                accountAdapter = new AccountHistoryAdapter(context, new Session[] {}, showImageToLeft);
            }

            LinearLayout clearContainer = new LinearLayout(context);
            clearContainer.setGravity(Gravity.CENTER);
            // Both the 37 dp container and the 15 dp button inside it handle clicks, so the tap
            // area is wider than the icon.
            clearContainer.setOnClickListener(new ClearAccountListener(this));
            sub2.addView(clearContainer, new LinearLayout.LayoutParams(DensityUtil2
                    .dip2px(context, 37), LayoutParams.MATCH_PARENT));

            clearButton = new ImageButton(context);
            clearButton.setBackgroundDrawable(DrawableRes.DL_DEL_DEFAULT.getDrawable(context));
            clearButton.setScaleType(ScaleType.CENTER_INSIDE);
            clearButton.setOnClickListener(new ClearButtonListener(this));
            // Hidden at start when the prefilled account is blank; setClearVisible shows it again
            // only for non-blank text.
            if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                clearButton.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 15));
            lp.setMargins(0, 0, DensityUtil2.dip2px(context, 18), 0);
            clearContainer.addView(clearButton, lp);

            LinearLayout arrowContainer = new LinearLayout(context);
            arrowContainer.setGravity(Gravity.CENTER);
            // As with the clear button, the 30 dp container and the arrow inside it each get a
            // listener, widening the tap area.
            arrowContainer.setOnClickListener(new ShowAccountDropDownListener(this));
            sub2.addView(arrowContainer, new LinearLayout.LayoutParams(DensityUtil2
                    .dip2px(context, 30), LayoutParams.MATCH_PARENT));

            ImageButton indicator = new ImageButton(context);
            indicator.setBackgroundColor(Color.TRANSPARENT);
            indicator.setBackgroundDrawable(DrawableRes.DL_SELECT_DEFAULT.getDrawable(context));
            indicator.setScaleType(ScaleType.CENTER_INSIDE);
            indicator.setOnClickListener(new DropDownArrowListener(this));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 17), DensityUtil2.dip2px(context, 10));
            layoutParams1.setMargins(0, 0, DensityUtil2.dip2px(context, 11), 0);
            arrowContainer.addView(indicator, layoutParams1);

            // line
            {
                accountLine = new ImageView(context);
                accountLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));

                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
                sub.addView(accountLine, lineParams);
            }
        }

        // password panel
        {
            LinearLayout sub = new LinearLayout(context);
            sub.setOrientation(LinearLayout.VERTICAL);
            root.addView(sub, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 55)));
            {
                LinearLayout sub2 = new LinearLayout(context);
                sub2.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 45));
                params.topMargin = DensityUtil2.dip2px(context, 5);
                sub.addView(sub2, params);

                lockIcon = new ImageView(context);
                int width = DensityUtil2.dip2px(context, 10);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 18), DensityUtil2.dip2px(context, 20));
                lp2.setMargins(width, 0, width, 0);
                lockIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
                sub2.addView(lockIcon, lp2);

                int right = DensityUtil2.dip2px(context, 10);
                passwordEdit = new InputField(context);
                passwordEdit.setHint("请输入密码");
                if (savedPassword != null && savedPassword.length() > 0) {
                    passwordEdit.setText(savedPassword);
                }
                passwordEdit.setSingleLine(true);
                // Class text with the password variation masks the input; togglePasswordVisible
                // switches between this and plain class text.
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                passwordEdit.setHintTextColor(0xffa1a1a1);
                passwordEdit.setBackgroundDrawable(null);

                passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                passwordEdit.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, DensityUtil2.dip2px(context, 2));
                passwordEdit.setup();

                // Focus changes swap the lock and underline drawables and show or hide the eye
                // button.
                passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this, context));
                InputHelper.attach(passwordEdit);

                LinearLayout.LayoutParams dlPwdParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

                // right is 10 dp in pixels: top and bottom each get half of it, and the right
                // margin adds 5 raw pixels. If right came out as 20, the margins would be 10, 25
                // and 10.
                dlPwdParams.setMargins(0, right / 2, right + 5, right / 2);
                sub2.addView(passwordEdit, dlPwdParams);

                {
                    observeContainer = new LinearLayout(context);
                    observeContainer.setGravity(Gravity.CENTER);
                    // Calling setOnClickListener on a View makes it clickable again, so taps on
                    // this container still reach ObserveContainerClickListener.
                    observeContainer.setClickable(false);
                    observeContainer.setOnClickListener(new ObserveContainerClickListener(this));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil2
                            .dip2px(context, 37), LinearLayout.LayoutParams.MATCH_PARENT);
                    sub2.addView(observeContainer, params1);

                    observeButton = new ImageButton(context);
                    observeButton.setBackgroundColor(Color.TRANSPARENT);
                    observeButton.setClickable(false);
                    // Hidden until the password field gains focus, which shows it through
                    // setObserveVisible.
                    observeButton.setVisibility(View.GONE);
                    // The closed-eye drawable matches the masked start state;
                    // togglePasswordVisible swaps it for the open one.
                    observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
                    observeButton.setScaleType(ScaleType.CENTER_INSIDE);
                    observeButton.setOnClickListener(new ObserveButtonClickListener(this));
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 20), DensityUtil2.dip2px(context, 11));
                    layoutParams1.setMargins(0, 0, DensityUtil2.dip2px(context, 12), 0);
                    observeContainer.addView(observeButton, layoutParams1);
                }
            }

            {
                passwordLine = new ImageView(context);
                passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
                sub.addView(passwordLine, lineParams);

            }
        }
        // enter game
        {

            Button loginButton = new Button(context);
            loginButton.setTextColor(Color.WHITE);
            loginButton.setText("登录");
            loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // A selector over the default, pressed and focused button drawables, so the login
            // button reacts to state changes.
            loginButton.setBackgroundDrawable(DrawableRes.createSelector(this.context,
                    DrawableRes.YX_DL_BTN_DEFAULT,
                    DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));

            // The tap is handled by LoginValidateListener, which receives this view.
            loginButton.setOnClickListener(new LoginValidateListener(this, context));

            LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 48));
            p.topMargin = DensityUtil2.dip2px(context, 10);
            root.addView(loginButton, p);
        }

        {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);

            LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 40));
            p.topMargin = DensityUtil2.dip2px(context, 5);
            root.addView(container, p);

            Button modifyPassword = new Button(context);
            modifyPassword.setText("修改密码");
            modifyPassword.setGravity(Gravity.CENTER);
            modifyPassword.setTextColor(0xff7f7f7f);
            // Null default and pressed states leave only a focused drawable on these text links.
            modifyPassword.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));

            modifyPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            modifyPassword.setOnClickListener(new ChangePasswordLaunchListener(this, context));

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            container.addView(modifyPassword, layoutParams1);

            Button forgetPassword = new Button(context);
            forgetPassword.setText("忘记密码？");
            forgetPassword.setTextColor(0xff7f7f7f);
            forgetPassword.setGravity(Gravity.CENTER);
            forgetPassword.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
            forgetPassword.setOnClickListener(new ForgetPasswordLaunchListener(this, context));
            LinearLayout.LayoutParams forgetParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            forgetPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            forgetParams.leftMargin = DensityUtil2.dip2px(context, 9);
            container.addView(forgetPassword, forgetParams);

            Button regist = new Button(context);
            regist.setText("新用户注册");
            regist.setTextColor(0xff23b260);
            regist.setGravity(Gravity.CENTER);
            regist.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));

            regist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            regist.setOnClickListener(new RegisterLayoutLaunchListener(this, context));
            // MATCH_PARENT lets the register link fill whatever width the row has left.
            LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            container.addView(regist, layoutParams2);
        }
    }

    /**
     * Picks focusDrawable when focused and defDrawable otherwise; the focus listeners call it once
     * per icon and once per underline.
     */
    final void setBackgroundByFocus(View view, boolean isFocus, Context context, Drawable focusDrawable, Drawable defDrawable) {
        if (isFocus) {
            view.setBackgroundDrawable(focusDrawable);
        } else {
            view.setBackgroundDrawable(defDrawable);
        }
    }

    /**
     * Darker hint while focused; 0xffa1a1a1 is the same hint colour the fields get in buildLayout.
     */
    public void setHintColorByFocus(TextView textView, boolean isFocus) {
        if (isFocus) {
            textView.setHintTextColor(0xff696868);
        } else {
            textView.setHintTextColor(0xffa1a1a1);
        }
    }

    /**
     * Each attempt gets a fresh LoginTaskCallback, and setCurrentTask cancels any earlier login
     * task, so only the newest is tracked.
     */
    void startLogin(String username, String password) {
        LoginTaskCallback callback = new LoginTaskCallback(this);
        AsyncTask task = AccountLoginTask.start(accountStore, callback, this, username, password);
        setCurrentTask(task);
    }

    /**
     * Keeps observeShown in step with the eye button's visibility; it does nothing when called
     * before the button exists.
     */
    void setObserveVisible(boolean show) {
        if (observeButton != null) {
            if (show) {
                observeShown = true;
                observeButton.setVisibility(View.VISIBLE);
            } else {
                observeShown = false;
                observeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isVisible is the current state, not the target: the listeners pass passwordVisible, so true
     * masks the text and false reveals it. For example, while the text is masked passwordVisible
     * is false, so a tap takes the else branch, switches to plain text input, shows the open eye
     * and sets the flag to true.
     */
    void togglePasswordVisible(boolean isVisible, Context context) {
        if (isVisible) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            passwordVisible = false;
            // The cursor goes to the length of the trimmed text and is left alone when the text is
            // blank. For "ab " it lands at 2, before the trailing space.
            if (!isPasswordEmpty()) {
                passwordEdit.setSelection(getEdtContent().length());
            }
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            passwordVisible = true;
            if (!isPasswordEmpty()) {
                passwordEdit.setSelection(getEdtContent().length());
            }
        }
    }

    /**
     * On success, reads loginType only for douqu accounts and then hands off to handleLoginSuccess
     * through finishLogin. On failure, closes the loading dialog and shows the server message, or
     * a generic connection-failure toast when there is none.
     */
    void handleLoginResult(ApiResponse loginResult) {

        if (loginResult.isSuccess()) {
            if (AccountCodec.isDouquAccount(savedAccount)) {
                loginType = accountStore.getLoginType();
            }
            finishLogin();
            return;
        }
        // cancel can throw, for example when progressDialog was never created; only the
        // exception's class name is logged, and the toast still shows.
        try {
            progressDialog.cancel();
        } catch (Exception e) {
            Logger.log(e.getClass().getName());

        }
        if (loginResult.hasMessage())
        {
            Toast.makeText(this.context, loginResult.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.context, "连接服务器失败，请稍候重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Showing needs non-blank account text, while hiding is unconditional; an account of only
     * spaces keeps the button hidden.
     */
    void setClearVisible(boolean visible) {
        if (visible) {
            if (!TextUtils.isEmpty(accountEdit.getText().toString().trim()))
                clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    private void finishLogin() {
        handleLoginSuccess(true, null);
    }

    /**
     * Returns the field text with surrounding whitespace trimmed, so " bob " gives "bob".
     */
    public String getAccount() {
        String localAccount = this.accountEdit.getText().toString().trim();
        if (localAccount == null) {
            localAccount = "";
        }
        return localAccount;
    }

    /**
     * Stores the pair in the history adapter first, then fills both fields. With isNew, the
     * account type is also reported to onLayoutChanged and the account-type group is shown by
     * setAccount.
     */
    public void setCredentials(String account, String password, boolean isNew) {
        this.accountAdapter.saveEntry(account, password);
        if (isNew) {
            onLayoutChanged(this.getContext(), AccountCodec.isDouquAccount(account) ? 0 : 1);
        }
        setAccount(account, isNew);
        setPassWord(password);
    }

    public void setAccount(String account, boolean showImage) {
        // findViewById returns null when no child has this id; rgAccount then stays null and only
        // the text is set.
        View accountTypeView = findViewById(LoginViewId.RG_ACCOUNT_TYPE.getCode());
        RadioGroup rgAccount = null;
        boolean isDouQuLogin = true;
        if ((accountTypeView instanceof RadioGroup)) {
            rgAccount = (RadioGroup) accountTypeView;
        }
        // Douqu accounts are decoded before display, so the field shows the decoded form while the
        // adapter keeps the account as passed to setCredentials.
        isDouQuLogin = AccountCodec.isDouquAccount(account);
        if (isDouQuLogin) {
            account = AccountCodec.decodeDouquAccount(account);
        }
        if (rgAccount != null) {
            int vis = View.VISIBLE;
            if (!showImage)
                vis = View.GONE;
            rgAccount.setVisibility(vis);

            // Checks the radio button that matches the account type: douqu or normal.
            rgAccount.check(!isDouQuLogin ? LoginViewId.RB_ACCOUNT_TYPE_NORMAL.getCode() : LoginViewId.RB_ACCOUNT_TYPE_DOUQU.getCode());
        }
        this.accountEdit.setText(account);
    }

    public void setPassWord(String password) {
        passwordEdit.setText(password);
    }

    /**
     * Trimmed like getAccount, so leading and trailing spaces in a password are dropped.
     */
    public String getPassWord() {
        String localPasswd = this.passwordEdit.getText().toString().trim();
        if (localPasswd == null) {
            localPasswd = "";
        }
        return localPasswd;
    }

    /**
     * Cancels the previous task before storing the new one, so two login tasks are never tracked
     * at once.
     */
    protected void setCurrentTask(AsyncTask task) {
        cancelCurrentTask();

        currentTask = task;
    }

    /**
     * Clears the field and returns true only when task is the live current task; a cancelled task
     * never matches and leaves the field as it is.
     */
    protected boolean clearTaskIfCurrent(AsyncTask task) {
        if (isCurrentTask(task)) {
            currentTask = null;
            return true;
        }
        return false;
    }

    /**
     * Returns null for both a missing task and a cancelled one, so callers see only a live task.
     */
    protected AsyncTask getCurrentTask() {
        return ((currentTask == null) || (currentTask.isCancelled()) ? null : currentTask);
    }

    protected boolean isCurrentTask(AsyncTask task) {
        return task == getCurrentTask();
    }

    /**
     * cancel(true) also asks to interrupt a running task; the field is cleared whether or not the
     * task was already cancelled.
     */
    protected void cancelCurrentTask() {
        if (currentTask != null) {
            if (!currentTask.isCancelled())
                currentTask.cancel(true);
            currentTask = null;
        }
    }

    public void onShown() {
    }

    /**
     * Closes the loading dialog, reports success to the host, saves the login and credentials,
     * then picks one follow-up: a real-name dialog, an account-binding view, a phone-binding
     * dialog or the home screen.
     */
    private void handleLoginSuccess(boolean rememberPassword, String douquAccount) {
        try {
            progressDialog.cancel();
        } catch (Exception e) {
            Logger.log(e.getClass().getName());
        }

        // Success is marked on the host before any follow-up screen is chosen.
        host.resultCode = 0;
        Toast.makeText(this.context, "登录成功", Toast.LENGTH_LONG).show();

        // The env's parent registered under SdkCore's class name is handed to saveLogin along with
        // the saved account, password and loginType.
        accountStore.saveLogin(this.host.getEnv().getParent(SdkCore.class.getName()), true, this.savedAccount, this.savedPassword, this.loginType);

        // Prefers the account AccountManager reports as current, and falls back to the saved
        // account when it reports null.
        String saveCurrentUsernameCache = accountStore.getCurrentAccount();
        if (saveCurrentUsernameCache == null) {
            saveCurrentUsernameCache = this.savedAccount;
        }
        accountStore.saveCredentials(saveCurrentUsernameCache, this.savedPassword);
        // With isNew false, onLayoutChanged is skipped and any account-type group is hidden.
        setCredentials(saveCurrentUsernameCache, this.savedPassword, false);

        // For douqu accounts, the saved pair is read back from AccountManager after saving,
        // replacing the values held in this view.
        if (AccountCodec.isDouquAccount(this.savedAccount)) {
            this.savedAccount = accountStore.getSavedAccount();
            this.savedPassword = accountStore.getSavedPassword();
        }

        SdkContext.getInstance(context).currentUserName = saveCurrentUsernameCache;

        boolean hwNeedBind = false;
        boolean hwNeedAlias = false;
        boolean needRealName = false;

        String tel = accountStore.getPhone();
        String tempToken = accountStore.getTempToken();
        int idStatus = accountStore.getIdStatus();
        int aliasStatus = accountStore.getAliasStatus();

        // Only whether a temp token exists is logged, as *** or an empty string, never the token
        // itself.
        Logger.log("LoginDialog tel:" + tel + ", tempToken:" + (TextUtils.isEmpty(tempToken) ? "" : "***") + ", idStat:" + idStatus + ", aliasStat:" + aliasStatus);

        // A non-empty temp token means phone binding is needed; alias status 1 and id status 1
        // mean an alias and real-name verification are needed.
        hwNeedBind = (!TextUtils.isEmpty(tempToken));
        hwNeedAlias = (aliasStatus == 1); // 是否需要绑定别名 (status=1需要绑定)
        needRealName = (idStatus == 1); // 是否需要实名
        // Entered when no phone is stored or real-name verification is needed. Example: phone
        // empty, temp token set, alias status 0, id status 0: binding is needed but nothing else,
        // so the bind-phone check below opens BindPhoneDialogLayout.
        if ((tel == null) || (tel.length() <= 0) || (needRealName))
        {
            // A stored phone plus a real-name need goes straight to the real-name dialog; past
            // this point the phone is always empty.
            if ((tel != null) && (tel.length() > 0) && (needRealName)) {
                RealNameDialog realNameDialog = new RealNameDialog(context, this.host);
                SdkContext.showDialog(context, realNameDialog);
                return;
            }

            Logger.log("CachedLoginName:" + accountStore.getSavedAccount());
            // Looks up StorageHelper with the saved account as the key; only the exact value
            // "saved" counts.
            boolean accountSaved = "saved".equals(StorageHelper.read(context, accountStore.getSavedAccount()));

            // Binding and alias both needed, with no "saved" mark, opens the combined
            // account-binding view ahead of the plain phone binding.
            if ((hwNeedBind) && (hwNeedAlias) && (!accountSaved)) {
                Logger.log("LoginDialogLayout_try start safe, needBind:" + hwNeedBind + ", needAlias:" + hwNeedAlias + ", saved:" + accountSaved);
                BindAccountView bindAccountDialog = new BindAccountView(this.context, this.host, hwNeedAlias, needRealName);
                SdkContext.showDialog(context, bindAccountDialog);
                return;
            }

            // Phone binding without real name; hwNeedAlias is passed so the dialog knows whether
            // an alias is also required.
            if ((hwNeedBind) && (!needRealName)) {
                BindPhoneDialogLayout bindPhoneDialog = new BindPhoneDialogLayout(this.context, this.host, hwNeedAlias);
                SdkContext.showDialog(context, bindPhoneDialog);
                return;
            }

            // Only real name is needed, with no phone binding.
            if (!hwNeedBind && needRealName) {
                RealNameDialog realNameDialog = new RealNameDialog(context, this.host);
                SdkContext.showDialog(context, realNameDialog);
                return;
            }
            // Both binding and real name are needed, so the phone-binding dialog gets the
            // real-name flag too.
            if (hwNeedBind && needRealName) {
                BindPhoneDialogLayout bindPhoneDialog = new BindPhoneDialogLayout(this.context, this.host, hwNeedAlias, needRealName);
                SdkContext.showDialog(context, bindPhoneDialog);
                return;
            }
            // No phone stored and no binding or real-name step needed, so it goes home.
            SdkContext.showHome(context);
            return;
        }

        // Reached only when a phone is stored and no real-name step is needed, so this leads
        // straight home.
        if ((tel != null) && (tel.length() > 0) && (!needRealName))
        {
            SdkContext.showHome(context);
        }

    }

    /**
     * Uses the trimmed text, so a password of only spaces counts as empty.
     */
    private boolean isPasswordEmpty() {
        return TextUtils.isEmpty(getEdtContent());
    }

    private String getEdtContent() {
        return this.passwordEdit.getText().toString().trim();
    }

    /**
     * Any failure while creating or showing the dialog is printed and swallowed, so
     * delayedRunnable is then not posted.
     */
    final void showProgressDialog() {
        try {
            progressDialog = new LoadingDialog(this, host.getActivity());
            progressDialog.show();
            // A delay of 0 still queues the runnable, so it runs after this method returns and the
            // dialog's show call has finished.
            handler.postDelayed(delayedRunnable, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
