package com.ralnoro.preferences.editors;

import com.ralnoro.preferences.data.LocaleData;

/**
 * The drop-down editor of the default locale preference.
 */
public class LocaleDropDownEditor extends HTMLDropDownEditor implements CustomEditor {

	@Override
	public String getDataClassName() {
		return LocaleData.class.getName();
	}
}
