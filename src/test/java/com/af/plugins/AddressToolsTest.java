/*
 * Checks that getAllData yields one address for each combination of its arguments, where each
 * argument is a single value or a first,last batch.
 */
package com.af.plugins;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class AddressToolsTest {
	@Test
	public void getAllDataCrossesSingleValuesAndBatches() {
		JSONArray arr = new AddressTools().getAllData("1", "A00B01,A00B04", "7", "1,3");
		// 1 building × 4 units × 1 floor × 3 apartments.
		assertEquals(12, arr.length());
		// Apartment varies fastest, so index 5 = unit offset 1 × 3 + apartment offset 2.
		JSONObject address = arr.getJSONObject(5);
		assertEquals("1", address.getString("f_cusDom"));
		assertEquals("A00B02", address.getString("f_cusDy"));
		assertEquals("7", address.getString("f_cusFloor"));
		assertEquals("3", address.getString("f_apartment"));
		assertEquals("A00B04", arr.getJSONObject(11).getString("f_cusDy"));
	}
}
