/*
 * Checks that sendsocket writes an object's JSON text as one line to a host and to a port given as
 * a string.
 */
package com.af.plugins.sms;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;
import org.junit.Test;

public class TCPClientTest {
	@Test
	public void sendsocketDeliversJsonText() throws Exception {
		JSONObject obj = new JSONObject().put("f_phone", "13800000000");
		// Port 0 takes a free port, and the backlog holds the connection until accept runs after
		// sendsocket returns.
		try(ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(5000);
			new TCPClient().sendsocket(obj, "127.0.0.1", String.valueOf(server.getLocalPort()));
			try(Socket socket = server.accept()) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				assertEquals(obj.toString(), reader.readLine());
			}
		}
	}
}
