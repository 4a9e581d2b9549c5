package com.zz.sdk.common;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文本样式枚举
 */
public enum TextStyle {
    // 标题: 尺寸20
    CC_TITLE(20.0F),

    // 充值界面
    // 普通文字
    CC_RECHARGE_NORMAL(16.0F),
    // 描述文本
    CC_RECHARGE_DESC(16.0F),
    // 当前余额 余额
    CC_RECHARGE_BALANCE(22.0F),
    // 充值输入 输入框 文字大小
    CC_RECHARGE_INPUT(16.0F),
    // 订单金额列 价格
    CC_RECHARGE_COST(20.0F),
    // 充值方式列 名称
    CC_PAYTYPE_ITEM(14.0F),
    // 充值方式列 提交按钮 文字大小
    CC_RECHARGE_COMMIT(12.0F),
    // 充值方式列 帮助提示 文字大小
    CC_RECHARGE_HELP(12.0F),
    // 充值方式列 提示文本 文本框
    CC_RECHARGE_TIPS(12.0F),

    // 短信充值 未选中一般文字
    CC_RECHARGE_SMS_NORMAL(18.0F),
    // 短信充值 选中的文字
    CC_RECHARGE_SMS_CHOOSE(18.0F),
    // 短信充值 高亮文字
    CC_RECHARGE_SMS_HIGHLIGHT(22.0F),

    // 兑换界面
    // 兑换列表 项目名称
    CC_EXCHANGE_ITEM_TITLE(16.0F),
    // 兑换列表 摘要说明
    CC_EXCHANGE_ITEM_SUMMARY(13.0F),
    // 兑换细节 名称
    CC_EXCHANGE_DETAIL_NAME(20.0F),
    // 兑换细节 描述
    CC_EXCHANGE_DETAIL_DESC(16.0F),

    // 游币界面
    // 游币列表 数量
    CC_YB_ITEM_AMOUNT(18.0F),
    /**
     * Size in dp for the unit text shown after the amount in the currency list.
     */
    CC_YB_ITEM_UTIL(12.0F),
    ;
    private float textSize;

    TextStyle(float textSize){
        this.textSize = textSize;
    }

    /**
     * Sizes are in density-independent pixels, so the text scales with screen density rather than
     * with the user's font-size setting; the view must not be null.
     */
    public void applyTextSize(TextView textView){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
    }
}
