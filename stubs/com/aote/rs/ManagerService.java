/*
 * 替身（stand-in）：宿主服务器的类 com.aote.rs.ManagerService 在这里得不到，
 * 这个类只供编译、测试和示例使用，不打进jar，运行时由宿主提供真正的类。
 * getConfig() 返回类路径上的配置文件 config.json 的内容。
 */
package com.aote.rs;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Scanner;

public class ManagerService {
	public String getConfig() throws Exception {
		InputStream in = ManagerService.class.getResourceAsStream("/config.json");
		if(in == null) {
			throw new FileNotFoundException("config.json");
		}
		try(Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		}
	}
}
