// Stand-in for the prompt framework's panel model: what the view draws of a PromptValues.
package com.ralnoro.prompts.components.webapp.visuals.model;

import com.ralnoro.prompts.PromptValues;
import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.groups.PromptGroupInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DefaultPromptPropertiesPanelModel {
	private final PromptValues values;
	private final Locale locale;
	private final List<PromptGroupInterface> groups = new ArrayList<PromptGroupInterface>();

	public DefaultPromptPropertiesPanelModel(PromptValues values, Locale locale) {
		this.values = values;
		this.locale = locale;
	}

	/** Lists the group and its nested subgroups that hold prompts, each drawn as one section. */
	public void initialize() {
		groups.clear();
		collect(values.getPromptGroup());
	}

	private void collect(PromptGroupInterface group) {
		if (!group.getPromptDefinitions(false).isEmpty()) {
			groups.add(group);
		}
		for (PromptGroupInterface subgroup : group.getPromptSubgroups(false)) {
			collect(subgroup);
		}
	}

	public List<PromptGroupInterface> getGroups() {
		return groups;
	}

	public String getLabel(PromptGroupInterface group) {
		String label = group.getPromptGroupLabel(locale);
		return null == label ? "" : label;
	}

	public String getLabel(PromptDefinitionInterface definition) {
		String label = definition.getPromptLabel(locale);
		return null == label ? definition.getPromptName() : label;
	}

	public String getValue(PromptDefinitionInterface definition) {
		Object value = values.getPromptValues().get(definition);
		return null == value ? "" : value.toString();
	}
}
