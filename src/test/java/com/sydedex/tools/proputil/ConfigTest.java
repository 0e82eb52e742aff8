/*
 * Checks that Config reads a properties file and that reload switches it to another file.
 */
package com.sydedex.tools.proputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void readsAndReloads() throws Exception {
		// test.properties is not in the working directory, so it is read from the classpath
		Config conf = Config.getInstance("test.properties");
		assertEquals("first", conf.getValue("both"));
		assertNull(conf.getValue("missing"));

		// TemporaryFolder deletes this file after the test.
		File other = dir.newFile("other.properties");
		FileOutputStream out = new FileOutputStream(other);
		out.write("both=second\n".getBytes("ISO8859-1"));
		out.close();
		conf.reload(other.getPath());
		// The value now comes from the file given to reload, not from test.properties.
		assertEquals("second", conf.getValue("both"));
		assertNull(conf.getValue("greeting"));
	}
}
