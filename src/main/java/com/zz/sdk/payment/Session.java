/*
 * Serializable account record that round-trips its login fields through JSON under short keys.
 * toJson and fromJson use the same six keys (a, b, c, f, g, j). lastLoginTime and the session*
 * fields are not part of the JSON form, so they keep their current values in fromJson.
 * SessionStore persists this record and sets lastLoginTime when reading it back.
 */
package com.zz.sdk.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Session implements JsonModel, Serializable {

	private static final long serialVersionUID = 2L;

	/**
	 * sdkUserId 用户ID
	 */
	public int sdkUserId;
	public String loginName;
	public String password;// 密码

	public int autoLogin; // 自动登录标志，1表示自动登录，0表示需要手工登录
	public String timestamp;
	public long lastLoginTime; // 用户登录时间
	public String newPassword; // 新密码

	public int sessionFlags;
	public int sessionStatus;
	public int sessionType;
	public String sessionKey;
	public String sessionToken;

	public Session() {
		super();
	}

	@Override
	public JSONObject toJson() {
		JSONObject root = null;
		try {
			root = new JSONObject();
			// If put fails, the catch below returns null instead of a partial object.
			root.put("a", sdkUserId);
			root.put("b", loginName);
			root.put("c", password);
			root.put("f", autoLogin);
			root.put("g", timestamp);
			root.put("j", newPassword);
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
				// org.json isNull is true for absent keys as well as JSON null, so missing numbers
				// become 0 and missing strings become null.
				sdkUserId = root.isNull("a") ? 0 : root.getInt("a");
				loginName = root.isNull("b") ? null : root.getString("b");
				password = root.isNull("c") ? null : root.getString("c");
				autoLogin = root.isNull("f") ? 0 : root.getInt("f");
				timestamp = root.isNull("g") ? null : root.getString("g");
				newPassword = root.isNull("j") ? null : root.getString("j");

			} catch (JSONException e) {

				// A type error stops parsing at that key, so earlier fields keep their new values
				// and later fields keep their old ones.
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
		return "Session [sdkUserId=" + sdkUserId + ", loginName=" + loginName
				+ ", password=" + password + ", autoLogin=" + autoLogin
				+ ", timestamp=" + timestamp + ", lastLoginTime="
				+ lastLoginTime + ", newPassword=" + newPassword + "]";
	}

	

}
