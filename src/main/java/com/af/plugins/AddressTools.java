/*
 * Expands four batch strings into every combination of their items. Each list comes from
 * CommonTools.getStringBatch, and the nested loops emit one JSON object per combination, so counts
 * multiply. For example, lists of 1, 2, 1 and 2 items give 4 objects.
 */
package com.af.plugins;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressTools {
	public JSONArray getAllData(String f_cusDom,String f_cusDy,String f_cusFloor,String f_apartment) {
		JSONArray arr=new JSONArray();
		List<String> list_cusDom = CommonTools.getStringBatch(f_cusDom);
		List<String> list_cusDy = CommonTools.getStringBatch(f_cusDy);
		List<String> list_cusFloor = CommonTools.getStringBatch(f_cusFloor);
		List<String> list_apartment = CommonTools.getStringBatch(f_apartment);
		for(String cusDom:list_cusDom){
			for(String cusDy:list_cusDy){
				for(String cusFloor:list_cusFloor){
					
					for(String apartment:list_apartment){
						JSONObject object=new JSONObject();
						object.put("f_cusDom", cusDom);
						object.put("f_cusDy", cusDy);
						object.put("f_cusFloor", cusFloor);
						object.put("f_apartment", apartment);
						arr.put(object);
					}
					
				}
			}
		}
		// Prints the number of combinations to standard output before returning.
		System.out.println(arr.length());
		return arr;
	}
	public static void main(String[] args) {
		System.out.println(new AddressTools().getAllData("1","A00B01,A00B04","7","1,3"));
	}
}
