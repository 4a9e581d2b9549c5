/*
 * Context-based dp-to-pixel helpers. Every method delegates to DensityUtil.dipToPx with the given
 * context, so a null context falls back to the system density.
 */
package com.zz.sdk.common;

import android.content.Context;

/**
 * dp到像素的换算，按context的屏幕密度
 */
public class DensityUtil2 {

    public static int dp(Context context, float dp) {
        return DensityUtil.dipToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dp(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp(context, dp);
    }
}
