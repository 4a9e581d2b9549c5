package com.zz.sdk.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.zz.sdk.ParamChain;
import com.zz.sdk.login.PaymentListKeys;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ChannelOrderInfo;
import com.zz.sdk.payment.Session;
import com.zz.sdk.payment.SessionStore;
import com.zz.sdk.protocol.result.LoginResponse;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The account side of the SDK: the login and registration calls to the server, and the local
 * account state the views read. Saved accounts live in SessionStore (newest first); the state of
 * the last login (account, uid, phone, temp token, id and alias status, alias, login type) lives in
 * StorageHelper.
 */
public class AccountManager {

    private static final Map<Context, AccountManager> instances = new WeakHashMap<Context, AccountManager>();

    /**
     * Matches only U+4E00 to U+9FA5, so Chinese punctuation such as a full-width comma is not
     * counted.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /** The env keys (PaymentListKeys.PREFIX + name) that a payment request sends. */
    private static final String[] PAY_KEYS = { PaymentListKeys.PAY_CHANNEL_TYPE, PaymentListKeys.PAY_AMOUNT, PaymentListKeys.PAY_ORDER_NUMBER };

    private final Context context;
    private final AccountApi api;

    private AccountManager(Context context) {
        this.context = context;
        this.api = AccountApi.getInstance(context);
    }

    public static synchronized AccountManager getInstance(Context ctx) {
        // The same scheme as AccountApi: one manager per application context, dropped once that
        // context is collected.
        Context key = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        AccountManager manager = instances.get(key);
        if (manager == null) {
            manager = new AccountManager(key);
            instances.put(key, manager);
        }
        return manager;
    }

