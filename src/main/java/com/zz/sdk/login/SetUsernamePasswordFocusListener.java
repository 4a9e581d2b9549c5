/*
 * Reacts to focus changes on a SetUsernameView password field by passing selected and default
 * drawables for its underline and lock icon to the owner's setFocusBackground, then forwarding the
 * focus flag to setObserveButtonVisible.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class SetUsernamePasswordFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.setFocusBackground(owner.passwordLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

        owner.setFocusBackground(owner.lockIcon, hasFocus, context,
                DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));

        // The same focus flag drives the visibility call, so gaining and losing focus pass true
        // and false in turn.
        owner.setObserveButtonVisible(hasFocus);
    }

    SetUsernamePasswordFocusListener(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final SetUsernameView owner;
    final Context context;
}
