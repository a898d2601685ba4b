// Stand-in for the customization service: the choices of a preference.
package com.ralnoro.svcs.customization.options;

import java.util.Locale;
import java.util.Map;

public interface CustomizationOptions {

	/** Each value mapped to its label. */
	Map<Object, String> getOptions(Locale locale, Object context);
}
