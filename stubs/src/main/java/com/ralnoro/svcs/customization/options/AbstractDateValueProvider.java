// Stand-in for the customization service: date patterns, each labelled with today's date in it.
package com.ralnoro.svcs.customization.options;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractDateValueProvider implements CustomizationOptions {

	protected abstract List<String> getPatterns();

	/** Patterns that format a date alike share a label. */
	@Override
	public Map<Object, String> getOptions(Locale locale, Object context) {
		Date today = new Date();
		Map<Object, String> options = new LinkedHashMap<Object, String>();
		for (String pattern : getPatterns()) {
			options.put(pattern, new SimpleDateFormat(pattern, locale).format(today));
		}
		return options;
	}
}
