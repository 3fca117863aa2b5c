/*
 * Opens a TCP connection, writes the JSON object's text in the platform default charset, and
 * closes the socket whether or not the write succeeds.
 */
package com.af.plugins.sms;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

import org.json.JSONObject;

public class TCPClient {
	public void sendsocket(JSONObject obj,String host,String port) throws Exception{
    // A port that is not a number throws NumberFormatException before any connection is attempted.
    Socket client= new Socket(host,Integer.parseInt(port));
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
