// Stand-in for the framework's utilities: a value with the label it is shown by.
package com.ralnoro.util;

public class ValueItem {
	private final Object display;
	private final Object value;

	public ValueItem(Object display, Object value) {
		this.display = display;
		this.value = value;
	}

	public Object getDisplay() {
		return display;
	}

	public Object getValue() {
		return value;
	}

	public String getValueAsString() {
		return String.valueOf(value);
	}
}
