/*
 * Runs the Alipay SDK's pay call with the order string, logs the raw reply and posts it to the
 * panel's handler for AliPayResultRunnable to report.
 */
package com.zz.sdk.login;

import com.alipay.sdk.app.PayTask;
import com.zz.sdk.common.Logger;

class AliPayRunnable implements Runnable {
    final PayPanel panel;
    final String payInfo;

    AliPayRunnable(PayPanel panel, String payInfo) {
        this.panel = panel;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        Logger.log("payInfo= " + payInfo);

        // 构造PayTask 对象
        PayTask alipay = new PayTask(panel.getActivity());
        //调用支付接口，获取支付结果
        String rst = alipay.pay(payInfo);
        Logger.log("ali: " + rst);
        // Posting moves result handling onto the thread of the panel's handler instead of the
        // thread that ran pay.
        panel.handler.post(new AliPayResultRunnable(this, rst));
    }
}
