package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Answer to a verification code check; carries the token that allows resetting the password.
 */
public class ConfirmResponse extends ApiResponse {

	private static final long serialVersionUID = 1L;

	public String token;

	@Override
	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		super.fromJson(json);
		// Null when absent; it is read whatever the code.
		token = json.optString("token", null);
	}

	public String getToken() {
		return token;
	}
}
