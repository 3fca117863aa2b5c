/*
 * Moves every JSON object's "id" value aside into "id_back" and can later put it back, walking
 * nested objects and arrays to any depth. empty and restore accept either an object or an array
 * and hand each object to nullify or reload. Those two handle one object and call back into empty
 * or restore for any nested object or array value, so each pair recurses through the other. Array
 * elements that are not objects are skipped. restore only brings ids back as expected on a tree
 * that empty has already processed.
 */
package com.af.plugins.android;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmptyJSONIds {

	public void empty(Object target) throws Exception {
		if(target instanceof JSONObject) {
			nullify((JSONObject)target);
		}
		else if(target instanceof JSONArray) {
			JSONArray arr = (JSONArray)target;
			for(int i = 0;i<arr.length();i++) {
				JSONObject temp = arr.optJSONObject(i);
				if(temp != null) nullify(temp);
			}
		}
		// Prints the whole tree after every call, including each recursive call on a nested value.
		System.out.println("a~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+target.toString());
	}

	public void restore(Object target) throws Exception {
		if(target instanceof JSONObject) {
			reload((JSONObject)target);
		}
		else if(target instanceof JSONArray) {
			JSONArray arr = (JSONArray)target;
			for(int i = 0;i<arr.length();i++) {
				JSONObject temp = arr.optJSONObject(i);
				if(temp != null) reload(temp);
			}
		}
		System.out.println("a~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+target.toString());
	}
	/**
	 * @param t 一个tableObject
	 * @throws Exception 
	 */
	private void reload(JSONObject t) throws Exception {
		// An object with no "id_back" loses any "id" it has. When "id_back" exists, its value is
		// copied to "id", and "id_back" itself stays in the object.
		if(t.has("id_back")) t.put("id", t.get("id_back"));
		else t.remove("id");
		JSONArray names = t.names();
		if(names == null) return;
		// The key names are copied into a plain array first because the loop below may change the
		// object's keys.
		String[] ss = new String[names.length()];
		for(int i = 0;i<names.length();i++) ss[i] = names.getString(i);
		for(String name:ss) {
			// JSONObject.NULL values are skipped, so only real nested objects or arrays are
			// descended into.
			if(!t.isNull(name)) {
				Object o = t.get(name);
				if(o instanceof JSONObject || o instanceof JSONArray) {
					restore(o);
				}
			}
		}
		
	}

	/**
	 * @param t 一个tableObject
	 * @throws Exception 
	 */
	private void nullify(JSONObject t) throws Exception {
		JSONArray names = t.names();
		if(names == null) return;
		String[] ss = new String[names.length()];
		// Snapshotting the keys stops the loop from visiting the "id_back" key it adds itself.
		for(int i = 0;i<names.length();i++) ss[i] = names.getString(i);
		for(String name:ss) {
			// The match ignores case, so "ID" or "Id" are also moved, but always into the
			// lower-case "id_back". If several case variants exist, the last one visited wins.
			if(name.equalsIgnoreCase("id")) {
				// The id value is moved as it is and never descended into, even if it is itself an
				// object or array.
				Object o = t.get(name);
				t.remove(name);
				t.put("id_back", o);
			}
			else if(!t.isNull(name)) {
				Object o = t.get(name);
				if(o instanceof JSONObject || o instanceof JSONArray) {
					empty(o);
				}
			}
		}
		
	}
	
	/**
	 * Demo on a service order with two nested levels ("failure" and then "failurecase"). Running
	 * empty on the object form and on the array form, it prints false for "id" at each level and
	 * the saved values, e.g. 2042, 2043 and 2044.
	 */
	public static void main(String[] args) throws Exception {
		String s = "{\"f_created_date\":\"2018-03-27 15:26:56\",\"f_service_id\":null,\"f_outphone_date\":null,\"type\":\"t_service\",\"f_order_date\":null,\"f_single_type\":null,\"f_repair_date\":\"2018-03-05 15:25:57\",\"f_userinfo_id\":null,\"id\":2042,\"f_record_sound\":null,\"f_operator_name\":null,\"f_user_opinion\":null,\"f_order_man\":null,\"f_filiale\":null,\"f_appraise\":null,\"f_success\":null,\"f_contact_name\":null,\"f_phone\":null,\"f_content\":null,\"f_workorder_type\":\"报修单\",\"f_processid\":\"d62056bc-9dcb-4efa-9c19-7d6b9f7f1a1e\",\"f_traffic_id\":null,\"f_address\":\"示例区-示例大道-示例花园1号楼A单元1层101室\",\"f_visit_member\":null,\"f_contact_phone\":null,\"failure\":[{\"f_failure\":null,\"failurecase\":[{\"failureid\":2043,\"id\":2044,\"f_case\":\"燃气灶火焰有问题\"},{\"failureid\":2043,\"id\":2045,\"f_case\":\"胶管更换\"}],\"id\":2043,\"f_remarks\":null,\"serviceid\":null,\"f_equipment\":\"帅邦\",\"f_failure_type\":\"燃气灶\"},{\"f_failure\":null,\"failurecase\":[{\"failureid\":2046,\"id\":2047,\"f_case\":\"调试锅炉\"},{\"failureid\":2046,\"id\":2048,\"f_case\":\"点火失败\"},{\"failureid\":2046,\"id\":2049,\"f_case\":\"不出热水\"}],\"id\":2046,\"f_remarks\":null,\"serviceid\":null,\"f_equipment\":\"诺科\",\"f_failure_type\":\"壁挂炉\"}],\"f_revisit\":null,\"f_remarks\":\"给东莞的派单的备注\",\"f_user_name\":\"给东管的\",\"f_single_man\":\"超级管理员\",\"f_revisit_date\":null,\"f_department\":null}";
		// The same record is wrapped in a one-element array to exercise the array branch.
		String t = "["+s+"]";
		JSONObject jo = new JSONObject(s);
		new EmptyJSONIds().empty(jo);
		System.out.println("jo[id]: "+jo.has("id"));
		System.out.println("jo[id_back]: "+jo.get("id_back"));
		System.out.println("jo[id]: "+jo.getJSONArray("failure").getJSONObject(0).has("id"));
		System.out.println("jo[id_back]: "+jo.getJSONArray("failure").getJSONObject(0).get("id_back"));
		System.out.println("jo[id]: "+jo.getJSONArray("failure").getJSONObject(0).getJSONArray("failurecase").getJSONObject(0).has("id"));
		System.out.println("jo[id_back]: "+jo.getJSONArray("failure").getJSONObject(0).getJSONArray("failurecase").getJSONObject(0).get("id_back"));
		
		JSONArray array = new JSONArray(t);
		new EmptyJSONIds().empty(array);
		System.out.println("array[id]: "+array.getJSONObject(0).has("id"));
		System.out.println("array[id]: "+array.getJSONObject(0).getJSONArray("failure").getJSONObject(0).has("id"));
		System.out.println("array[id]: "+array.getJSONObject(0).getJSONArray("failure").getJSONObject(0).getJSONArray("failurecase").getJSONObject(0).has("id"));
		System.out.println("array[id_bak]: "+array.getJSONObject(0).get("id_back"));
		System.out.println("array[id_bak]: "+array.getJSONObject(0).getJSONArray("failure").getJSONObject(0).get("id_back"));
		System.out.println("array[id_bak]: "+array.getJSONObject(0).getJSONArray("failure").getJSONObject(0).getJSONArray("failurecase").getJSONObject(0).get("id_back"));
	}

}
