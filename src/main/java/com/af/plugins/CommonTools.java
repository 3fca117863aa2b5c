/*
 * Expands a comma-separated pair of ends that finish in digits into every value between them,
 * zero-padded to the digit count of the first end.
 */
package com.af.plugins;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonTools {
	// 末尾的数字及其前面的文字
	private static final Pattern TAIL_NUMBER = Pattern.compile("^(.*?)(\\d+)$");

	/**
	 * 批量取值：单个值返回自身，"首,尾"返回首到尾之间的每个值
	 * 例如 A00B01,A00B04 返回 A00B01,A00B02,A00B03,A00B04
	 * @param str
	 * @return
	 */
	public static List<String> getStringBatch(String str) {
		List<String> list = new ArrayList<String>();
		String[] ss = str.split(",");
		// With no comma the input comes back unchanged, and any parts after the second are
		// ignored.
		if(ss.length < 2) {
			list.add(str);
			return list;
		}
		Matcher first = TAIL_NUMBER.matcher(ss[0]);
		Matcher last = TAIL_NUMBER.matcher(ss[1]);
		// matches() must run before group(). A part with no trailing digits makes group() throw
		// IllegalStateException.
		first.matches();
		last.matches();
		String prefix = first.group(1);
		// Prefix and width come from the first end only. For example, A00B01,A00B04 gives prefix
		// A00B, format %02d and values 1 to 4.
		String format = "%0" + first.group(2).length() + "d";
		long end = Long.parseLong(last.group(2));
		for(long i = Long.parseLong(first.group(2)); i <= end; i++) {
			list.add(prefix + String.format(format, i));
		}
		return list;
	}
}
