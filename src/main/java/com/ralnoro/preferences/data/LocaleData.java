package com.ralnoro.preferences.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The locales the JVM offers, stored by language tag and shown by display name.
 */
public class LocaleData implements GuiDefDataInterface {

	@Override
	public List<String> getValidValues() {
		List<String> values = new ArrayList<String>();
		for (Locale locale : Locale.getAvailableLocales()) {
			// The root locale has no name to show.
			if (!Locale.ROOT.equals(locale)) {
				values.add(locale.toLanguageTag());
			}
		}
		values.sort(null);
		return values;
	}

	@Override
	public String translateInternalVal(Locale locale, String value) {
		return Locale.forLanguageTag(value).getDisplayName(locale);
	}
}
