// Stand-in for the prompt framework: prompt definitions and subgroups with labels per locale.
package com.ralnoro.prompts.groups;

import com.ralnoro.prompts.definitions.PromptDefinitionInterface;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface PromptGroupInterface {

	boolean isPromptGroupHidden();

	void setPromptGroupHidden(boolean hidden);

	String getPromptGroupLabel(Locale locale);

	Map<Locale, String> getPromptGroupDescriptions();

	void setPromptGroupDescriptions(Map<Locale, String> descriptions);

	List<PromptDefinitionInterface> getPromptDefinitions(boolean includeSubgroups);

	PromptDefinitionInterface getPromptDefinition(String name, boolean includeSubgroups);

	void addPromptDefinition(PromptDefinitionInterface definition);

	void replacePromptDefintion(PromptDefinitionInterface definition, PromptDefinitionInterface replacement, boolean includeSubgroups);

	void removePromptDefinition(PromptDefinitionInterface definition);

	List<PromptGroupInterface> getPromptSubgroups(boolean includeNested);

	void addPromptSubgroup(PromptGroupInterface subgroup);

	PromptGroupInterface copy();
}
