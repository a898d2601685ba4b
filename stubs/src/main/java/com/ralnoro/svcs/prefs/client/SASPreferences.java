// Stand-in for the preferences service: the user's stored preferences, kept while the server runs.
package com.ralnoro.svcs.prefs.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SASPreferences {
	private final Map<String, String> preferences = new ConcurrentHashMap<String, String>();

	public String getPreference(String name, String defaultValue) {
		return preferences.getOrDefault(name, defaultValue);
	}

	/** A null value clears the preference. */
	public void setPreference(String name, String value) {
		if (null == value) {
			preferences.remove(name);
		} else {
			preferences.put(name, value);
		}
	}
}
