package com.zz.sdk.payment;

import org.json.JSONObject;

/**
 * One channel choice of an order answer (a pay channel, or an amount to pick).
 */
public class ChannelInfo extends PayChannel {

	/** 金额，单位分 */
	public int amount;

	public ChannelInfo() {
	}

	/** A null object leaves the defaults. */
	public void fromJson(JSONObject json) {
		if (json != null) {
			amount = json.optInt("amount", 0);
			type = json.optInt("type", 0);
			// name defaults to empty, not null.
			name = json.optString("name", "");
			hot = json.optInt("hot", 0);
		}
	}

	/** The amount in yuan, as the count field takes it. */
	@Override
	public String toString() {
		// amount is in fen: 1250 is passed as 12.5 yuan.
		return com.zz.sdk.common.KeyHasher.formatAmount(amount / 100.0);
	}
}
