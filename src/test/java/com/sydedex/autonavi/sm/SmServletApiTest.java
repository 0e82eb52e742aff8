package com.sydedex.autonavi.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydedex.autonavi.sm.entity.ResponseEntity;
import com.sydedex.autonavi.sm.entity.SMEntity;
import com.sydedex.autonavi.sm.impl.SmServletApi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SmServletApiTest {

	private static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003";

	private final SmServletApi api = AutonaviSmApi.getSmServletApi();

	@BeforeClass
	public static void startGateway() throws Exception {
		GatewayProcess.start();
	}

	@AfterClass
	public static void stopGateway() throws Exception {
		GatewayProcess.stop();
	}

	/**
	 * Builds the expected one-message list, which relies on SMEntity comparing by mobile and
	 * content.
	 */
	private static List from(String mobile, String content) {
		SMEntity sm = new SMEntity();
		sm.setMobile(mobile);
		sm.setContent(content);
		return Collections.singletonList(sm);
	}

	@Test
	public void sendAndReceive() {
		// The Chinese text, semicolon, ampersand and angle brackets must survive form encoding on
		// the way out and the &#x escaping in the reply.
		String text = "你好; SMS & <短信>";
		assertTrue(api.send("alice", "pw-a", BOB, text).isReturn());
		ResponseEntity r = api.receive("bob", "pw-b");
		assertTrue(r.isReturn());
		assertEquals(from(ALICE, text), r.getSmContents());
		assertEquals(Collections.EMPTY_LIST, api.receive("bob", "pw-b").getSmContents());
	}

	@Test
	public void errorPaths() {
		assertFalse(api.send("alice", "pw-a", "", "x").isReturn());
		ResponseEntity r = api.send("alice", "wrong", BOB, "x");
		assertFalse(r.isReturn());
		assertEquals("用户名或密码错误", r.getMessage());
	}

	@Test
	public void sendMoreReachesEveryNumberOnce() {
		assertTrue(api.sendMore("alice", "pw-a", new String[] { BOB, CAROL }, "群发").isReturn());
		assertEquals(from(ALICE, "群发"), api.receive("bob", "pw-b").getSmContents());
		assertEquals(from(ALICE, "群发"), api.receive("carol", "pw-c").getSmContents());

		assertFalse(api.sendMore("alice", "pw-a", new String[] { BOB, "12a" }, "x").isReturn());
		assertEquals(Collections.EMPTY_LIST, api.receive("bob", "pw-b").getSmContents());
	}

	@Test
	public void debugPrintsRequestAndReply() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// Captures stdout as UTF-8 with autoflush. The finally block restores it even if receive
		// throws.
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			api.setDebug(true);
			api.receive("carol", "pw-c");
		} finally {
			System.setOut(stdout);
		}
		String out = seen.toString("UTF-8");
		assertTrue(out, out.contains("name=carol&password=pw-c"));
		assertTrue(out, out.contains("<RETURN>true</RETURN>"));
	}
}
