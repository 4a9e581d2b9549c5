/*
 * When connecting to the server fails, hides the panel's progress indicator and shows the
 * could-not-connect error.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.ErrorCode;

class ConnectFailedCallback extends BaseCallback {
    final PayPanel panel;

    ConnectFailedCallback(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onResult() {
        panel.dismissProgress();
        panel.showError(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED);
    }
}
