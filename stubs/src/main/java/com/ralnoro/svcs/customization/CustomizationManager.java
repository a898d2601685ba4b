// Stand-in for the customization service: the converter and choice list of each preference, given in the Spring context.
package com.ralnoro.svcs.customization;

import com.ralnoro.svcs.customization.conversion.CustomizationValueConverter;
import com.ralnoro.svcs.customization.options.CustomizationOptions;

import java.util.HashMap;
import java.util.Map;

public class CustomizationManager {
	private Map<String, CustomizationValueConverter> converters = new HashMap<String, CustomizationValueConverter>();
	private Map<String, CustomizationOptions> optionsProviders = new HashMap<String, CustomizationOptions>();

	public void setConverters(Map<String, CustomizationValueConverter> converters) {
		this.converters = converters;
	}

	public void setOptionsProviders(Map<String, CustomizationOptions> optionsProviders) {
		this.optionsProviders = optionsProviders;
	}

	public CustomizationValueConverter getConverter(String name) {
		return converters.get(name);
	}

	public CustomizationOptions getOptionsProvider(String name) {
		return optionsProviders.get(name);
	}
}
