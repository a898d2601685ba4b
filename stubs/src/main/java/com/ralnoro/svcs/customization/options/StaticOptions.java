// Stand-in for the customization service: choices given in the Spring context.
package com.ralnoro.svcs.customization.options;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StaticOptions implements CustomizationOptions {
	private Map<Object, String> options = new LinkedHashMap<Object, String>();

	public void setOptions(Map<Object, String> options) {
		this.options = options;
	}

	@Override
	public Map<Object, String> getOptions(Locale locale, Object context) {
		return options;
	}
}
