package com.ralnoro.preferences.data;

import java.util.List;
import java.util.Locale;

/**
 * The data behind a custom drop-down editor: the values it stores and the label of each.
 */
public interface GuiDefDataInterface {

	List<String> getValidValues();

	String translateInternalVal(Locale locale, String value);
}
