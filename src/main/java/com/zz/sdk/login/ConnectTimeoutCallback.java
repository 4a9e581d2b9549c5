/*
 * On a connection timeout, hides the progress indicator, shows the timeout error and then reports
 * code 1, a failed payment, to the panel.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.ErrorCode;

class ConnectTimeoutCallback extends BaseCallback {
    final PayPanel panel;

    ConnectTimeoutCallback(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onResult() {
        panel.dismissProgress();
        panel.showError(ErrorCode.CC_TRY_CONNECT_SERVER_TIMEOUT);
        PayPanel.handlePayResult(panel, panel.getEnv(), 1);
    }
}
