package com.zz.sdk.payment;

import org.json.JSONObject;

/**
 * One channel choice of an order answer (e.g. an SMS amount).
 */
public class ChannelInfo {

	/** 金额，单位分 */
	public int amount;

	public ChannelInfo() {
	}

	/** A null object leaves the defaults. */
	public void fromJson(JSONObject json) {
		if (json != null)
			amount = json.optInt("amount", 0);
	}
}
