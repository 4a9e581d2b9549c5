/*
 * Reads one product from its JSON object: a missing key leaves the text fields null and price 0,
 * and a null object changes nothing.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * One product of the exchange list.
 */
public class ExchangeItem {

	public String iconUrl;
	public String title;
	public double price;
	public String desc;

	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		iconUrl = json.optString("icon_url", null);
		title = json.optString("title", null);
		price = json.optDouble("price", 0);
		desc = json.optString("desc", null);
	}
}
