/*
 * Computes a water charge from price entries. Each price item is multiplied by its entry's ratio
 * and the water volume to give a base line item. Free-charge rules matched by price name and
 * discount rules matched by entry id are then subtracted. The result holds the line items, the
 * reduction records and the net "sumMoney". calCharge reverses this: it prices one unit of water
 * with no reductions, works out how much water a given fee buys, and prices that volume.
 */
package com.af.plugins.waterCalculate;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class waterCalculate implements waterCalculateInf{

	@Override
	public JSONObject calAmount(JSONArray chargeInfo, JSONArray frees, JSONArray diss, BigDecimal water) {
		//变量定义
		JSONArray resultPrice = new JSONArray();
		JSONArray freeArray = new JSONArray();
		JSONArray disArray = new JSONArray();
		BigDecimal freeFee = BigDecimal.ZERO;//免收费用
		BigDecimal endFee = BigDecimal.ZERO;//基本水费
		BigDecimal disFee = BigDecimal.ZERO;//优惠水费
		// Every price item of every entry is charged for the full volume; the volume is not split
		// across items. Example: price 3.5, ratio 1, water 10 gives f_money 35. BigDecimal
		// products are not rounded here, so their scale is the sum of the operands' scales.
		for(int i = 0;i<chargeInfo.length();i++){
			JSONArray indexprice = chargeInfo.getJSONObject(i).getJSONArray("f_userprice");
			BigDecimal f_ratio = chargeInfo.getJSONObject(i).getBigDecimal("f_ratio");
			for(int j = 0;j<indexprice.length();j++){
				JSONObject base = new JSONObject();
				base.put("f_userprice_id", chargeInfo.getJSONObject(i).getInt("id"));
				base.put("f_ratio", f_ratio);
				base.put("f_water", water);
				base.put("f_price_type", indexprice.getJSONObject(j).getString("f_price_name"));
				base.put("f_price_name", "固定");
				base.put("f_price", indexprice.getJSONObject(j).getBigDecimal("f_price"));
				BigDecimal temp = indexprice.getJSONObject(j).getBigDecimal("f_price");
				BigDecimal indexmoney = temp.multiply(f_ratio).multiply(water);
				base.put("f_money",indexmoney);
				resultPrice.put(base);
				endFee = endFee.add(indexmoney);
				// Free rules are checked once per price item, so a rule whose item name appears in
				// several entries reduces each of them.
				for(int f = 0;f<frees.length();f++){
					JSONObject freeObject = new JSONObject();
					//免收条件
					JSONObject free = frees.getJSONObject(f);
					// Rule objects with no keys are ignored. Any other rule must carry all five
					// keys read below, even ones its type does not use, or getString/getBigDecimal
					// throws JSONException.
					if(null == free || !free.keys().hasNext()) continue;
					String freeItem = free.getString("f_free_item");//减免类型
					String priceName = indexprice.getJSONObject(j).getString("f_price_name");//减免条件
					String freeType = free.getString("f_free_type");//减免方式
					BigDecimal freeProp = free.getBigDecimal("f_free_proport");//减免比率
					BigDecimal freeWater = free.getBigDecimal("f_free_water");//减免水量
					BigDecimal tmpfreeFee = BigDecimal.ZERO;//减免水费
					System.out.println("000000000000"+freeType);
					if(priceName.equals(freeItem)){
						BigDecimal freeprice = indexprice.getJSONObject(j).getBigDecimal("f_price");
						// With "按水量" the reduction uses the rule's fixed volume (price 3.5, ratio
						// 1, free water 2 gives 7). With "按比率" it uses the full volume times the
						// proportion (3.5 × 1 × 10 × 0.1 gives 3.5). Any other type still records
						// the object, but with no f_reduce_fee and no amount subtracted.
						if(null != freeType && freeType.equals("按水量")){
							System.out.println(priceName+"==="+i+"==="+j+"==="+f+"==="+freeItem+"==="+freeType+"按水量");
							tmpfreeFee = freeprice.multiply(f_ratio).multiply(freeWater);
							freeFee = freeFee.add(tmpfreeFee);
							freeObject.put("f_reduce_fee", tmpfreeFee);
						}else if(null != freeType && freeType.equals("按比率")){
							System.out.println(priceName+"==="+i+"==="+j+"==="+f+"==="+freeItem+"==="+freeType+"按比率");
							tmpfreeFee = freeprice.multiply(f_ratio).multiply(water).multiply(freeProp);
							freeFee = freeFee.add(tmpfreeFee);
							freeObject.put("f_reduce_fee", tmpfreeFee);
						}
						freeObject.put("f_reduce_id", chargeInfo.getJSONObject(i).getInt("id"));
						freeObject.put("f_reduce_type", "免收");
						freeObject.put("f_reduce_name", priceName);
						freeObject.put("f_reduce_water", freeWater);
						freeObject.put("f_reduce_ratio", freeProp);
						freeObject.put("f_base_ratio", f_ratio);
						freeArray.put(freeObject);
					}
				}
				// Discount rules are checked once per price item as well.
				for(int d = 0;d<diss.length();d++){
					JSONObject disObject = new JSONObject();
					//折扣条件
					JSONObject dis = diss.getJSONObject(d);
					if(null == dis || !dis.keys().hasNext()) continue;
					String disType = dis.getString("f_discount_type");//优惠方式的类型
					BigDecimal disWater = dis.getBigDecimal("f_discount_water");//优惠的水量
					BigDecimal disProp = dis.getBigDecimal("f_discount_proport");//优惠的比率
					int disId = dis.getInt("f_base_id");
					BigDecimal disprice = BigDecimal.ZERO;
					BigDecimal tmpdisFee = BigDecimal.ZERO;//减免水费
					int priceId = chargeInfo.getJSONObject(i).getInt("id");
					// A discount is matched by f_base_id against the entry id, not by price name,
					// so it applies to every price item of that entry.
					if(disId == priceId){
						disprice = indexprice.getJSONObject(j).getBigDecimal("f_price");
						if(null != disType && disType.equals("按水量")){
							tmpdisFee = disprice.multiply(f_ratio).multiply(disWater);
							disFee = disFee.add(tmpdisFee);
							disObject.put("f_reduce_fee", tmpdisFee);
						}else if(null != disType && disType.equals("按比率")){
							tmpdisFee = disprice.multiply(f_ratio).multiply(water).multiply(disProp);
							disFee = disFee.add(tmpdisFee);
							disObject.put("f_reduce_fee", tmpdisFee);
						}
						disObject.put("f_reduce_id", chargeInfo.getJSONObject(i).getInt("id"));
						disObject.put("f_reduce_type", "优惠");
						disObject.put("f_reduce_water", disWater);
						disObject.put("f_reduce_ratio", disProp);
						disObject.put("f_base_ratio", f_ratio);
						disArray.put(disObject);
					}
				}
			}
		}
		//总水费
		BigDecimal sumMoney = endFee.subtract(freeFee).subtract(disFee);
//返回值
		JSONObject json = new JSONObject();
		json.put("resultPrice", resultPrice);
		json.put("freeArray", freeArray);
		json.put("disArray", disArray);
		json.put("sumMoney", sumMoney);
		System.out.println("返回值"+json);
		System.out.println("基本水费"+endFee);
		System.out.println("减免水费"+freeFee);
		System.out.println("优惠水费"+disFee);
		System.out.println("总水费"+sumMoney);
		return json;
	}

	/**
	 * Example: items 2.5 and 0.5 at ratio 1 give a unit price of 3.0. A fee of 100 gives 100/3
	 * rounded down to 33.33 water, which prices at 99.99. A zero unit price makes divide throw
	 * ArithmeticException.
	 */
	@Override
	public JSONObject calCharge(JSONArray chargeInfo, BigDecimal fee) {
		//单位水量的水费
		BigDecimal unitPrice = calAmount(chargeInfo, new JSONArray(), new JSONArray(), BigDecimal.ONE).getBigDecimal("sumMoney");
		//水量保留两位小数，向下取整，费用不超过金额
		BigDecimal water = fee.divide(unitPrice, 2, RoundingMode.DOWN);
		// The cost is recomputed at the derived volume, so sumMoney is the actual charge and may
		// be slightly below fee.
		JSONObject json = calAmount(chargeInfo, new JSONArray(), new JSONArray(), water);
		json.put("f_water", water);
		return json;
	}

}
