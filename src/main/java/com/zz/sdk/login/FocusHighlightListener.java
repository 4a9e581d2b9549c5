/*
 * Reacts to focus changes on the username page by passing the new focus state, with a selected and
 * a default drawable, to that page's setFocusBackground for both the underline and the user icon.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

class FocusHighlightListener implements View.OnFocusChangeListener {
    final SetUsernameView page;
    final Context context;

    FocusHighlightListener(SetUsernameView page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        page.setFocusBackground(page.usernameLine, focused, context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        page.setFocusBackground(page.userIcon, focused, context,
                DrawableRes.YX_DL_USER_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_USER_DEFAULT.getDrawable(context));
    }
}
