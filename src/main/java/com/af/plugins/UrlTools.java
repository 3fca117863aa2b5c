/*
 * Resolves a URL to a forwarding address by its longest configured prefix. The configuration comes
 * from ManagerService.getConfig, is parsed as JSON on first use and is cached in a static field.
 * Both steps run under the class lock.
 */
package com.af.plugins;

import com.aote.rs.ManagerService;

import org.json.JSONObject;

public class UrlTools {
	private static JSONObject config;
	/**
	 * 查找最长匹配的url, 如果没有找到就抛出异常
	 * @param url
	 * @return 配置中的转发地址加上原url
	 */
	public static synchronized String getUrl(String url) {
		if(config == null) {
			loadConfig();
		}
		// 最长匹配的key
		String ckey = "";
		for(String key: config.keySet()) {
			// Keeps the longest matching key: with "/api" and "/api/user", the URL "/api/user/1"
			// picks "/api/user".
			if(url.startsWith(key) && key.length() > ckey.length()) {
				ckey = key;
			}
		}
		// 没有找到
		if(ckey.equals("")) {
			throw new RuntimeException("找不到与url匹配的转发地址: " + url);
		}
		// The full original URL is appended to the target, not just the unmatched remainder.
		return config.getJSONObject(ckey).getString("target") + url;
	}
	private static void loadConfig() {
		try {
			ManagerService ms = new ManagerService();
			String result = ms.getConfig();
			config = new JSONObject(result);
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			// Checked exceptions are wrapped; after a failure config stays null, so the next call
			// tries loading again.
			throw new RuntimeException(e);
		}
	}
}
