/*
 * An order reply that also carries payment channels, selectable amounts, a balance and a
 * pay-confirm switch. fromJson fills the base fields through OrderInfo and then parses both arrays
 * with the shared parse helper. toJson adds only the pay-confirm value on top of the base JSON, so
 * channels, amounts and balance are read but not written back.
 */
package com.zz.sdk.model;

import com.zz.sdk.payment.ChannelInfo;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelOrderInfo extends OrderInfo {

	private static final long serialVersionUID = 4556350033914399851L;

	protected static final String PAY_CONFIRM_KEY = "enablePayConfirm";
	protected static final String CHANNELS_KEY = "channels";

	public boolean payConfirmEnabled;
	public ChannelInfo[] channels;
	/** The amounts to pick from ("amounts"), and the account's balance in fen ("balance"). */
	public ChannelInfo[] amounts;
	public int balance;

	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = super.toJson();
			// Written as the string "true" or "false", a form that fromJson's optBoolean also
			// accepts. Any exception, including the NullPointerException from a null super.toJson,
			// makes the whole result null.
			json.put(PAY_CONFIRM_KEY, String.valueOf(payConfirmEnabled));
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// A null argument leaves every field unchanged.
		if (null != json) {
			super.fromJson(json);
			JSONArray channelsJson = json.optJSONArray(CHANNELS_KEY);
			channels = parse(channelsJson);
			// Both arrays go through parse, so an absent or empty array leaves the field null
			// rather than an empty array.
			amounts = parse(json.optJSONArray("amounts"));
			// A missing or non-numeric balance gives 0.
			balance = json.optInt("balance", 0);
			// A missing key counts as enabled (true).
			payConfirmEnabled = json.optBoolean(PAY_CONFIRM_KEY,true);
		}
	}

	/** The channels (or amounts) of a JSON array. */
	private static ChannelInfo[] parse(JSONArray channelsJson) {
		ChannelInfo[] channels;
		// Example: an array of three objects gives three ChannelInfo in the same order, while []
		// gives null.
		if(channelsJson == null || channelsJson.length() == 0){
			channels = null;
		}else{
			channels = new ChannelInfo[channelsJson.length()];
			for(int i=0,len=channelsJson.length();i<len;i++){
				channels[i] = new ChannelInfo();
				// optJSONObject returns null for an entry that is not an object, and that null is
				// passed on to fromJson.
				channels[i].fromJson(channelsJson.optJSONObject(i));
			}
		}
		return channels;
	}
}
