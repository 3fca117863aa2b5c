/*
 * Checks that an entry of bank.properties reads as UTF-8 text and as JSON with a name field, and
 * that read returns the text null for an absent key.
 */
package com.af.plugins.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropertiesReaderPluginTest {
	private final PropertiesReaderPlugin reader = new PropertiesReaderPlugin();

	@Test
	public void readsBankEntryAsUtf8AndJson() {
		assertTrue(reader.readToUTF8("bank.properties", "411706").contains("示例银行"));
		assertEquals("示例银行", reader.readTojson("bank.properties", "411706").getString("name"));
	}

	@Test
	public void readOfMissingKeyGivesNullText() {
		assertEquals("null", reader.read("bank.properties", "no_such_key"));
	}
}
