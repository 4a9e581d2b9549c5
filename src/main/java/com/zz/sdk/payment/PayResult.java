/*
 * Holds a payment outcome and converts it to and from JSON. toJson writes every field under the
 * short keys a to f. fromJson reads a different layout: only the status string and the first entry
 * of the codes array. JSON produced by toJson is therefore not read back by fromJson.
 */
package com.zz.sdk.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements JsonModel {
	
	static final String STATUS_KEY = "status";
	static final String CODES_KEY = "codes";
	
	
	public String paymentId;
	public String orderId;
	public String statusCode;
	public String resultCode;
	public String desc;
	public String attach;
	

	@Override
	public JSONObject toJson() {
		JSONObject root = null;
		try {
			root = new JSONObject();
			root.put("a", paymentId);
			root.put("b", orderId);
			root.put("c", statusCode);
			root.put("d", resultCode);
			root.put("e", desc);
			root.put("f", attach);
		} catch (JSONException e) {
			e.printStackTrace();
			root = null;
		}
		return root;
	}

	@Override
	public void fromJson(JSONObject root) {
		if (root != null) {
			try {
				// A missing or JSON-null status gives null, not an exception.
				statusCode = root.isNull(STATUS_KEY) ? null : root.getString(STATUS_KEY);
				// Only the first code is kept; for example {"codes":["0","9"]} gives resultCode
				// "0". An empty array throws, which is caught below and leaves resultCode
				// unchanged.
				resultCode = root.isNull(CODES_KEY) ? null : root.getJSONArray(CODES_KEY).getString(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public String toString() {
		return "PayResult [paymentId=" + paymentId + ", orderId=" + orderId
				+ ", statusCode=" + statusCode + ", resultCode=" + resultCode
				+ ", desc=" + desc + ", attach=" + attach + "]";
	}

	
}
