/*
 * Builds an UPDATE statement from a JSON object whose entries become column assignments. The
 * entries come from JsonTools.toHashMap, and their order follows that map's iteration. The
 * condition text is inserted verbatim after "where".
 */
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
		for(Map.Entry<String, Object> entry:map.entrySet()){
			
			// Integers, doubles, BigDecimals, booleans and null are written unquoted, so null
			// becomes the SQL literal null. For example, {"a":1,"b":"x'y"} becomes a=1,b='x''y'.
			if(entry.getValue() instanceof Integer || entry.getValue() instanceof Double
					|| entry.getValue() instanceof BigDecimal || entry.getValue() instanceof Boolean || entry.getValue() == null)
			{
				str=entry.getKey()+"="+entry.getValue()+",";
			}else{
				// 转义单引号，防止拼接出的sql被注入
				str=entry.getKey()+"='"+String.valueOf(entry.getValue()).replace("'", "''")+"',";
			}
			sqlpart = sqlpart +str;
		}
		// Drops the trailing comma; an empty object makes the substring end at -1 and throws
		// StringIndexOutOfBoundsException.
		sqlpart = sqlpart.substring(0, sqlpart.length()-1)+" ";
		return sql + sqlpart + sqlCondition;
	}
}
