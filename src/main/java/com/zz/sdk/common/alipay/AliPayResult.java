/*
 * Takes the status code from the text that the pay call returns.
 */
package com.zz.sdk.common.alipay;

/**
 * 支付宝支付结果，解析PayTask.pay()返回的"resultStatus={9000};memo={...};result={...}"
 */
public class AliPayResult {

    static final String STATUS_KEY = "resultStatus={";

    /** 9000成功，6001取消，其他失败；无此项为null */
    public String resultStatus;

    public AliPayResult(String rawResult) {
        // For "resultStatus={9000};memo={}", start is 0 and the text between the braces is "9000".
        int start = rawResult == null ? -1 : rawResult.indexOf(STATUS_KEY);
        int end = start < 0 ? -1 : rawResult.indexOf('}', start + STATUS_KEY.length());
        // A null input, a missing key or a missing closing brace gives null; empty braces give "".
        resultStatus = end < 0 ? null : rawResult.substring(start + STATUS_KEY.length(), end);
    }
}
