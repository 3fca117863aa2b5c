/*
 * Exercises FileSaveTools on real files. A base64 data URL is decoded into a dated folder under a
 * temporary root, text reports are written, read and deleted, and the path helpers are checked. A
 * withholding file is written, summarised by result code and read back. That file lands in the
 * working directory, so finally removes it.
 */
package com.af.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSaveToolsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final FileSaveTools tools = new FileSaveTools();

	/**
	 * Formats the current date with the given pattern, matching the dated folders and names
	 * FileSaveTools builds.
	 */
	private static String today(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	@Test
	public void saveFileReportDecodesDataUrl() throws Exception {
		String root = folder.getRoot().getAbsolutePath();
		// The CRLF inside the base64 text must be skipped for the bytes to decode intact.
		String path = tools.saveFileReport(root, "data:text/plain;base64,5L2g\r\n5aW9", ".txt");
		assertTrue(path, path.startsWith(root + File.separator + today("yyyy-MM-dd") + File.separator));
		assertArrayEquals("你好".getBytes("UTF-8"), Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void textReports() {
		String path = tools.saveFileReports(folder.getRoot().getAbsolutePath(), "第一行\n第二行", "report");
		// Reading joins the lines with no separator.
		assertEquals("第一行第二行", tools.getFileReport(path));
		assertEquals("b.txt", tools.getPathFileName("C:\\a\\b.txt"));
		assertEquals("C:/a/b.txt", tools.getPath("C:\\a\\b.txt"));
		assertEquals("success", tools.deleteFileReport(path));
		assertFalse(new File(path).exists());
		// A second delete reports error instead of throwing.
		assertEquals("error", tools.deleteFileReport(path));
	}

	@Test
	public void withholdingFileWrittenCheckedAndRead() throws Exception {
		JSONArray arr = new JSONArray()
				.put(new JSONObject().put("line", "411706|20240101|3"))
				.put(new JSONObject().put("line", "1|A|100.00|622200|411706|20240101|000"))
				.put(new JSONObject().put("line", "2|B|80.00|622201|411706|20240101|999"));
		String name = tools.getDaiKouData(arr, "411706");
		File file = new File("./" + name + ".txt");
		try {
			assertEquals("411706" + today("yyyyMMdd"), name);
			assertEquals(Arrays.asList("411706|20240101|3", "1|A|100.00|622200|411706|20240101|000",
					"2|B|80.00|622201|411706|20240101|999"), Files.readAllLines(file.toPath()));
			JSONObject check = new JSONObject(tools.getCheckFile(name, "UTF-8"));
			// Only the line ending in 000 counts as ok; the header and the 999 line both count as
			// fail.
			assertEquals(1, check.getInt("ok"));
			assertEquals(2, check.getInt("fail"));
			assertEquals(today("yyyy-MM-dd"), check.getString("date"));
			JSONObject read = new JSONObject(tools.readDaikouFile(name + ".txt"));
			assertEquals("411706|20240101|3", read.getString("line0"));
			assertEquals(2, read.getJSONArray("arr").length());
			// line0 keeps the header, arr has two entries, and count covers all three lines.
			assertEquals(3, read.getInt("count"));
		} finally {
			file.delete();
		}
	}

	@Test
	public void missingReturnFile() {
		// A missing file gives error from getCheckFile but null from readDaikouFile.
		assertEquals("error", tools.getCheckFile("no_such_file", "UTF-8"));
		assertNull(tools.readDaikouFile("no_such_file.txt"));
	}
}
