/*
 * Reports a failed server connection: sends PayController result -1 with no data, then shows the
 * connect-failure error.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.ErrorCode;

class ConnectFailCallback extends BaseCallback {
    final PayController owner;

    ConnectFailCallback(PayController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
            owner.notifyResult(-1L, null);
            owner.showError(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED);
    }
}
