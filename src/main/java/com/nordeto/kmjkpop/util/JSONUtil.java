package com.nordeto.kmjkpop.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 예외 없이 JSON 값을 꺼낸다. 객체나 키가 없으면 null, 배열이 없으면 빈 배열을 돌려준다.
 */
public class JSONUtil {

	public static String getSafeString(JSONObject jsonObject, String key) {
		// isNull is true for both a missing key and a JSON null, so neither comes back as the text
		// "null".
		if (jsonObject == null || jsonObject.isNull(key)) {
			return null;
		}
		// Non-string values such as numbers come back as their text.
		return jsonObject.optString(key, null);
	}

	public static JSONObject getSafeJSONObject(JSONObject jsonObject, String key) {
		if (jsonObject == null) {
			return null;
		}
		return jsonObject.optJSONObject(key);
	}

	public static JSONArray getSafeJSONArray(JSONObject jsonObject, String key) {
		JSONArray jsonArray = (jsonObject == null) ? null : jsonObject.optJSONArray(key);
		// The empty array lets callers loop over length() without a null check.
		return (jsonArray == null) ? new JSONArray() : jsonArray;
	}
}
