/*
 * Checks that getUpdateSql quotes only strings, doubling any embedded single quotes, and writes
 * numbers, booleans and JSONObject.NULL bare.
 */
package com.af.plugins;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class SqlToolsTest {
	@Test
	public void getUpdateSqlQuotesOnlyText() {
		JSONObject obj = new JSONObject().put("f_name", "O'Brien").put("f_age", 30).put("f_vip", true).put("f_remarks", JSONObject.NULL);
		String sql = new SqlTools().getUpdateSql("t_user", obj, "id=1");
		assertTrue(sql, sql.startsWith("update t_user set "));
		assertTrue(sql, sql.endsWith(" where id=1"));
		// Assignment order is not fixed, so each assignment is searched for on its own.
		for(String part : new String[] {"f_name='O''Brien'", "f_age=30", "f_vip=true", "f_remarks=null"}) {
			assertTrue(sql, sql.contains(part));
		}
	}
}
