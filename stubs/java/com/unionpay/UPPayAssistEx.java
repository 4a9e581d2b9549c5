/*
 * Stand-in for UnionPay's payment plugin entry (com.unionpay.UPPayAssistEx). The plugin is not
 * installed (installUPPayPlugin only asks for its installer) unless a test's own call sets it; startPay
 * then starts a payment that nobody pays.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

	private static boolean pluginInstalled;
	/** How often the installer was asked for. */
	public static int installRequests;

	/** A test's own call: the plugin is (not) installed from now on. */
	public static void setPluginInstalled(boolean installed) {
		pluginInstalled = installed;
	}

	/** -1: the plugin is not installed; 0: the payment of tn was started. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		if (!pluginInstalled)
			return -1;
		return 0;
	}

	public static boolean installUPPayPlugin(Activity activity) {
		installRequests++;
		return true;
	}
}
