/*
 * Checks that getUrl prepends the base address of the longest configured prefix matching the path,
 * and throws a message naming the path when none matches.
 */
package com.af.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UrlToolsTest {
	@Test
	public void getUrlTakesLongestPrefix() {
		// Port 8081 comes from a longer prefix that /rs/user does not share.
		assertEquals("http://127.0.0.1:8081/rs/report/month", UrlTools.getUrl("/rs/report/month"));
		assertEquals("http://127.0.0.1:8080/rs/user", UrlTools.getUrl("/rs/user"));
	}

	@Test
	public void getUrlWithoutMatchThrows() {
		try {
			UrlTools.getUrl("/other/path");
			fail();
		} catch(RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith(": /other/path"));
		}
	}
}
