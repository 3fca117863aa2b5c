/*
 * Checks that empty renames every id key to id_back through nested objects and arrays, and that
 * restore renames them back. Cases cover one object, an array of objects, and empty nested values.
 */
package com.af.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EmptyJSONIdsTest {
	/**
	 * Three levels, the root, a failure entry and a failurecase entry, each have their own id.
	 */
	private static final String SERVICE = "{id:1,f_address:'示例花园',failure:[{id:2,failurecase:[{id:3,failureid:2}]}]}";

	private static JSONObject innermost(JSONObject obj) {
		return obj.getJSONArray("failure").getJSONObject(0).getJSONArray("failurecase").getJSONObject(0);
	}

	@Test
	public void emptyAndRestoreObject() throws Exception {
		JSONObject obj = new JSONObject(SERVICE);
		new EmptyJSONIds().empty(obj);
		assertFalse(obj.has("id"));
		assertFalse(innermost(obj).has("id"));
		// id_back keeps the original value, which restore puts back under id.
		assertEquals(3, innermost(obj).getInt("id_back"));
		new EmptyJSONIds().restore(obj);
		assertEquals(1, obj.getInt("id"));
		assertEquals(3, innermost(obj).getInt("id"));
	}

	@Test
	public void emptyAndRestoreArray() throws Exception {
		JSONArray arr = new JSONArray("[" + SERVICE + ",{id:4}]");
		new EmptyJSONIds().empty(arr);
		assertFalse(arr.getJSONObject(1).has("id"));
		assertFalse(innermost(arr.getJSONObject(0)).has("id"));
		new EmptyJSONIds().restore(arr);
		assertEquals(4, arr.getJSONObject(1).getInt("id"));
		assertEquals(3, innermost(arr.getJSONObject(0)).getInt("id"));
	}

	@Test
	public void emptyNestedObject() throws Exception {
		// An empty nested object and an empty nested array must survive both calls and stay empty.
		JSONObject obj = new JSONObject("{id:1,f_remarks:{},failure:[{}]}");
		new EmptyJSONIds().empty(obj);
		assertEquals(1, obj.getInt("id_back"));
		new EmptyJSONIds().restore(obj);
		assertEquals(1, obj.getInt("id"));
		assertEquals(0, obj.getJSONObject("f_remarks").length());
	}
}
