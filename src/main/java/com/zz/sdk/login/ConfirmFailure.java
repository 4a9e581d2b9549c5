/*
 * Runs on the view's handler after a failed code verification and shows the server's error message
 * in a long toast, using the context held by the confirm listener.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ConfirmResponse;

class ConfirmFailure implements Runnable {
    final ConfirmTask parent;
    final ConfirmResponse response;

    ConfirmFailure(ConfirmTask parent, ConfirmResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.context, "操作失败：" + response.getErrorMessage(), Toast.LENGTH_LONG).show();
    }
}
