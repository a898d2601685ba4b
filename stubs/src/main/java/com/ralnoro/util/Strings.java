// Stand-in for the framework's utilities: string helpers.
package com.ralnoro.util;

public class Strings {

	/** Null-safe: two nulls are equal, and null equals no string. */
	public static boolean equal(String a, String b, boolean caseSensitive, boolean trim) {
		if ((null == a) || (null == b)) {
			return a == b;
		}
		if (trim) {
			a = a.trim();
			b = b.trim();
		}
		return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
	}
}
