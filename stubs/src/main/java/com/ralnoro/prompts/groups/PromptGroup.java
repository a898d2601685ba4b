// Stand-in for the prompt framework: a group of prompts. Lists handed out are copies.
package com.ralnoro.prompts.groups;

import com.ralnoro.prompts.definitions.PromptDefinitionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PromptGroup implements PromptGroupInterface {
	private final List<PromptDefinitionInterface> definitions = new ArrayList<PromptDefinitionInterface>();
	private final List<PromptGroupInterface> subgroups = new ArrayList<PromptGroupInterface>();
	private final Map<Locale, String> labels = new HashMap<Locale, String>();
	private Map<Locale, String> descriptions = new HashMap<Locale, String>();
	private boolean hidden;

	@Override
	public boolean isPromptGroupHidden() {
		return hidden;
	}

	@Override
	public void setPromptGroupHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setPromptGroupLabel(String label, Locale locale) {
		labels.put(locale, label);
	}

	@Override
	public String getPromptGroupLabel(Locale locale) {
		// A label set for another locale beats none.
		return labels.containsKey(locale) || labels.isEmpty() ? labels.get(locale) : labels.values().iterator().next();
	}

	public void setPromptGroupDescription(String description, Locale locale) {
		descriptions.put(locale, description);
	}

	@Override
	public Map<Locale, String> getPromptGroupDescriptions() {
		return new HashMap<Locale, String>(descriptions);
	}

	@Override
	public void setPromptGroupDescriptions(Map<Locale, String> descriptions) {
		this.descriptions = new HashMap<Locale, String>(descriptions);
	}

	@Override
	public List<PromptDefinitionInterface> getPromptDefinitions(boolean includeSubgroups) {
		List<PromptDefinitionInterface> result = new ArrayList<PromptDefinitionInterface>(definitions);
		if (includeSubgroups) {
			for (PromptGroupInterface subgroup : subgroups) {
				result.addAll(subgroup.getPromptDefinitions(true));
			}
		}
		return result;
	}

	@Override
	public PromptDefinitionInterface getPromptDefinition(String name, boolean includeSubgroups) {
		for (PromptDefinitionInterface definition : getPromptDefinitions(includeSubgroups)) {
			if (name.equals(definition.getPromptName())) {
				return definition;
			}
		}
		return null;
	}

	@Override
	public void addPromptDefinition(PromptDefinitionInterface definition) {
		definitions.add(definition);
	}

	@Override
	public void replacePromptDefintion(PromptDefinitionInterface definition, PromptDefinitionInterface replacement, boolean includeSubgroups) {
		int index = definitions.indexOf(definition);
		if (-1 != index) {
			definitions.set(index, replacement);
		} else if (includeSubgroups) {
			for (PromptGroupInterface subgroup : subgroups) {
				subgroup.replacePromptDefintion(definition, replacement, true);
			}
		}
	}

	@Override
	public void removePromptDefinition(PromptDefinitionInterface definition) {
		if (!definitions.remove(definition)) {
			for (PromptGroupInterface subgroup : subgroups) {
				subgroup.removePromptDefinition(definition);
			}
		}
	}

	@Override
	public List<PromptGroupInterface> getPromptSubgroups(boolean includeNested) {
		List<PromptGroupInterface> result = new ArrayList<PromptGroupInterface>(subgroups);
		if (includeNested) {
			for (PromptGroupInterface subgroup : subgroups) {
				result.addAll(subgroup.getPromptSubgroups(true));
			}
		}
		return result;
	}

	@Override
	public void addPromptSubgroup(PromptGroupInterface subgroup) {
		subgroups.add(subgroup);
	}

	@Override
	public PromptGroup copy() {
		PromptGroup copy = new PromptGroup();
		copy.hidden = hidden;
		copy.labels.putAll(labels);
		copy.descriptions.putAll(descriptions);
		for (PromptDefinitionInterface definition : definitions) {
			copy.definitions.add(definition.copy());
		}
		for (PromptGroupInterface subgroup : subgroups) {
			copy.subgroups.add(subgroup.copy());
		}
		return copy;
	}
}
