package com.obreza.audio.story.util;

public final class MyTextUtils {

	/**
	 * True when the string holds a character other than whitespace.
	 */
	public static boolean isNotBlank(String str) {
		// Null, "" and "   " count as blank. trim strips only characters up to U+0020, so a
		// full-width space counts as text.
		return str != null && str.trim().length() > 0;
	}
}
