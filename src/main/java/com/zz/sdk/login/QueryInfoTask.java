/*
 * Fetches support contact details on its own thread and, on success, posts the secondary-channel
 * or normal-channel applier to the view's handler; on failure nothing is posted and the default
 * contact text stays.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.model.ContactInfoResult;

// 从服务器获取客服联系方式
class QueryInfoTask extends Thread {
    final ForgetPasswordView owner;

    public QueryInfoTask(ForgetPasswordView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        ContactInfoResult result = owner.client.getContactInfo("1");
        if (result.isSuccess()) {
            if (ChannelUtil.isSecondaryChannel()) {
                owner.handler.post(new QueryInfoSuccess(this, result));
            } else {
                owner.handler.post(new QueryInfoServiceContact(this, result));
            }
        }
    }
}
