package com.zz.sdk.login;

import android.view.KeyEvent;
import com.zz.sdk.event.KeyEventHandler;

class BackKeyHandler extends KeyEventHandler {
    final ResultCallback owner;

    BackKeyHandler(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public Boolean onKeyEvent(int keyCode, KeyEvent event) {
        // consume the back key while a dialog is pending, otherwise leave it unhandled
        if (keyCode == KeyEvent.KEYCODE_BACK && owner.getPendingDialog() != null) {
            return true;
        }
        return null;
    }
}
