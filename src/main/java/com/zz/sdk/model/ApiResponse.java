package com.zz.sdk.model;

import com.zz.sdk.common.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a call: {"codes":[code], "msg":text}.
 */
public class ApiResponse extends BaseResult {

	private static final long serialVersionUID = 1L;

	protected static final String CODES_KEY = "codes";
	protected static final String MSG_KEY = "msg";

	public boolean isSuccess() {
		return code != null && code == 0;
	}

	/** The server answered, whatever the code. */
	public boolean hasResponse() {
		return code != null;
	}

	/** The server answered with a failure code. */
	public boolean hasError() {
		return code != null && code != 0;
	}

	public boolean hasMessage() {
		return msg != null && msg.length() > 0;
	}

	/** The server's text, else a text for the failure: refused by the server or no reply. */
	public String getErrorMessage() {
		if (hasMessage())
			return msg;
		return hasResponse() ? "操作失败，请稍候重试！"
				: ErrorCode.CC_TRY_CONNECT_SERVER_FAILED.getMessage();
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (code != null)
				json.put(CODES_KEY, new JSONArray().put(code.intValue()));
			json.put(MSG_KEY, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** Missing or unusable keys leave code and msg null. */
	public void fromJson(JSONObject json) {
		if (json == null)
			return;
		JSONArray codes = json.optJSONArray(CODES_KEY);
		double first = codes == null ? Double.NaN : codes.optDouble(0);
		code = Double.isNaN(first) ? null : Integer.valueOf((int) first);
		msg = json.optString(MSG_KEY, null);
	}
}
