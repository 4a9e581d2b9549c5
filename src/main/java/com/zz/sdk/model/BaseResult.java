package com.zz.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's result code and message text, {"codes":[code], "msg":text}. A null code means no
 * (or no usable) reply.
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	protected static final String CODES_KEY = "codes";
	protected static final String MSG_KEY = "msg";

	/** 结果码，0成功 */
	public Integer code;
	/** 服务器的消息文本 */
	public String msg;

	/**
	 * Message of the table entry for this code, counting the table's first entry as code
	 * {@code firstCode}; the server's text when the code is absent or outside the table.
	 */
	String lookupMessage(String[] table, int firstCode) {
		// Example: with firstCode 100, code 102 gives table[2]; code 99, or 100 plus table.length,
		// gives msg.
		int index = code == null ? -1 : code - firstCode;
		return index >= 0 && index < table.length ? table[index] : msg;
	}

	public String getMessage() {
		return msg;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// With no code there is no "codes" key, so fromJson reads the code back as null.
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
		// optDouble gives NaN for a missing or non-numeric first entry, which becomes a null code;
		// a fraction is cut, so 2.7 reads as 2.
		double first = codes == null ? Double.NaN : codes.optDouble(0);
		code = Double.isNaN(first) ? null : Integer.valueOf((int) first);
		// msg stays null when absent rather than becoming empty.
		msg = json.optString(MSG_KEY, null);
	}
}
