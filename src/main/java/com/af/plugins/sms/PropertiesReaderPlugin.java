/*
 * Reads one value from a properties resource on the classpath and returns it as raw text,
 * re-decoded as UTF-8, or parsed as a JSON object. A missing key comes back as the four-letter
 * string "null", not as a Java null.
 */
package com.af.plugins.sms;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class PropertiesReaderPlugin {
	
	public String read(String propsName, String key){
		
		Properties props = new Properties();
		// The leading "/" resolves propsName from the classpath root rather than from this class's
		// package.
		try (InputStream in = this.getClass().getResourceAsStream("/"+propsName)) {
				
			props.load(in);  
					
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
		String s = props.getProperty(key);
		// Callers cannot tell a missing key from a stored value "null".
		if(s == null) s = "null";
		return s;
	}
	
	public String readToUTF8(String propsName, String key){
		String s = read(propsName, key);
		return strToUTF8(s);
	}
	
	public JSONObject readTojson(String propsName, String key){
		String s = read(propsName, key);
		JSONObject sjson = null;
		if(null != s){
			try{
				// The value is re-decoded before parsing so that non-ASCII JSON text stored as
				// UTF-8 parses correctly.
				sjson = new JSONObject(strToUTF8(s));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return sjson;
	}
	
	public String strToUTF8(String str){
		if(null != str){
			try{
				// Properties.load reads bytes as ISO-8859-1, so turning the string back into those
				// bytes and decoding them as UTF-8 recovers text the file stored as UTF-8.
				str = new String(str.getBytes("iso8859-1"), "utf-8");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return str;
	}
	
	public static void main(String[] args){
		PropertiesReaderPlugin t = new PropertiesReaderPlugin();
		System.out.println(t.readToUTF8("bank.properties", "411706"));
		System.out.println(t.readTojson("bank.properties", "411706"));
	}

}
