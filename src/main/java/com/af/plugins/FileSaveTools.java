/*
 * Writes and reads report files and bank debit files on disk. Report saves go into a yyyy-MM-dd
 * folder under the given root, either Base64-decoded or as UTF-8 text, and return the absolute
 * path. Debit files are written under the bank.properties key DaiKouFilePath and read back from
 * ReturnDaiKouFilePath, where getCheckFile counts per-line status codes and readDaikouFile returns
 * the lines as a JSON-like string. The remaining methods read, name, normalise or delete a file by
 * path.
 */
package com.af.plugins;

import com.af.plugins.sms.PropertiesReaderPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileSaveTools {
	
	
	/**
	 * 查询当前日期
	 * @return
	 */
	private String getNowDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date());
	}
	
	private String getNowTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		return formatter.format(new Date());
	}
	
	public String saveFileReport(String rootDir,String data,String filename){
		File dir=new File(rootDir+File.separator+getNowDay());
		FileOutputStream fop = null;
		File file=null;
		if(!dir.exists()){
			// mkdirs also creates missing parents; its result is not checked.
			dir.mkdirs();
		}
		
		try {
			// The timestamp goes in front of the name and only has second precision, so two saves
			// of the same name in one second overwrite each other.
			file = new File(dir.getAbsolutePath()+File.separator+getNowTime()+filename);
			fop = new FileOutputStream(file);
            // Only the text after the first comma and up to the next one is MIME-decoded, as in a
            // header,payload string. Data without a comma throws ArrayIndexOutOfBoundsException,
            // which none of these catch blocks handles.
            byte[]       content = Base64.getMimeDecoder().decode(data.split(",")[1]);
			
			fop.write(content);
			fop.flush();
			
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				fop.close();
			}catch (IOException e) {
				e.printStackTrace();

			}
		}
		return file.getAbsolutePath();
	}
	
	public String saveFileReports(String rootDir,String data,String filename){
		File dir=new File(rootDir+File.separator+getNowDay());
		FileOutputStream fop = null;
		File file=null;
		if(!dir.exists()){
			dir.mkdirs();
		}
		
		try {
			// The timestamp is appended after the name, so "a.txt" becomes
			// "a.txt2017_12_21_10_00_00".
			file = new File(dir.getAbsolutePath()+File.separator+filename+getNowTime());
			fop = new FileOutputStream(file);
			byte[]       content = data.getBytes("utf-8");
			fop.write(content);
			fop.flush();
			
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				fop.close();
			}catch (IOException e) {
				e.printStackTrace();

			}
		}
		return file.getAbsolutePath();
	}
	/**
	 * 得到代扣缴数据
	 * @param arr
	 * @param bankCode
	 * @return
	 */
	public String getDaiKouData(JSONArray arr,String bankCode){
	   List<String> str = new ArrayList<String>();//数据项
	   for(int i = 0; i < arr.length(); i ++){
		    JSONObject obj = arr.getJSONObject(i);
		    // Every element must hold a String under "line", or the cast or lookup throws.
		    str.add((String) obj.get("line"));
	   }
	   // The name is the bank code followed by today's yyyyMMdd, for example "1111111111" gives
	   // "111111111120171221".
	   String name = getfileName(bankCode);
	   //执行写文件任务
	   boolean result=writeDaikouFile(str, getfileName(bankCode));
	   // On failure the caller still gets the name, followed by a failure text.
	   if(result){return name;}
	   else{return name+"文件生成失败";}
	}
	/**
	 * 根据银行代码，根据统一标准获取文件名称
	 * @param bankCode
	 * @return
	 */
	private String getfileName(String bankCode){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return bankCode+sdf.format(new Date());
	}
	/**
	 * 代扣文件生成
	 * @param data
	 * @param name
	 */
	private boolean writeDaikouFile(List<String> data,String name){
		//读配置文件
        PropertiesReaderPlugin preader = new PropertiesReaderPlugin();
	    String path = preader.read("bank.properties","DaiKouFilePath");  
	    boolean result = false;
	    // The configured path is concatenated directly, so it must end with a separator.
	    File file = new File(path+name+".txt");
	    // FileWriter uses the platform default charset and replaces any existing file; each line
	    // ends with the platform line separator.
	    try (BufferedWriter b = new BufferedWriter(new FileWriter(file))) {
	        for(int i = 0; i < data.size(); i ++){
	            b.write(data.get(i));
		        b.newLine();
	        }
	        b.close();
	        result =  true;
        } catch (IOException e) {
            e.printStackTrace();
        }
	    return result;
	}
	/**
	 * 检查文件代扣成功情况
	 */
	public String getCheckFile(String filename,String  encoding){
		//读配置文件
        PropertiesReaderPlugin preader = new PropertiesReaderPlugin();
	    String path = preader.read("bank.properties","ReturnDaiKouFilePath");
	    
	    int ok = 0 , fail = 0;//成功和失败的个数
        // "error" is returned when the file is missing or reading throws.
        String result = "error";
		try {
			File file=new File(path+filename+".txt");
			if(file.isFile() && file.exists()){
			try(FileInputStream in = new FileInputStream(file);
			InputStreamReader read = new InputStreamReader(
			in,encoding)){//考虑到编码格式
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			while((lineTxt = bufferedReader.readLine()) != null){
			    result = getBeiZhu(lineTxt);
			    // Anything other than "ok", including malformed lines, is counted as a failure.
			    if(result.equals("ok")){ok ++;}
			    else{
			                 fail ++;
				     }
			   }
			}
			// On success the result is JSON with the ok and fail counts and today's date.
			return new JSONObject().put("ok", ok).put("fail", fail).put("date", getNowDay()).toString();
		    }
			else{
			    System.out.println("文件不存在");

		    }
	      } catch (Exception e) {
		    e.printStackTrace();
	      }
		
		return result;
	}
	 /**
	  * 解析文件数据，检查执行成功标识
	  * @param str
	  * @return
	  */
	 private String getBeiZhu(String str){
	    // The line is split on a literal pipe and needs exactly 7 fields, with the seventh being
	    // "000" for success or "999" for failure. split drops trailing empty fields, so a line
	    // ending in "|" has fewer than 7.
	    String arr[]   = str.split("\\|");
	    if(arr.length != 7){
		    return "数据格式有问题";
	    }
	    if(arr[6].equals("000")){
		    return "ok";
	    }
	    else if(arr[6].equals("999")){
		    return "fail";
	    }
	    else {
	        return "数据错误";
	    }
	}
	 /**
	  * 根据文件路径查询文件内容
	  * @param path
	  * @return
	  */
	 public String getFileReport(String path){
		 if(path == null || "".equals(path)){
			 return "";
		 }
		 StringBuilder result = new StringBuilder();
         // Lines are appended without separators, so line breaks are lost.
         try(BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))){//构造一个BufferedReader类来读取文件
             String s = null;
             while((s = br.readLine())!=null){//使用readLine方法，一次读一行
                 result.append(s);
             }
         }catch(Exception e){
             e.printStackTrace();
         }
         return result.toString();
	 }
	 
	 /**
	  * 根据路径获取文件名字
	  * @param path
	  * @return
	  */
	 public String getPathFileName(String path){
		 if(path == null || "".equals(path)){
			 return "";
		 }
		 path = path.replace("\\","/");
		 // Takes the last segment after backslashes are normalised: "C:\r\a.txt" gives "a.txt". A
		 // trailing slash is dropped by split, so "a/b/" gives "b".
		 return path.split("/")[path.split("/").length - 1];
	 }
	 
	 /**
	  * 将路径中的\改为/
	  * @param path
	  * @return
	  */
	 public String getPath(String path){
		 if(path == null || "".equals(path)){
			 return "";
		 }
		 return path.replace("\\","/");
	 }
	 
	 /**
	  * 删除报表
	  * @param path
	  * @return
	  */
	 public String deleteFileReport(String path){
		 String result = "error";
		 File file = new File(path);
		 // Reports success only if the file existed and File.delete returned true; a non-empty
		 // directory is not deleted.
		 if(file.exists() && file.delete()){
			 result = "success";
		 }
		 return result;
	 }
	 
	 public String readDaikouFile(String name){
		 String str = null; //读取每行文件内容
		 //读配置文件
        PropertiesReaderPlugin preader = new PropertiesReaderPlugin();
	    String path = preader.read("bank.properties","ReturnDaiKouFilePath");
	    File file = new File(path+File.separatorChar+name);
	    // Returns null when the file does not exist.
	    if(!file.exists()){return str;}
	    BufferedReader bf = null;
	    try {
	    	    // Reads with the platform default charset.
	    	    bf = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			JSONArray all = new JSONArray();
			JSONArray arr = new JSONArray();
	    	    String line0 = null; 
	    	    int i = 0; 
			while ((str = bf.readLine()) != null) {
			    JSONObject job = new JSONObject();
			    // Blank lines are skipped and not counted.
			    if(null == str || "".equals(str) ){
			        continue;
			    }
				job.put("line", str);
				// The first non-blank line is kept as line0 and left out of arr, but all includes
				// it and count covers every non-blank line.
				if(0 == i){
				    line0 = str;
				}
				else{
					arr.put(job);
				}
				all.put(job);
				i ++ ;
			}
			// Built by hand with unquoted keys and a single-quoted line0, so it is not strict
			// JSON.
			str = "{all:"+(all)+",arr:"+arr+",line0:'"+line0+"',count:"+i+"}";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bf.close();
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	    return str;
	 }
	 
	 public static void main(String[] args) {
		FileSaveTools ft = new FileSaveTools();
		System.out.println(ft.readDaikouFile("111111111120171221.txt"));
	}
	
}
