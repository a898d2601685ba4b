// Stand-in for the prompt framework: a fixed list of values.
package com.ralnoro.storage.valueprovider;

import com.ralnoro.util.ValueItem;

import java.util.List;
import java.util.Locale;

public class StaticValueProvider {
	private final List<ValueItem> items;

	/** The items' labels are already in the given locale. */
	public StaticValueProvider(List<ValueItem> items, Locale locale) {
		this.items = items;
	}

	public List<ValueItem> getValueItems() {
		return items;
	}
}
