package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Answer to a password change made with the old password.
 */
public class ModifyPasswordResponse extends ApiResponse {

	private static final long serialVersionUID = 1L;

	public void parseJson(JSONObject json) {
		fromJson(json);
	}

	/** The server refused the account or the old password (as against no reply at all). */
	public boolean isCredentialError() {
		// Any nonzero code counts; with no reply it is false, as hasError needs a code.
		return hasError();
	}
}
