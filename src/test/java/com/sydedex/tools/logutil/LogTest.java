/*
 * Loads logtest.properties through Log. A configured logger named sms must have level DEBUG, and
 * an unknown name gives null.
 */
package com.sydedex.tools.logutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.log4j.Level;
import org.junit.Test;

public class LogTest {

	@Test
	public void loggersFromConfiguredFile() {
		Log log = Log.getInstance("logtest.properties");
		assertEquals(Level.DEBUG, log.getLogger("sms").getLevel());
		assertNull(log.getLogger("unknown"));
	}
}
