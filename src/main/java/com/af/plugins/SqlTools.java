package com.af.plugins;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用json串拼接sql语句，json生成的sql更新语句
 *
 */
public class SqlTools {
	
	
	public  String getUpdateSql(String tablename,JSONObject obj,String condition){
		
		String sql = "update "+tablename+" set ";
		String sqlCondition = "where "+condition;
		
		Map<String, Object> map = JsonTools.toHashMap(obj);
		String sqlpart = "";
		String str = "";
		for(Map.Entry<String, Object> enty:map.entrySet()){
			
			if(enty.getValue() instanceof Integer || enty.getValue() instanceof Double
					|| enty.getValue() instanceof BigDecimal || enty.getValue() instanceof Boolean || enty.getValue() == null)
			{
				str=enty.getKey()+"="+enty.getValue()+",";
			}else{
				// 转义单引号，防止拼接出的sql被注入
				str=enty.getKey()+"='"+String.valueOf(enty.getValue()).replace("'", "''")+"',";
			}
			sqlpart = sqlpart +str;
		}
		sqlpart = sqlpart.substring(0, sqlpart.length()-1)+" ";
		return sql + sqlpart + sqlCondition;
	}
}
