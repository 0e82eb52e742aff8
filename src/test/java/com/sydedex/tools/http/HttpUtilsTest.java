package com.sydedex.tools.http;

import static org.junit.Assert.fail;

import java.net.ProtocolException;

import org.junit.Test;

public class HttpUtilsTest {

	@Test
	public void checkHTTPRefusesOtherAddresses() {
		for (String url : new String[] { "https://localhost/sm/send", "localhost:18080/sm/send" }) {
			try {
				HttpUtils.checkHTTP(url);
				fail(url);
			} catch (ProtocolException expected) {
			}
		}
	}
}
