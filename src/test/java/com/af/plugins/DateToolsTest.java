/*
 * Checks DateTools on fixed dates: next-month jumps, year, month and day shifts, format
 * conversions, stair start dates relative to this year and dateDisp text. Bad arguments must throw
 * with the messages shown.
 */
package com.af.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class DateToolsTest {
	private final DateTools date = new DateTools();

	@Test
	public void nowInFormatAndInParts() {
		// This passes only if getNowMonth and getNowDay give unpadded numbers, as the M and d
		// patterns do.
		assertEquals(date.getNowYear() + "-" + date.getNowMonth() + "-" + date.getNowDay(), date.getNow("yyyy-M-d"));
	}

	@Test
	public void nextMonthAndDelayDate() throws Exception {
		// Day 5 of the month after December 2024 falls in January 2025, and the time resets to
		// midnight.
		assertEquals("2025-01-05 00:00:00", date.nextMonth("2024-12-20 10:30:00", "5"));
		assertEquals("2025-03-01 08:00:00", date.getDelayDate("2024-03-01 08:00:00", "year", "1"));
		assertEquals("2024-07-01 08:00:00", date.getDelayDate("2024-03-01 08:00:00", "month", "7"));
		// One day back from 1 March 2024 lands on the leap day.
		assertEquals("2024-02-29 08:00:00", date.getDelayDate("2024-03-01 08:00:00", "day", "-1"));
		try {
			date.getDelayDate("2024-03-01 08:00:00", "", "1");
			fail();
		} catch(Exception e) {
			assertTrue(e.getMessage().startsWith("您所传的参数有误"));
		}
	}

	@Test
	public void conversions() throws Exception {
		assertEquals("201602", date.getYearMonth("2016-02-25"));
		assertEquals("2015-01-01 00:00:00", date.formatConvert("20150101"));
	}

	@Test
	public void stairStartDate() throws Exception {
		String year = date.getNowYear();
		assertEquals(year + "-03-01", date.getStairStartDate("03-01", 12, year + "-05-10"));
		// A February date comes before the 06-01 start, so the period began the year before.
		assertEquals((Integer.parseInt(year) - 1) + "-06-01", date.getStairStartDate("06-01", 12, year + "-02-10"));
		try {
			date.getStairStartDate("", 12, year + "-02-10");
			fail();
		} catch(Exception e) {
			assertTrue(e.getMessage().startsWith("您所传的阶梯开始时间"));
		}
	}

	@Test
	public void dateDispGivesDifference() {
		assertTrue(date.dateDisp(new Date(1000), new Date(3500)).endsWith(" 时间差:2500"));
	}
}
