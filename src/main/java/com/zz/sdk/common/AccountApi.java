package com.zz.sdk.common;

import android.content.Context;

import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ChangePasswordResult;
import com.zz.sdk.model.ConfirmResponse;
import com.zz.sdk.model.ContactInfoResult;
import com.zz.sdk.model.ModifyPasswordResponse;
import com.zz.sdk.model.OrderInfo;
import com.zz.sdk.payment.RequestOptions;
import com.zz.sdk.payment.model.ProductResponse;
import com.zz.sdk.protocol.result.LoginResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * HTTP client of the SDK's server: each operation is a POST of form fields to the server base plus
 * the operation's path, answered with JSON that the result types parse. A result whose code is null
 * means the server gave no (usable) answer.
 */
public class AccountApi {

    /** Java system property giving another server base (e.g. a server on this machine). */
    public static final String SERVER_PROPERTY = "zz.sdk.server";

    private static final Map<Context, AccountApi> instances = new WeakHashMap<Context, AccountApi>();

    final Context context;

    private AccountApi(Context context) {
        this.context = context;
    }

    public static synchronized AccountApi getInstance(Context ctx) {
        // The application context is used when there is one, so every Activity shares one client
        // and none is kept by the map.
        Context key = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        AccountApi api = instances.get(key);
        if (api == null) {
            api = new AccountApi(key);
            instances.put(key, api);
        }
        return api;
    }

    /** The server base: the setting if given, else ServerConfig's address. */
    static String baseUrl() {
        String base = System.getProperty(SERVER_PROPERTY);
        // An empty setting counts as unset.
        if (base == null || base.length() == 0)
            return ServerConfig.SERVER_URL + ServerConfig.SERVER_PATH;
        return base.endsWith("/") ? base : base + "/";
    }

    /** A fixed address moved onto the server setting, when it is given. */
    static String rebase(String url) {
        if (System.getProperty(SERVER_PROPERTY) == null || url.startsWith(baseUrl()))
            return url;
        int host = url.indexOf("://");
        int path = url.indexOf('/', host < 0 ? 0 : host + 3);
        return baseUrl() + (path < 0 ? "" : url.substring(path + 1));
    }

    /**
     * POSTs the form fields (name, value, name, value ...) to url, trying up to attempts times.
     * Returns the body of a 200 answer, or null when there was none.
     */
    public InputStream requestStream(String url, int attempts, String[] kv) {
        StringBuilder form = new StringBuilder();
        try {
            // Fields are read in pairs; an odd last name without a value is dropped, and a null
            // value is sent as an empty field.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
        // At least one try is made, even when attempts is 0 or less.
        for (int i = 0; i < Math.max(1, attempts); i++) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(rebase(url)).openConnection();
                // Timeouts are in milliseconds: 15 s to connect, 30 s to read.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
                // Only 200 counts. Any other code is dropped without reading its body, and the
                // next try is made.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                    return conn.getInputStream();
                conn.disconnect();
            } catch (Exception e) {
                // The address logged is the one passed in, before rebase.
                Logger.d("request " + url + " failed: " + e);
            }
        }
        return null;
    }

    /** Sends one operation and parses the JSON answer into result (left without a code if none). */
    <T extends ApiResponse> T post(T result, String operation, String... kv) {
        // Each operation is tried once only.
        InputStream in = requestStream(baseUrl() + operation, 1, kv);
        if (in == null)
            return result;
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                text.write(buf, 0, n);
            in.close();
            // Any failure here is only logged; result is returned as far as fromJson filled it.
            result.fromJson(new JSONObject(text.toString("UTF-8")));
        } catch (Exception e) {
            Logger.d("bad answer to " + operation + ": " + e);
        }
        return result;
    }

    /** Sends a verification code to the phone (forgotten password, phone registration). */
    public ApiResponse sendVerifyCode(String phone) {
        // A null alias would send the same empty field.
        return sendVerifyCode("", phone);
    }

    /** Sends a verification code to the phone that the account of alias binds. */
    public ApiResponse sendVerifyCode(String alias, String phone) {
        return post(new ApiResponse(), "sendVerifyCode", "alias", alias, "phone", phone);
    }

    /** Binds the phone to the account of alias with a new password; without alias, registers the phone. */
    public LoginResponse registerByPhone(String alias, String phone, String code, String newPassword) {
        return post(new LoginResponse(), "registerByPhone", "alias", alias, "phone", phone, "code", code,
                "new_password", newPassword);
    }

    /** Gives the account of alias a user name and password of its own. */
    public LoginResponse setUsername(String alias, String loginName, String password) {
        return post(new LoginResponse(), "setUsername", "alias", alias, "login_name", loginName, "password", password);
    }

    /** Checks the code sent to the phone; a success carries the token for resetting the password. */
    public ConfirmResponse verifyCode(String phone, String code) {
        return post(new ConfirmResponse(), "verifyCode", "phone", phone, "code", code);
    }

    /** Resets the password of the account (its phone) with the token from verifyCode. */
    public ChangePasswordResult changePassword(String account, String token, String newPassword) {
        return post(new ChangePasswordResult(), "changePassword", "account", account, "token", token,
                "new_password", newPassword);
    }

    /** Changes the password of the account, given the old one. */
    public ModifyPasswordResponse modifyPassword(String account, String oldPassword, String newPassword) {
        return post(new ModifyPasswordResponse(), "modifyPassword", "account", account, "old_password",
                oldPassword, "new_password", newPassword);
    }

    public ContactInfoResult getContactInfo(String type) {
        return post(new ContactInfoResult(), "getContactInfo", "type", type);
    }

    /** Records the real name and ID number for the logged-in account. */
    public ApiResponse verifyRealName(String appKey, String realName, String idNumber) {
        return post(new ApiResponse(), "verifyRealName", "app_key", appKey, "real_name", realName,
                "id_number", idNumber, "uid", AccountManager.getInstance(context).getUid());
    }

    /** Places an order of the request type. */
    public OrderInfo request(int type, RequestOptions options) {
        return order("type", type, options);
    }

    /** Places an order for the product at index. */
    public OrderInfo fetchOrder(int index, RequestOptions options) {
        return order("index", index, options);
    }

    private OrderInfo order(String key, int value, RequestOptions options) {
        // With null options, product_type, amount, card_no and card_password are sent as empty
        // fields.
        return post(new OrderInfo(), "order", key, String.valueOf(value), "product_type",
                options == null ? null : options.type, "uid", AccountManager.getInstance(context).getUid(),
                "amount", options == null ? null : String.valueOf(options.amount), "card_no", options == null ? null : options.cardNo,
                "card_password", options == null ? null : options.cardPassword);
    }

    public ProductResponse fetchProducts(RequestOptions options) {
        return post(new ProductResponse(), "products", "product_type", options == null ? null : options.type,
                "uid", AccountManager.getInstance(context).getUid());
    }
}
