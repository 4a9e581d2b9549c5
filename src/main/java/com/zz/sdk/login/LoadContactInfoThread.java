/*
 * Fetches contact details off the main thread and, on success, posts a task to the page's
 * contactHandler that fills the phone and email labels; ChannelUtil.isAvailable() picks which
 * task.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.model.ContactInfoResult;

class LoadContactInfoThread extends Thread {
    final ResetPasswordView page;

    public LoadContactInfoThread(ResetPasswordView page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        ContactInfoResult result = page.accountApi.getContactInfo("1");
        // On failure nothing is posted, so the labels keep the text set during layout.
        if (result.isSuccess()) {
            if (ChannelUtil.isAvailable()) {
                page.contactHandler.post(new ShowContactInfoTask(this, result));
            } else {
                page.contactHandler.post(new ShowDefaultContactTask(this, result));
            }
        }
    }
}
