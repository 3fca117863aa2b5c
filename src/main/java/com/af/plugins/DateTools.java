/*
 * Date helpers that format the current time and do calendar arithmetic on date strings, mostly in
 * yyyy-MM-dd HH:mm:ss or yyyy-MM-dd. Each method builds its own SimpleDateFormat and Calendar, so
 * no state is shared between calls. getStairStartDate relies on the private getMonth and
 * isLastYear to place a billing cycle.
 */
package com.af.plugins;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
        // 获取当前时间
	public Date getNow() {
		return new Date();
	}	
	public String getNow2() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(new Date());
	}	
	
	// 按照参数格式化时间
	public String getNow(String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(new Date());
	}
	
	/**
	 * 描述：获取下一个月的指定日
	 * 
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss
	 * @param day
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public String nextMonth(String date, String day) {
		SimpleDateFormat todate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date target = null;
		try {
			// If parsing fails, the stack trace is printed and target stays null.
			target = todate.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(target);
		// The calendar is lenient, so month and day overflow roll forward. For example,
		// "2016-01-15 10:00:00" with day "31" asks for February 31 and yields "2016-03-02
		// 00:00:00", and a December date moves into January of the next year.
		now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, Integer.parseInt(day), 0, 0, 0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(now.getTime());
	}

	/**
	 * 获取当前日期年份
	 * @return
	 */
	public String getNowYear() {
		Calendar now = Calendar.getInstance();
		// 当前年份　
		int year = now.get(Calendar.YEAR);
		return year + "";
	}
	
	/**
	 * 获取当前日期月份
	 * @return
	 */
	public String getNowMonth() {
		Calendar now = Calendar.getInstance();
		// 当前月份
		int month = now.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, hence the +1.
		return month + 1 + "";
	}
	
	/**
	 * 获取当前日期天
	 * @return
	 */
	public String getNowDay() {
		Calendar now = Calendar.getInstance();
		// 当前天
		int day = now.get(Calendar.DAY_OF_MONTH);
		return day + "";
	}

	/**
	 * 获取年月，201602
	 * 
	 * @param date
	 *            2016-02-25
	 * @return
	 * @throws ParseException
	 */
	public String getYearMonth(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date getDate = format.parse(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDate);
		String year = cal.get(Calendar.YEAR) + "";
		String month = cal.get(Calendar.MONTH) + 1 + "";
		// 0 + month is string concatenation, which pads single-digit months: "2016-02-25" gives
		// "201602".
		return year + (month.length() == 1 ? 0 + month : month);
	}

	/**
	 * 格式转换，20150101转 2015-01-01 00:00:00
	 * 
	 * @param date
	 *            20150101
	 * @return
	 */
	public String formatConvert(String date) {
		// The calendar starts at the current instant, and only year, month, day and the hour,
		// minute and second fields are replaced; the day is read from position 6 to the end of the
		// string.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
		cal.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1);
		cal.set(Calendar.DATE, Integer.parseInt(date.substring(6, date.length())));
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(cal.getTime());
	}
	
	/**
	 * 获取大于输入日期param个单位的日期(param 可以是负数)，month 时将月份设为第param月
	 * @param date
	 * @param type day month year
	 * @param param
	 * @return
	 * @throws Exception 
	 */
	public String getDelayDate(String date, String type, String param) throws Exception{
		if(isNull(date) || isNull(type) || isNull(param)){
			throw new Exception("您所传的参数有误，请检查参数是否正确！！");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date target = format.parse(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(target);
		// The type is matched case-insensitively; an unrecognised type returns the input
		// reformatted unchanged.
		if(type.toLowerCase().equals("year")){
			cal.set(Calendar.YEAR,cal.get(Calendar.YEAR) + Integer.parseInt(param));
		}else if(type.toLowerCase().equals("month")){
			// The month branch sets an absolute month rather than adding one: "2016-05-10
			// 08:00:00" with param "3" gives "2016-03-10 08:00:00".
			cal.set(Calendar.MONTH,Integer.parseInt(param) - 1);
		}else if(type.toLowerCase().equals("day")){
			// Adding days rolls over month ends, so "2016-01-30 00:00:00" plus "5" gives
			// "2016-02-04 00:00:00".
			cal.set(Calendar.DATE,cal.get(Calendar.DATE) + Integer.parseInt(param));
		}
		return format.format(cal.getTime());
	}
	
	/**
	 * 获取阶梯周期开始日期
	 * @param start 阶梯开始时间 MM-dd
	 * @param cycle 阶梯周期(月数)
	 * @param handdate 抄表单下发时间
	 * @return
	 * @throws Exception 
	 */
	public String getStairStartDate(String start, Object cycle, String handdate) throws Exception{
		// The empty check comes first, but it also copes with null because "".equals(null) is
		// false.
		if("".equals(start) || start == null){
			throw new Exception("您所传的阶梯开始时间不能为空!!");
		}
		if("".equals(handdate) || handdate == null){
			throw new Exception("您所传的抄表单下发时间不能为空!!");
		}
		if(cycle == null){
			throw new Exception("您所传的阶梯周期不能为空!!");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		String str[] = start.split("-");
		// 开始月份
		int beginMonth = Integer.parseInt(str[0]);
		// 当前月份
		int nowMonth = getMonth(handdate);
		// The year is the system's current year, or the one before if handdate falls in any
		// earlier year. A handdate two years back still only steps back one year.
		if(isLastYear(handdate)){
			now.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
		}else{
			now.set(Calendar.YEAR, now.get(Calendar.YEAR));
		}
		now.set(Calendar.MONTH, beginMonth - 1);
		now.set(Calendar.DATE, Integer.parseInt(str[1]));
		// Moves forward by whole cycles counted from the start month, using floor so that earlier
		// months go back a cycle. With start "03-01" and cycle 12, handdate month 5 gives
		// floor(2/12)=0 and March 1, while month 1 gives floor(-2/12)=-1 and March 1 a year
		// earlier. cycle must be an Integer, or the cast throws.
		now.add(Calendar.MONTH, ((int)Math.floor((nowMonth - beginMonth) * 1.0 / ((Integer)cycle).intValue())) * ((Integer)cycle).intValue());
		return format.format(now.getTime());
	}
	
	/**
	 * 获取月份 5-31 返回 5
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	private int getMonth(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date getDate = format.parse(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDate);
		return cal.get(Calendar.MONTH) + 1;
	}
	
	/**
	 * 判断日期是否早于当前年份
	 * @param date
	 * @return
	 */

	private boolean isLastYear(String date) throws Exception{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date getDate = format.parse(date);
		Calendar cal = Calendar.getInstance();
		// 当前年份　
		int currentYear = cal.get(Calendar.YEAR);
		cal.setTime(getDate);
		int year = cal.get(Calendar.YEAR);
		return year < currentYear;
	}
	
	/**
	 * 判断字符串是否为空
	 * @param param
	 * @return
	 */
	private boolean isNull(String param){
		// Whitespace-only strings are not treated as empty.
		return "".equals(param) || param == null;
	}
	/**
	 * 获取时间差描述
	 * 
	 * @param before
	 *            前时间
	 * @param after
	 *            后时间
	 * @return 时间差描述
	 */
	public String dateDisp(Date before, Date after) {
		// Milliseconds from before to after; this is negative when after is earlier.
		long time = after.getTime() - before.getTime();
		return after.toLocaleString() + "-" + before.toLocaleString() + " 时间差:" + time;
	}
}
