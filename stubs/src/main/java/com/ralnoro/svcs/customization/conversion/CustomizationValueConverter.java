// Stand-in for the customization service: turns a preference's value to and from its stored text.
package com.ralnoro.svcs.customization.conversion;

import java.util.Locale;

public interface CustomizationValueConverter {

	String toStorage(Object value, Locale locale);

	Object fromStorage(String value, Locale locale);
}
