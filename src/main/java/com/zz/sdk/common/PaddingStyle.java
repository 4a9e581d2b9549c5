/*
 * Padding presets in dp. They are converted to pixels through DensityUtil.dip2px on each call and
 * put on a view as left, top, right and bottom.
 */
package com.zz.sdk.common;

import android.graphics.Rect;
import android.view.View;

/**
 * 内边距枚举(单位dp：左、上、右、下)
 */
public enum PaddingStyle {
    // 充值方式表格 项
    CC_GRIDVIEW_ITEM_PADDDING(8, 4, 8, 4),
    // 短信充值 金额项
    CC_GRIDVIEW_SMS_PADDDING(12, 8, 12, 8),
    ;
    private final int left, top, right, bottom;

    PaddingStyle(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** 像素值 */
    public Rect getRect() {
        // A new Rect is built on each call, so callers may change it.
        return new Rect(DensityUtil.dip2px(left), DensityUtil.dip2px(top), DensityUtil.dip2px(right),
                DensityUtil.dip2px(bottom));
    }

    public void apply(View view) {
        Rect r = getRect();
        // Replaces any padding the view had before.
        view.setPadding(r.left, r.top, r.right, r.bottom);
    }
}
