// Stand-in for the prompt framework: a prompt whose value list can be set.
package com.ralnoro.prompts.definitions;

import com.ralnoro.storage.valueprovider.StaticValueProvider;

public interface MutableValueProviderDefinitionInterface extends PromptDefinitionInterface {

	void setValueProvider(StaticValueProvider valueProvider);
}
