/*
 * Builds each plugin with sample data and prints what it returns, in this order: addresses, dates,
 * report and withholding files, an update statement, a URL lookup, id emptying and restoring, a
 * properties entry and water fees.
 */
package com.af.plugins;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

import com.af.plugins.android.EmptyJSONIds;
import com.af.plugins.sms.PropertiesReaderPlugin;
import com.af.plugins.waterCalculate.waterCalculate;

/**
 * 示例：代替宿主平台的脚本，创建各个插件类并调用，打印返回值
 * mvn -B -q test-compile exec:java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		System.out.println("AddressTools: " + new AddressTools().getAllData("1", "A00B01,A00B03", "7", "1,2"));

		DateTools date = new DateTools();
		System.out.println("DateTools: " + date.getNow2() + " / " + date.nextMonth("2024-01-15 08:00:00", "5")
				+ " / " + date.getDelayDate("2024-01-15 08:00:00", "day", "20") + " / " + date.getYearMonth("2024-03-25")
				+ " / " + date.formatConvert("20240101") + " / " + date.getStairStartDate("01-01", 3, date.getNow("yyyy-MM-dd")));

		FileSaveTools files = new FileSaveTools();
		// The returned path is reused to read the report back and to take its file name.
		String report = files.saveFileReports("target/example", "报表内容", "report");
		System.out.println("FileSaveTools: " + files.getFileReport(report) + " / " + files.getPathFileName(report)
				+ " / " + files.saveFileReport("target/example", "data:text/plain;base64,5L2g5aW9", ".txt"));
		JSONArray lines = new JSONArray().put(new JSONObject().put("line", "1|张三|100.00|6222000000000001|411706|20240101|000"));
		// Each line becomes a row of the file. The result is the bare name, the code plus today's
		// date, without .txt.
		String daikou = files.getDaiKouData(lines, "411706");
		// Concatenation runs left to right, so the file is checked and read before it is deleted.
		// Only getCheckFile takes the bare name.
		System.out.println("FileSaveTools: " + daikou + " / " + files.getCheckFile(daikou, "UTF-8")
				+ " / " + files.readDaikouFile(daikou + ".txt") + " / " + files.deleteFileReport(daikou + ".txt"));

		// A quote inside the name, a BigDecimal and JSONObject.NULL show how getUpdateSql renders
		// each kind of value.
		JSONObject user = new JSONObject().put("f_user_name", "O'Brien").put("f_balance", new BigDecimal("12.5")).put("f_remarks", JSONObject.NULL);
		System.out.println("SqlTools: " + new SqlTools().getUpdateSql("t_user", user, "id=1"));

		System.out.println("UrlTools: " + UrlTools.getUrl("/rs/report/month"));

		JSONObject service = new JSONObject("{id:1,failure:[{id:2,f_case:'漏气'}]}");
		// empty renames id keys to id_back at every depth and restore undoes it, so the two prints
		// differ.
		new EmptyJSONIds().empty(service);
		System.out.println("EmptyJSONIds: " + service);
		new EmptyJSONIds().restore(service);
		System.out.println("EmptyJSONIds: " + service);

		PropertiesReaderPlugin props = new PropertiesReaderPlugin();
		System.out.println("PropertiesReaderPlugin: " + props.readToUTF8("bank.properties", "411706") + " / " + props.readTojson("bank.properties", "411706"));

		JSONArray chargeInfo = new JSONArray("[{id:1,f_ratio:1,f_userprice:[{f_price_name:'水费',f_price:3.5},{f_price_name:'污水处理费',f_price:1}]}]");
		JSONArray frees = new JSONArray("[{f_free_item:'水费',f_free_type:'按水量',f_free_proport:0,f_free_water:2}]");
		waterCalculate water = new waterCalculate();
		// By the rules waterCalculateTest checks, 10 units cost 10 × (3.5 + 1) = 45, less 3.5 × 2
		// free, giving 38. 50 buys 11.11 units at 4.5 each.
		System.out.println("waterCalculate: " + water.calAmount(chargeInfo, frees, new JSONArray(), new BigDecimal("10")).get("sumMoney")
				+ " / " + water.calCharge(chargeInfo, new BigDecimal("50")).get("f_water"));
	}
}
