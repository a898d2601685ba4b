// Stand-in for the prompt framework: a named prompt with a label, a default and an optional value list.
package com.ralnoro.prompts.definitions;

import com.ralnoro.storage.valueprovider.StaticValueProvider;

import java.util.Locale;

public interface PromptDefinitionInterface {

	String getPromptName();

	String getPromptLabel(Locale locale);

	Object getDefaultValue();

	StaticValueProvider getValueProvider();

	PromptDefinitionInterface copy();
}
