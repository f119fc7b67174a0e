/*
 * Checks that HsUtil percent-decodes a URL before taking its last segment, and leaves a bare file
 * name unchanged.
 */
package com.zalmevik.android.igrs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HsUtilTest {
	@Test
	public void fileNameOfUrlAndPath() {
		assertEquals("my pic.jpg", HsUtil.getFileNameFromUrl("http%3A%2F%2Fhost%2Fpics%2Fmy%20pic.jpg"));
		assertEquals("pic.jpg", HsUtil.getFileNameByPath("pic.jpg"));
	}
}
