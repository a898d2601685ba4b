// Stand-in for the prompt framework: a text prompt.
package com.ralnoro.prompts.definitions;

import com.ralnoro.storage.valueprovider.StaticValueProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TextDefinition implements MutablePromptDefinitionInterface, MutableValueProviderDefinitionInterface {
	private final String name;
	private final Map<Locale, String> labels = new HashMap<Locale, String>();
	private Object defaultValue;
	private StaticValueProvider valueProvider;

	public TextDefinition(String name) {
		this.name = name;
	}

	@Override
	public String getPromptName() {
		return name;
	}

	public void setPromptLabel(String label, Locale locale) {
		labels.put(locale, label);
	}

	@Override
	public String getPromptLabel(Locale locale) {
		// A label set for another locale beats none.
		return labels.containsKey(locale) || labels.isEmpty() ? labels.get(locale) : labels.values().iterator().next();
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public StaticValueProvider getValueProvider() {
		return valueProvider;
	}

	@Override
	public void setValueProvider(StaticValueProvider valueProvider) {
		this.valueProvider = valueProvider;
	}

	@Override
	public TextDefinition copy() {
		TextDefinition copy = new TextDefinition(name);
		copy.labels.putAll(labels);
		copy.defaultValue = defaultValue;
		copy.valueProvider = valueProvider;
		return copy;
	}
}
