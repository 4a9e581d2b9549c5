/*
 * Turns back-key presses on a dialog into a two-step exit while the session state is 1: a toast
 * first, then a session clear and app exit.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;
import com.zz.sdk.session.UserSession;

class BackPressListener implements DialogInterface.OnKeyListener {
    final ResultCallback owner;
    final Context mContext;

    BackPressListener(ResultCallback owner, Context context) {
        this.owner = owner;
        this.mContext = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (UserSession.getSession(mContext).sessionState == 1) {
                    // The count lives on the owner and is not reset here, so a third press makes
                    // it 3 and does nothing.
                    owner.backPressCount++;
                    if (owner.backPressCount == 1) {
                        Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();

                    } else if (owner.backPressCount == 2) {
                        UserSession.clearSession(mContext);
                        owner.exitApp();
                    }
                }
            }
        }
        // Returning false leaves every key unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }

}
