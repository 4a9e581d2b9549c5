/*
 * The base order reply: it extends ApiResponse with one order number, read and written under
 * ORDER_NUM_KEY. Each toJson level builds on super.toJson and turns any exception into a null
 * result, so ChannelOrderInfo and PayUrlOrderInfo also return null when this level fails.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

public class OrderInfo extends ApiResponse {

	private static final long serialVersionUID = -8453873063884063578L;

	protected static final String ORDER_NUM_KEY = "cmgeOrderNum";

	public String orderNum;

	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = super.toJson();
			// JSONObject.put with a null value removes the key, so a null orderNum is simply left
			// out.
			json.put(ORDER_NUM_KEY, orderNum);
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
			// An absent key gives null, not an empty string.
			orderNum = json.optString(ORDER_NUM_KEY, null);
		}
	}

}
