package com.zz.sdk.protocol.result;

import com.zz.sdk.model.ApiResponse;

import org.json.JSONObject;

/**
 * Answer to a login: the account and password logged in with, and the account's state after it
 * (a temp token asks for phone binding; alias_status 1 asks for a user name, id_status 1 for the
 * real name).
 */
public class LoginResponse extends ApiResponse {

	private static final long serialVersionUID = 1L;

	public String account;
	public String password;
	public String uid;
	public String phone;
	public String tempToken;
	public int idStatus;
	public int aliasStatus;
	public String alias;
	public int loginType;

	@Override
	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		super.fromJson(json);
		account = json.optString("account", null);
		password = json.optString("password", null);
		uid = json.optString("uid", null);
		phone = json.optString("phone", null);
		// Null when absent, in which case no phone binding is asked for.
		tempToken = json.optString("temp_token", null);
		// Missing status fields read as 0, so a reply without them asks for neither a user name
		// nor the real name.
		idStatus = json.optInt("id_status", 0);
		aliasStatus = json.optInt("alias_status", 0);
		alias = json.optString("alias", null);
		loginType = json.optInt("login_type", 0);
	}
}
