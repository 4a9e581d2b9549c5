/*
 * Reloads the panel's channel list and then refreshes the panel, in that order.
 */
package com.zz.sdk.login;

class PanelRefreshRunnable implements Runnable {
    final PayPanel panel;

    PanelRefreshRunnable(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void run() {
        panel.reloadChannels();
        panel.refreshPanel();
    }
}
