/*
 * Text colours as packed ARGB ints, where the top byte 0xFF makes each one fully opaque. getValue,
 * color and resolve all return the same int as getColor.
 */
package com.zz.sdk.common;

/**
 * 文本颜色枚举
 */
public enum ColorRes {
    // 登录对话框 标题
    LOGIN_DIALOG_TITLE_TEXT(0xFFE8792B),

    // 充值界面 警告文字
    CC_RECHARGE_WARN(0xFFE53935),
    // 充值界面 普通文字
    CC_RECHARGE_NORMAL(0xFF333333),
    // 兑换细节 名称
    CC_EXCHANGE_DETAIL_NAME(0xFF333333),
    // 短信充值 选中的文字
    CC_RECHARGE_SMS_CHOOSE(0xFF666666),
    // 短信充值 高亮文字
    CC_RECHARGE_SMS_HIGHLIGHT(0xFFE8792B),
    ;
    private final int color;

    ColorRes(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getValue() {
        return getColor();
    }

    public int color() {
        return getColor();
    }

    public int resolve() {
        return getColor();
    }
}
