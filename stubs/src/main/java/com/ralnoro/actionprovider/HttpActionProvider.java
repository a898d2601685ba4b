// Stand-in for the framework: the actions of a session's pages, by name and locale.
package com.ralnoro.actionprovider;

import java.util.Locale;

public class HttpActionProvider {
	private String name;
	private Locale locale;

	public void setName(String name) {
		this.name = name;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
