// Stand-in for the prompt framework: the value of each prompt of a group, starting at its default.
package com.ralnoro.prompts;

import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.groups.PromptGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromptValues {
	private final PromptGroup group;
	private final Map<PromptDefinitionInterface, Object> values = new LinkedHashMap<PromptDefinitionInterface, Object>();

	public PromptValues(PromptGroup group) {
		this.group = group;
		for (PromptDefinitionInterface definition : group.getPromptDefinitions(true)) {
			values.put(definition, definition.getDefaultValue());
		}
	}

	public PromptGroup getPromptGroup() {
		return group;
	}

	/** The values themselves, not a copy: the request handling puts what the user submitted here. */
	public Map<PromptDefinitionInterface, Object> getPromptValues() {
		return values;
	}
}
