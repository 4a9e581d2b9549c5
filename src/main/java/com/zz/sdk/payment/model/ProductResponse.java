/*
 * Parses a product-query answer: the code and message through the base class, then the balance and
 * the exchange list, one ExchangeItem per entry.
 */
package com.zz.sdk.payment.model;

import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ExchangeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a product query: the exchange list ("items"), empty when absent, and the account's
 * balance ("balance").
 */
public class ProductResponse extends ApiResponse {

	private static final long serialVersionUID = 1L;

	public List<ExchangeItem> items = new ArrayList<ExchangeItem>();
	public double balance;

	@Override
	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		super.fromJson(json);
		// A new list on each parse, so parsing a second answer does not append to the first one's
		// items.
		items = new ArrayList<ExchangeItem>();
		balance = json.optDouble("balance", 0);
		JSONArray array = json.optJSONArray("items");
		// If items is absent or not an array, the list stays empty; entries that are not objects
		// are skipped.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject one = array.optJSONObject(i);
			if (one != null) {
				ExchangeItem item = new ExchangeItem();
				item.fromJson(one);
				items.add(item);
			}
		}
	}
}
