/*
 * Checks that str2unicode followed by unicode2str gives back mixed Chinese and ASCII text.
 */
package com.sydedex.autonavi.sm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void unicodeRoundTrip() {
		String text = "你好, SMS; 短信";
		assertEquals(text, StringUtil.unicode2str(StringUtil.str2unicode(text)));
	}
}
