/*
 * Layout sizes in dp, each constant converted to whole pixels on request, plus static dp-to-pixel
 * helpers that every other form delegates to.
 */
package com.zz.sdk.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸枚举(单位dp，取值为像素)与dp到像素的换算
 */
public enum DensityUtil {
    // 兑换列表 图标宽、高，内边距
    CC_EX_ICON_W(48),
    CC_EX_ICON_H(48),
    CC_EX_PADDING(8),
    // 充值方式表格 项高
    CC_GRIDVIEW_ITEM_HEIGHT(48),
    // 游币表格 项高
    CC_YB_GRIDVIEW_ITEM_HEIGHT(60),
    // 充值方式列 项高
    CC_SPACE_PANEL_HEIGHT(48),
    // 充值方式列 图标
    CC_IMAGE_HEIGHT(32),
    // 充值方式列 选择标记
    CC_IMAGEBUTTON_HEIGHT(24),
    ;
    private final float dp;

    DensityUtil(float dp) {
        this.dp = dp;
    }

    /**
     * The null context makes the conversion use Resources.getSystem(), the whole-screen density,
     * not a context's. For example, 48 dp at density 1.5 gives 72.
     */
    public int getValue() {
        return dipToPx(null, dp);
    }

    public int getPx() {
        return getValue();
    }

    /**
     * dp换算为像素(四舍五入)；context为null时用系统的屏幕密度
     */
    public static int dipToPx(Context context, float dp) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 1.25 is 12.5, plus 0.5 gives 13.0, which casts to 13.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dipToPx(null, dp);
    }

    public static int dp(float dp) {
        return dipToPx(null, dp);
    }

    public static int dpToPx(float dp) {
        return dipToPx(null, dp);
    }
}
