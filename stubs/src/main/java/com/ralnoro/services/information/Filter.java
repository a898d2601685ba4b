// Stand-in for the metadata server: a search for objects of one type whose attribute has a value.
package com.ralnoro.services.information;

public class Filter {
	private final String attribute;
	private final String value;
	private String type;

	/** Only the equality search (operator 0) that the callers make is served. */
	public Filter(String attribute, int operator, String value) {
		this.attribute = attribute;
		this.value = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The stand-in reads whole objects, so it needs no template. */
	public void setOMRTemplate(String template) {
	}
}
