package com.af.plugins.sms;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

import org.json.JSONObject;

public class TCPClient {
	public void sendsocket(JSONObject obj,String res,String ipport) throws Exception{
	String host=res;
	int port=Integer.parseInt(ipport);
    
    Socket client= new Socket(host,port);
    try {
    Writer writer = new OutputStreamWriter(client.getOutputStream());
    
    writer.write(obj.toString());
    
    writer.flush();
        
    writer.close();
    } finally {
    client.close();
    }
    
    }
}
