package com.zz.sdk.model;

import com.zz.sdk.common.ServerConfig;

import org.json.JSONObject;

/**
 * The customer-service contacts: the normal pair, and the pair for secondary channels (shown as
 * the default where the channel has no contacts of its own). Missing values fall back to
 * ServerConfig's, then the secondary pair to the normal one.
 */
public class ContactInfoResult extends ApiResponse {

	private static final long serialVersionUID = 1L;

	public String servicePhone;
	public String serviceEmail;
	public String secondaryServicePhone;
	public String secondaryServiceEmail;

	@Override
	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		super.fromJson(json);
		// ServerConfig's values fill in only for missing keys; a key sent with an empty value
		// stays empty.
		servicePhone = json.optString("service_phone", ServerConfig.SERVICE_PHONE);
		serviceEmail = json.optString("service_email", ServerConfig.SERVICE_EMAIL);
		// Order matters: the normal pair is read first, so a missing secondary value copies the
		// normal one, which may itself come from ServerConfig.
		secondaryServicePhone = json.optString("secondary_service_phone", servicePhone);
		secondaryServiceEmail = json.optString("secondary_service_email", serviceEmail);
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public String getServiceEmail() {
		return serviceEmail;
	}

	public String getSecondaryServicePhone() {
		return secondaryServicePhone;
	}

	public String getSecondaryServiceEmail() {
		return secondaryServiceEmail;
	}

	/**
	 * getPhone and getEmail give the normal pair; the getDefault methods give the secondary pair.
	 */
	public String getPhone() {
		return getServicePhone();
	}

	public String getEmail() {
		return getServiceEmail();
	}

	public String getDefaultPhone() {
		return getSecondaryServicePhone();
	}

	public String getDefaultEmail() {
		return getSecondaryServiceEmail();
	}
}
