/*
 * Stand-in for QuickSDK's entry object (a sign-in service, not rebuilt): keeps what init is given.
 */
package com.quicksdk;

import android.app.Activity;

public class Sdk {
	private static final Sdk sInstance = new Sdk();

	public Activity activity;
	public String productCode;
	public String productKey;

	public static Sdk getInstance() {
		return sInstance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		this.activity = activity;
		this.productCode = productCode;
		this.productKey = productKey;
	}
}
