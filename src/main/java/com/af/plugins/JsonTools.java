/*
 * Wraps org.json's toMap, which turns JSONObject.NULL into Java null.
 */
package com.af.plugins;

import java.util.Map;

import org.json.JSONObject;

public class JsonTools {
	/**
	 * json对象转成Map，json的null转成java的null
	 * @param obj
	 * @return
	 */
	public static Map<String, Object> toHashMap(JSONObject obj) {
		return obj.toMap();
	}
}
