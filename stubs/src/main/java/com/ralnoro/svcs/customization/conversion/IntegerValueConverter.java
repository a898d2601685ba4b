// Stand-in for the customization service: a whole-number preference.
package com.ralnoro.svcs.customization.conversion;

import java.util.Locale;

public class IntegerValueConverter implements CustomizationValueConverter {

	@Override
	public String toStorage(Object value, Locale locale) {
		return null == value ? null : value.toString().trim();
	}

	/** Text that is no number throws NumberFormatException. */
	@Override
	public Object fromStorage(String value, Locale locale) {
		return null == value ? null : Integer.valueOf(value.trim());
	}
}
