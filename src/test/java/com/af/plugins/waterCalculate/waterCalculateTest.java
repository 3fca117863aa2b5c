/*
 * Checks waterCalculate on two price entries, 水费 at 3 with ratio 1 and 污水处理费 at 2 with ratio 0.5.
 * calAmount must apply a free-water rule and a rate discount and list each reduction. calCharge
 * must buy the most water the fee covers.
 */
package com.af.plugins.waterCalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class waterCalculateTest {
	private final JSONArray chargeInfo = new JSONArray("[{id:1,f_ratio:1,f_userprice:[{f_price_name:'水费',f_price:3}]},"
			+ "{id:2,f_ratio:0.5,f_userprice:[{f_price_name:'污水处理费',f_price:2}]}]");

	@Test
	public void calAmountAppliesFreeAndDiscountRules() {
		JSONArray frees = new JSONArray("[{f_free_item:'水费',f_free_type:'按水量',f_free_proport:0,f_free_water:2}]");
		JSONArray diss = new JSONArray("[{f_discount_type:'按比率',f_discount_water:0,f_discount_proport:0.1,f_base_id:2}]");
		JSONObject json = new waterCalculate().calAmount(chargeInfo, frees, diss, new BigDecimal("10"));
		// 40 - 免收 3*2 - 优惠 2*0.5*10*0.1
		assertEquals(0, json.getBigDecimal("sumMoney").compareTo(new BigDecimal("33")));
		assertEquals(2, json.getJSONArray("resultPrice").length());
		JSONArray freeArray = json.getJSONArray("freeArray");
		assertEquals(1, freeArray.length());
		// The free rule finds its price by f_free_item and the discount by f_base_id. Each
		// reduction records the id of its price entry as f_reduce_id.
		assertEquals(1, freeArray.getJSONObject(0).getInt("f_reduce_id"));
		assertEquals(0, freeArray.getJSONObject(0).getBigDecimal("f_reduce_fee").compareTo(new BigDecimal("6")));
		JSONArray disArray = json.getJSONArray("disArray");
		assertEquals(1, disArray.length());
		assertEquals(2, disArray.getJSONObject(0).getInt("f_reduce_id"));
		assertEquals(0, disArray.getJSONObject(0).getBigDecimal("f_reduce_fee").compareTo(new BigDecimal("1")));
	}

	@Test
	public void calChargeBuysNoMoreThanTheFee() {
		JSONObject json = new waterCalculate().calCharge(chargeInfo, new BigDecimal("49.99"));
		// f_water must be exactly 12.49, scale included. 49.99 / 4 = 12.4975 is cut down, not
		// rounded, and 12.49 × 4 = 49.96 stays within the fee.
		assertEquals(new BigDecimal("12.49"), json.getBigDecimal("f_water"));
		assertEquals(0, json.getBigDecimal("sumMoney").compareTo(new BigDecimal("49.96")));
	}
}
