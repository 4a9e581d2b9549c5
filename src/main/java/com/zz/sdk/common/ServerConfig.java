/*
 * Holds fixed settings: the displayed currency and agreement names, the server base address and
 * path, the application key, and the customer service phone and email.
 */
package com.zz.sdk.common;

public class ServerConfig {
    /** 通用游戏币名字 */
    public static final String CURRENCY_NAME = "星辰币";

    /** 用户服务协议名称 */
    public static final String AGREEMENT_TITLE = "星辰游戏用户服务协议";

    /** 服务器地址 */
    public static final String SERVER_URL = "http://api.sdk.example/";
    public static final String SERVER_PATH = "sdksrv/";

    /** 游戏在SDK服务器的应用标识 */
    public static final String APP_KEY = "app.sdk.example";

    /** 客服电话 */
    public static final String SERVICE_PHONE = "4000000000";

    /** 客服邮箱 */
    public static final String SERVICE_EMAIL = "service@sdk.example";

}
