// Stand-in for the customization service: the date patterns given in the Spring context.
package com.ralnoro.svcs.customization.options;

import java.util.List;

public class DateFormatValueProvider extends AbstractDateValueProvider {
	private List<String> patterns;

	public void setPatterns(List<String> patterns) {
		this.patterns = patterns;
	}

	@Override
	protected List<String> getPatterns() {
		return patterns;
	}
}
