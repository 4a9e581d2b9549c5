/*
 * Stand-in for TalkingData's ad-tracking agent: keeps what init is given.
 */
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
	public static String appId;
	public static String channel;

	public static void init(Context context, String appId, String channel) {
		TalkingDataAppCpa.appId = appId;
		TalkingDataAppCpa.channel = channel;
	}
}
