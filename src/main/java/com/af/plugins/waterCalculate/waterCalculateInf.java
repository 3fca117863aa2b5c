package com.af.plugins.waterCalculate;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 水费计算
 */
public interface waterCalculateInf {
	// 按水量计算水费
	JSONObject calAmount(JSONArray chargeInfo, JSONArray frees, JSONArray diss, BigDecimal water);

	// 按金额计算水量
	JSONObject calCharge(JSONArray chargeInfo, BigDecimal fee);
}