    /** (true, null) for a usable password, else (false, the reason to show). */
    public static Pair<Boolean, String> validatePassword(String password) {
        String error = null;
        // The rules are checked in this order, and only the first failing one is reported. Lengths
        // count UTF-16 chars.
        if (TextUtils.isEmpty(password))
            error = "密码不能为空";
        else if (password.length() < 6)
            error = "密码长度至少6位";
        else if (password.length() > 15)
            error = "密码长度不能超过15位";
        else if (containsChinese(password))
            error = "密码不能包含中文";
        return Pair.create(error == null, error);
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /** A real name: 2 to 15 Chinese characters, parts of a foreign name joined by a middle dot. */
    public static boolean isValidName(String name) {
        // Two to fifteen Chinese characters pass and one does not. A dotted name needs at least
        // two characters before the first dot, and Latin letters never pass.
        return name != null && name.matches("[\\u4e00-\\u9fa5]{2,15}(\u00b7[\\u4e00-\\u9fa5]{1,15})*");
    }

    /**
     * The payment request made of the env's payment values: a status query when the env holds an
     * order number, else the pay channels, with a new order unless simulateOnly.
     */
    public static ApiResponse request(ParamChain env, Context ctx, boolean simulateOnly) {
        // Three name/value pairs, then simulate and uid: 3 * 2 + 4 = 10 slots.
        String[] kv = new String[PAY_KEYS.length * 2 + 4];
        for (int i = 0; i < PAY_KEYS.length; i++) {
            Object value = env == null ? null : env.get(PAY_KEYS[i]);
            // The field name is the key with the prefix cut off, so every PAY_KEYS entry must
            // start with PaymentListKeys.PREFIX.
            kv[2 * i] = PAY_KEYS[i].substring(PaymentListKeys.PREFIX.length());
            // A missing env or key is sent as an empty field.
            kv[2 * i + 1] = value == null ? null : String.valueOf(value);
        }
        kv[kv.length - 4] = "simulate";
        kv[kv.length - 3] = simulateOnly ? "1" : "0";
        kv[kv.length - 2] = "uid";
        kv[kv.length - 1] = getInstance(ctx).getUid();
        // An answer that cannot be used comes back as a ChannelOrderInfo without a code.
        return AccountApi.getInstance(ctx).post(new ChannelOrderInfo(), "pay", kv);
    }

    public ApiResponse login(String loginName, String password) {
        return login(loginName, password, "", "");
    }

    public ApiResponse loginWithName(String loginName, String password) {
        return login(loginName, password);
    }

    public ApiResponse loginWithPhone(String loginName, String password, String mobile) {
        return login(loginName, password, mobile, "");
    }

    /** Logs in by name (or by the mobile bound to the account); a success becomes the current login. */
    public ApiResponse login(String loginName, String password, String mobile, String deviceId) {
        return record(api.post(new LoginResponse(), "login", "login_name", loginName, "password", password,
                "mobile", mobile, "device_id", deviceId));
    }

    /** Logs in as a new guest account that the server makes. */
    public ApiResponse guestLogin() {
        return record(api.post(new LoginResponse(), "guestLogin"));
    }

    /** Logs in with a new account that the server makes; the success is a LoginResponse with its password. */
    public ApiResponse quickLogin() {
        return record(api.post(new LoginResponse(), "quickLogin"));
    }

    /** Registers an account by name; a success is logged in. */
    public ApiResponse register(String loginName, String password, String loginIp, String deviceId) {
        return record(api.post(new LoginResponse(), "register", "login_name", loginName, "password", password,
                "login_ip", loginIp, "device_id", deviceId));
    }

    /** Registers the phone as an account with the code sent to it; a success is logged in. */
    public ApiResponse registerByPhone(String phone, String password, String code) {
        return record(api.registerByPhone("", phone, code, password));
    }

    /**
     * The order must match the values array in record. Each key is stored under "zzsdk.login."
     * plus the name.
     */
    private static final String[] STATE_KEYS = { "account", "uid", "phone", "temp_token", "id_status",
            "alias_status", "alias", "login_type" };

    private ApiResponse record(LoginResponse r) {
        // Only a success writes, and then it writes every key, with null as empty, so nothing of
        // an earlier login survives; a failure leaves the old state.
        if (r.isSuccess()) {
            Object[] values = { r.account, r.uid, r.phone, r.tempToken, r.idStatus, r.aliasStatus, r.alias,
                    r.loginType };
            for (int i = 0; i < STATE_KEYS.length; i++)
                StorageHelper.write(context, "zzsdk.login." + STATE_KEYS[i], values[i] == null ? "" : String.valueOf(values[i]));
        }
        return r;
    }

    private String state(String key) {
        String value = StorageHelper.read(context, "zzsdk.login." + key);
        // Never null: a missing entry reads as empty.
        return value == null ? "" : value;
    }

    private int intState(String key) {
        try {
            // An unset or non-numeric state reads as 0.
            return Integer.parseInt(state(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The account of the last login as the server named it; null if none. */
    public String getCurrentAccount() {
        // Empty is reported as null, so callers see no login.
        return TextUtils.isEmpty(state("account")) ? null : state("account");
    }

    public String getUid() {
        return state("uid");
    }

    public String getPhone() {
        return state("phone");
    }

    /** Non-empty when the server asks for a phone to be bound. */
    public String getTempToken() {
        return state("temp_token");
    }

    /** 1: the real name is still needed. */
    public int getIdStatus() {
        return intState("id_status");
    }

    /** 1: a user name (alias) is still needed. */
    public int getAliasStatus() {
        return intState("alias_status");
    }

    public String getAlias() {
        return state("alias");
    }

    public int getLoginType() {
        return intState("login_type");
    }

    public String getAppKey() {
        return KeyHasher.getAppKey();
    }

    private Session savedSession() {
        return SessionStore.getInstance(context).querySession(null, null);
    }

    /** The account saved last (the remembered one). */
    public String getSavedAccount() {
        Session s = savedSession();
        return s == null ? null : s.loginName;
    }

    public String getSavedPassword() {
        Session s = savedSession();
        return s == null ? null : s.password;
    }

    public String getLastUserName() {
        return getSavedAccount();
    }

    public String getLoginName() {
        return getSavedAccount();
    }

    public String getPassword() {
        return getSavedPassword();
    }

    /** Saves the account of a login as the newest one; the login type stays the server's. */
    public void saveLogin(ParamChain env, boolean autoLogin, String account, String password, int loginType) {
        // The flag is always 1 or 0 here, replacing any saved one.
        save(account, account, password, autoLogin ? 1 : 0);
    }

    public void saveAccount(ParamChain env, boolean autoLogin, String account, String password, int loginType) {
        saveLogin(env, autoLogin, account, password, loginType);
    }

    public void loginAfterRegister(ParamChain env, boolean autoLogin, String account, String password, int loginType) {
        saveLogin(env, autoLogin, account, password, loginType);
    }

    /** Saves the account's (new) password, the account becoming the newest one. */
    public void saveCredentials(String account, String password) {
        // -1 keeps the saved auto-login flag.
        save(account, account, password, -1);
    }

    /** Saves the logged-in account under its new name, in the place of its saved row. */
    public void saveRenamed(String account, String password) {
        // The row is found under the name of the last login and then takes the new name.
        save(getCurrentAccount(), account, password, -1);
    }

    public void updateCredentials(String account, String password) {
        saveCredentials(account, password);
    }

    public void updatePassword(String account, String password) {
        saveCredentials(account, password);
    }

    /**
     * Saves account in the row of oldAccount (a new row when none); autoLogin -1 keeps the saved flag
     * (1 for a new row).
     */
    private void save(String oldAccount, String account, String password, int autoLogin) {
        // An empty or null name is never saved; the call does nothing.
        if (TextUtils.isEmpty(account))
            return;
        SessionStore store = SessionStore.getInstance(context);
        Session s = store.findByLoginName(oldAccount);
        if (s == null) {
            s = new Session();
            // A new row starts with auto-login on, and a -1 call keeps it that way.
            s.autoLogin = 1;
        }
        s.loginName = account;
        s.password = password;
        if (autoLogin >= 0)
            s.autoLogin = autoLogin;
        store.updateSession(s, oldAccount);
    }
}
