/*
 * Checks that checkHTTP refuses non-http URLs, and that sendGet and real strip the status line and
 * headers.
 */
package com.sydedex.tools.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sydedex.autonavi.sm.GatewayProcess;
import com.sydedex.autonavi.sm.util.ParseXML;

import java.net.ProtocolException;

import org.junit.Test;

public class HttpUtilsTest {

	@Test
	public void checkHTTPRefusesOtherAddresses() {
		// Neither an https URL nor one with no scheme passes checkHTTP. Each must throw
		// ProtocolException.
		for (String url : new String[] { "https://localhost/sm/send", "localhost:18080/sm/send" }) {
			try {
				HttpUtils.checkHTTP(url);
				fail(url);
			} catch (ProtocolException expected) {
			}
		}
	}

	@Test
	public void repliesLoseTheirHeaders() throws Exception {
		GatewayProcess.start();
		try {
			byte[] body = HttpUtils.sendGet("http://localhost:18080/sm/receive?name=bob&password=pw-b", null, 10000);
			String reply = new String(body, "UTF-8");
			// The body must begin with the XML declaration, which shows the headers were removed.
			assertTrue(reply, reply.startsWith("<?xml") && ParseXML.parseResponse(reply).isReturn());
		} finally {
			GatewayProcess.stop();
		}
		// A reply with only headers leaves an empty body.
		assertArrayEquals(new byte[0], HttpUtils.real("HTTP/1.0 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes("ISO8859-1")));
	}
}
