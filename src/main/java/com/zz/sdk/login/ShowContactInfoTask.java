/*
 * Runs on the page's contactHandler after a successful load when ChannelUtil reports availability,
 * copying the result's phone and email into the page's two contact labels.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ContactInfoResult;

class ShowContactInfoTask implements Runnable {
    final LoadContactInfoThread thread;
    final ContactInfoResult result;

    ShowContactInfoTask(LoadContactInfoThread thread, ContactInfoResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.page.phoneText.setText(result.getPhone());
        thread.page.emailText.setText(result.getEmail());
    }
}
