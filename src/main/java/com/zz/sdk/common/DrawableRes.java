/*
 * Each constant names one PNG among the app's assets. getDrawable reads and decodes that image for
 * the given context, and createSelector combines up to three constants into one StateListDrawable
 * for buttons and checkable views. The many other methods are aliases that delegate to these two.
 */
package com.zz.sdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * SDK的图片，读自assets/zz_res/drawable/(常量名小写).png，按mdpi换算
 */
public enum DrawableRes {
    AUTO_CANCLE, AUTO_CANCLE_CLICK,
    CHARGE_PULL_CANDIDATE_SEL,
    DL_BTN_RETURN_NORMAL, DL_BTN_RETURN_PRESSED, DL_BTN_RETURN_FOCUSED,
    DL_CLOSE_BTN_NORMAL, DL_CLOSE_BTN_PRESSED,
    DL_DEL_DEFAULT,
    DL_EMAIL_ICON,
    DL_INFO_ICON,
    DL_LOCK_ICON,
    // 密码隐藏、显示
    DL_LOGIN_DISOBSERVE_BTN_NORMAL, DL_LOGIN_OBSERVE_BTN_NORMAL,
    DL_LOGO, PUBLIC_LOGO,
    DL_REALNAME_BTN_NORMAL, DL_REALNAME_BTN_PRESSED,
    DL_SAFE_GUIDE_BTN_CLOSE_NORMAL, DL_SAFE_GUIDE_BTN_CLOSE_PRESSED,
    DL_SELECT_DEFAULT,
    DL_TEL_ICON,
    EX_BUTTON, EX_BUTTON_CLICK, EX_RIGHT, EX_RIGHT_CLICK,
    LOGIN_BACK,
    LOGIN_DELETE,
    PANEL_BACKGROUND,
    PAYLIST_CHECK_3, PAYLIST_CHECKED_3,
    PAYLIST_NORMAL2, PAYLIST_SELECTED2,
    PAY_HOT,
    // 支付类型图标：支付宝(1)、银联(2)
    PAY_ALIPAY, PAY_UNIONPAY,
    YB_BACKDEFAULT, YB_BACKPRESS, YB_BACK_UNPRESS,
    YX_DL_BTN_DEFAULT, YX_DL_BTN_PRESSED, YX_DL_BTN_FOCUSED,
    YX_DL_BTN_LATER_DEFAULT, YX_DL_BTN_LATER_PRESSED,
    YX_DL_CODE_NORMAL, YX_DL_CODE_SELECTED,
    YX_DL_FAST_BTN_DEFAULT, YX_DL_FAST_BTN_PRESSED, YX_DL_FAST_BTN_FOCUSED,
    YX_DL_LINE_DEFAULT, YX_DL_LINE_SELECTED,
    YX_DL_LOCK_DEFAULT, YX_DL_LOCK_SELECTED,
    YX_DL_PHONE_NORMAL, YX_DL_PHONE_SELECTED,
    YX_DL_REG_BTN_DEFAULT, YX_DL_REG_BTN_PRESSED, YX_DL_REG_BTN_FOCUSED,
    YX_DL_TEXT_FOCUSED,
    YX_DL_USER_DEFAULT, YX_DL_USER_SELECTED,
    YX_DL_YZM_RIGHT_DEFAULT, YX_DL_YZM_RIGHT_PRESSED, YX_DL_YZM_RIGHT_FOCUSED,
    ;

    static final String ASSET_DIR = "zz_res/drawable/";

    /** 图片；读不到时为null */
    public Drawable getDrawable(Context ctx) {
        InputStream in = null;
        try {
            in = ctx.getAssets().open(ASSET_DIR + name().toLowerCase() + ".png");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This tags the bitmap as drawn for 160 dpi. The BitmapDrawable built with the
            // context's resources then reports its size scaled to the screen, so a 48-pixel image
            // draws at 72 pixels at density 1.5.
            opts.inDensity = DisplayMetrics.DENSITY_MEDIUM;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            // decodeStream returns null rather than throwing for data it cannot decode, so an
            // unreadable image also gives null.
            return bitmap == null ? null : new BitmapDrawable(ctx.getResources(), bitmap);
        } catch (IOException e) {
            Logger.error("no drawable " + name());
            return null;
        } finally {
            // The stream is closed in finally, so it is released on both the success path and the
            // failure path. A failure to close is ignored.
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
    }

    public Drawable get(Context ctx) {
        return getDrawable(ctx);
    }

    public Drawable load(Context ctx) {
        return getDrawable(ctx);
    }

    public Drawable resolve(Context ctx) {
        return getDrawable(ctx);
    }

    public Drawable toDrawable(Context ctx) {
        return getDrawable(ctx);
    }

    /** 支付类型的图标；无图标的类型为null */
    public static DrawableRes fromType(int payChannelType) {
        // Any other type, including 0, has no icon and gives null, so callers must check the
        // result.
        return payChannelType == 1 ? PAY_ALIPAY : payChannelType == 2 ? PAY_UNIONPAY : null;
    }

    /**
     * 状态图：(普通, 按下[, 获得焦点])，任一项可为null。按下的图也用于选中和勾选状态。
     */
    public static Drawable createSelector(Context ctx, DrawableRes... states) {
        StateListDrawable list = new StateListDrawable();
        // If the second argument is absent or null, no pressed, selected or checked states are
        // added.
        Drawable pressed = states.length > 1 && states[1] != null ? states[1].getDrawable(ctx) : null;
        if (pressed != null) {
            // StateListDrawable uses the first state set that matches, so these go in before
            // focused. A view that is both pressed and focused shows the pressed image.
            list.addState(new int[] { android.R.attr.state_pressed }, pressed);
            list.addState(new int[] { android.R.attr.state_selected }, pressed);
            list.addState(new int[] { android.R.attr.state_checked }, pressed);
        }
        if (states.length > 2 && states[2] != null) {
            list.addState(new int[] { android.R.attr.state_focused }, states[2].getDrawable(ctx));
        }
        if (states.length > 0 && states[0] != null) {
            // An empty state set matches every state, so the normal image must be added last.
            // Added earlier, it would hide all the others. createSelector(ctx, A, B) shows B when
            // pressed, selected or checked, and A otherwise. Without a normal image, an unmatched
            // state shows nothing.
            list.addState(new int[0], states[0].getDrawable(ctx));
        }
        return list;
    }

    public static Drawable selector(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable getStateDrawable(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable stateDrawable(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable createStateDrawable(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable createStateList(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable stateSelector(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable createPressedSelector(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    public static Drawable pressedSelector(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }

    /**
     * This shares its name with the instance loader. A call with constants after the context
     * reaches this selector, while constant.getDrawable(ctx) loads a single image, because Java
     * prefers the non-varargs match.
     */
    public static Drawable getDrawable(Context ctx, DrawableRes... states) {
        return createSelector(ctx, states);
    }
}
