package com.zz.sdk.login;

import android.text.TextUtils;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.alipay.AliPayResult;

class AliPayResultRunnable implements Runnable {
    final AliPayRunnable owner;
    final String payResult;

    AliPayResultRunnable(AliPayRunnable outer, String result) {
        owner = outer;
        payResult = result;
    }

    @Override
    public void run() {
        AliPayResult result = new AliPayResult(payResult);

        // 0: success, 2: cancelled, 1: failed
        int rst = 0;
        String resultStatus = result.resultStatus;
        // Only 9000 is paid; 8000 (still pending) and any other status count as failed.
        if (TextUtils.equals(resultStatus, "9000")) {
            rst = 0;
        } else if (TextUtils.equals(resultStatus, "6001")){
            rst = 2;
        } else {
            rst = 1;
        }
        ParamChain env = owner.panel.getEnv();
        // With no environment the result is dropped, so it is neither reported nor shown.
        if (null != env) {
            PayPanel.handlePayResult(owner.panel, env, rst);
            owner.panel.resetPayState();
            PayPanel.showPayResult(owner.panel, env, rst);
        }
    }
}
