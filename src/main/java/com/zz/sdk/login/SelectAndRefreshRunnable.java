/*
 * Selects the stored index on the panel and then updates the panel's view, in that order.
 */
package com.zz.sdk.login;

class SelectAndRefreshRunnable implements Runnable {
    final PayPanel panel;
    final int index;

    SelectAndRefreshRunnable(PayPanel owner, int selected) {
        panel = owner;
        index = selected;
    }

    @Override
    public void run() {
        PayPanel.selectItem(panel, index);
        panel.updateView();
    }
}
