// Stand-in for the framework: the locale of the request the current thread serves.
package com.ralnoro.framework.commons.holders;

import java.util.Locale;

public class LocaleHolder {
	private static final ThreadLocal<Locale> locale = ThreadLocal.withInitial(Locale::getDefault);

	public static void set(Locale value) {
		locale.set(value);
	}

	public static Locale getLocale() {
		return locale.get();
	}

	public static Locale get() {
		return locale.get();
	}
}
