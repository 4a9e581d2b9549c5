/*
 * Runs on the page's contactHandler after a successful load when ChannelUtil reports no
 * availability, filling the contact labels with the result's default phone and default email.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ContactInfoResult;

class ShowDefaultContactTask implements Runnable {
    final LoadContactInfoThread thread;
    final ContactInfoResult result;

    ShowDefaultContactTask(LoadContactInfoThread thread, ContactInfoResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        this.thread.page.phoneText.setText(result.getDefaultPhone());
        thread.page.emailText.setText(result.getDefaultEmail());
    }
}
