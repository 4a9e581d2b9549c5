package com.zz.sdk.payment;

import org.json.JSONObject;

/**
 * A value written to and read from JSON.
 */
public interface JsonModel {

	JSONObject toJson();

	void fromJson(JSONObject json);

	/** The key the value is kept under, or null. */
	String getKey();
}
