/*
 * Chinese UI texts the SDK shows, one constant per message; getMessage and getText return the same
 * text.
 */
package com.zz.sdk.common;

/**
 * 界面提示文字表
 */
public enum ErrorCode {
    // 充值方式列 充值次数类型(7)的名称
    CC_RECHARGE_COUNT_DESC_COMM("充值次数"),
    // 游币列表 金额单位
    CC_RECHARGE_UNIT_YUAN("元"),
    // 短信充值 金额前的文字
    CC_TRY_SMS_CHOOSE_PREFIX("短信充值"),
    CC_TRY_CONNECT_SERVER_FAILED("连接服务器失败，请稍候重试！"),
    CC_TRY_CONNECT_SERVER_TIMEOUT("连接服务器超时，请稍候重试！"),
    ;
    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns exactly what getMessage returns.
     */
    public String getText() {
        return getMessage();
    }
}
