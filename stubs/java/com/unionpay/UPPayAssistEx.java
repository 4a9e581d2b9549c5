package com.unionpay;

import android.app.Activity;

/**
 * Stand-in for UnionPay's payment plugin entry (com.unionpay.UPPayAssistEx). The plugin is not
 * installed until installUPPayPlugin is called; startPay then starts a payment that nobody pays.
 */
public class UPPayAssistEx {

	private static boolean pluginInstalled;

	/** -1: the plugin is not installed; 0: the payment of tn was started. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		if (!pluginInstalled)
			return -1;
		return 0;
	}

	public static boolean installUPPayPlugin(Activity activity) {
		pluginInstalled = true;
		return true;
	}
}
