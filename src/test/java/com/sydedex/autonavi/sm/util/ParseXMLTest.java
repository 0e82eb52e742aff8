package com.sydedex.autonavi.sm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sydedex.autonavi.sm.entity.ResponseEntity;
import com.sydedex.autonavi.sm.entity.SMEntity;

import org.junit.Test;

public class ParseXMLTest {

	private static SMEntity sm(String mobile, String content) {
		SMEntity sm = new SMEntity();
		sm.setMobile(mobile);
		sm.setContent(content);
		return sm;
	}

	@Test
	public void parsesGatewayReply() {
		// RETURN holds " TRUE " with spaces and capitals and must still read as true. An empty MSG
		// must give an entity with empty strings, not nulls.
		ResponseEntity r = ParseXML.parseResponse("<R><RETURN> TRUE </RETURN><ERROR>&amp;#x4f60;&amp;#x003b;</ERROR>"
				+ "<MSG><MOBILE>139</MOBILE><BODY>&amp;#x597d;&amp;#x0041;</BODY></MSG><MSG></MSG></R>");
		assertTrue(r.isReturn());
		assertEquals("你;", r.getMessage());
		assertEquals(2, r.getSmContents().size());
		assertEquals(sm("139", "好A"), r.getSmContents().get(0));
		SMEntity empty = (SMEntity) r.getSmContents().get(1);
		assertEquals("", empty.getMobile());
		assertEquals("", empty.getContent());

		// A backslash-u that four hex digits don't follow is plain text and stays as it is.
		r = ParseXML.parseResponse("<R><MSG><BODY>C:\\users\\u4f60</BODY></MSG></R>");
		assertEquals(sm("", "C:\\users你"), r.getSmContents().get(0));

		// Only true, in any case, counts as true; "yes" gives false.
		assertFalse(ParseXML.parseResponse("<R><RETURN>yes</RETURN></R>").isReturn());
		// An unclosed document gives the same result as a new ResponseEntity.
		assertEquals(new ResponseEntity(), ParseXML.parseResponse("<R><RETURN>true"));
	}

	@Test
	public void entitiesCompareByContent() {
		// A null mobile compares equal to an empty one.
		assertEquals(sm(null, "hi"), sm("", "hi"));
		assertNotEquals(sm("1", "hi"), sm("2", "hi"));
		ResponseEntity a = new ResponseEntity();
		ResponseEntity b = new ResponseEntity();
		a.getSmContents().add(sm("1", "x"));
		assertNotEquals(a, b);
		b.getSmContents().add(sm("1", "x"));
		assertEquals(a, b);
		// The isReturn flag takes part in equality, as the list does.
		b.setIsReturn(true);
		assertNotEquals(a, b);
	}
}
