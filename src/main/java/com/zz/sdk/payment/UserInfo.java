/*
 * Parses the user fields id, name, nick and the first of the codes array from a JSON response.
 * extra is never filled by fromJson.
 */
package com.zz.sdk.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements JsonModel {

	public String codes;
	public String id;
	public String name;
	public String nick;
	public String extra;

	@Override
	public JSONObject toJson() {

		return null;
	}

	@Override
	public void fromJson(JSONObject root) {
		try {
			// A missing or null codes array gives null. An empty array throws, and the catch
			// leaves codes and all later fields unchanged.
			codes = root.isNull("codes") ? null : root.getJSONArray("codes").getString(0);
			id = root.isNull("id") ? null : root.getString("id");
			name = root.isNull("name") ? null : root.getString("name");
			nick = root.isNull("nick") ? null : root.getString("nick");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getKey() {
		return null;
	}

    public String[] getCodeList() {
        return new String[0];
    }
	@Override
	public String toString() {
		return "codes" + codes + "id" + id + "name" + name + "nick" + nick;
	}

}
