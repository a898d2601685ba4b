// Stand-in for the prompt framework: a prompt whose default can be set.
package com.ralnoro.prompts.definitions;

public interface MutablePromptDefinitionInterface extends PromptDefinitionInterface {

	void setDefaultValue(Object defaultValue);
}
