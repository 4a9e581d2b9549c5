/*
 * An order reply that adds a url to OrderInfo. Both toJson and fromJson chain to the parent first
 * and then handle the url key: an absent key is read as null, and any toJson exception gives null.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

public class PayUrlOrderInfo extends OrderInfo {

	private static final long serialVersionUID = -3324525550697080058L;

	protected static final String URL_KEY = "url";

	public String url;

	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = super.toJson();
			json.put(URL_KEY, url);
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if (null != json) {
			super.fromJson(json);
			url = json.optString(URL_KEY, null);
		}
	}

}
