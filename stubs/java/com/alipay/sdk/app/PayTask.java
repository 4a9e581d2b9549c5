/*
 * Stand-in for Alipay's payment client (com.alipay.sdk.app.PayTask). No money moves: pay answers
 * the status that setResultStatus last set (by default 4000, "not paid"), in Alipay's answer form
 * resultStatus={..};memo={..};result={..}; only a test's own call sets another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String resultStatus = "4000";

	/** The status that pay answers from now on (e.g. "9000" paid, "6001" cancelled). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public PayTask(Activity activity) {
	}

	/** Blocks as the real client does, and answers the status last set, whatever order payInfo names. */
	public String pay(String payInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={" + payInfo + "}";
	}
}
