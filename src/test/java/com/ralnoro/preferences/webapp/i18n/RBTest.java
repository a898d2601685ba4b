/*
 * Checks that RB looks up a key and formats a message in the bundle of the locale passed, German
 * here, rather than the default locale's bundle.
 */
package com.ralnoro.preferences.webapp.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class RBTest {

	@Test
	public void looksUpAndFormatsInTheBundleOfTheLocale() {
		assertEquals("Einstellungen", RB.getString("application.name.txt", Locale.GERMAN));
		assertEquals("Ana's Einstellungen", RB.formatString("owner.title", Locale.GERMAN, "Ana"));
	}
}
