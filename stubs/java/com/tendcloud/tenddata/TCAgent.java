/*
 * Stand-in for TalkingData's analytics agent: keeps its settings and the events it is given.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
	public static boolean LOG_ON;
	public static String appId;
	public static String channel;
	public static boolean reportUncaughtExceptions;
	public static final List<String[]> events = new ArrayList<String[]>();

	public static void init(Context context, String appId, String channel) {
		TCAgent.appId = appId;
		TCAgent.channel = channel;
	}

	public static void setReportUncaughtExceptions(boolean report) {
		reportUncaughtExceptions = report;
	}

	/**
	 * Only records the id and label in events. The real agent reports the event to TalkingData.
	 */
	public static void onEvent(Context context, String id, String label) {
		events.add(new String[] { id, label });
	}
}
