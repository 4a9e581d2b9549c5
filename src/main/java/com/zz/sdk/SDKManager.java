package com.zz.sdk;

import android.content.Context;

import com.zz.sdk.common.SdkContextHolder;

/**
 * The SDK's entry: made by the game with its Context, it binds the SDK's context holder, which
 * lives as long as the game keeps this manager.
 */
public class SDKManager {

	/**
	 * getVersionDesc shows this after the label, e.g. "SDK版本：1.0".
	 */
	static final String VERSION = "1.0";

	/** keeps the holder, which SdkContextHolder itself only references weakly */
	private final SdkContextHolder holder;

	public SDKManager(Context context) {
		holder = SdkContextHolder.init(context, this);
	}

	public static String getVersionDesc() {
		return "SDK版本：" + VERSION;
	}
}
