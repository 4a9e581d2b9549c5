/*
 * Sends a message whose what is 65536 or more to the panel as a custom id counted from zero; for
 * example, what 65538 becomes id 2.
 */
package com.zz.sdk.login;

import android.os.Handler;
import android.os.Message;

class PanelMessageHandler extends Handler {
    final PayPanel panel;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates it.
     */
    PanelMessageHandler(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // message ids from 65536 upward are the panel's own
        if (msg.what >= 65536) {
            int id = msg.what - 65536;
            PayPanel.handleCustomMessage(panel, id);
        } else {
            super.handleMessage(msg);
        }
    }
}
