// Stand-in for the framework: lookups in the resource bundle of one base name.
package com.ralnoro.framework.commons.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public class RBBase {
	private final String baseName;

	protected RBBase(String baseName) {
		this.baseName = baseName;
	}

	protected String _getStringResource(String key) {
		return _getResources().getString(key);
	}

	protected String _getStringResource(String key, Locale locale) {
		return _getResources(locale).getString(key);
	}

	protected ResourceBundle _getResources() {
		return ResourceBundle.getBundle(baseName);
	}

	protected ResourceBundle _getResources(Locale locale) {
		return ResourceBundle.getBundle(baseName, locale);
	}
}
