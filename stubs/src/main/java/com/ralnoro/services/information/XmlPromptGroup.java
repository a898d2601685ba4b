// Stand-in for the metadata server: a PromptGroup object whose Prompts association holds its text prompts.
package com.ralnoro.services.information;

import com.ralnoro.framework.services.metadata.BrowseMetadataUtil;
import com.ralnoro.prompts.definitions.TextDefinition;
import com.ralnoro.prompts.groups.PromptGroup;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.information.metadata.prompt.OMRPromptGroupInterface;

import java.util.Locale;

import org.w3c.dom.Element;

public class XmlPromptGroup extends XmlMetadata implements OMRPromptGroupInterface {

	XmlPromptGroup(Element element) {
		super(element);
	}

	@Override
	public PromptGroupInterface getPromptGroup() {
		PromptGroup group = new PromptGroup();
		for (BrowseMetadataInterface prompt : BrowseMetadataUtil.getAssociation(this, "Prompts")) {
			TextDefinition definition = new TextDefinition(prompt.getName());
			definition.setPromptLabel(BrowseMetadataUtil.getAttribute(prompt, "Label"), Locale.getDefault());
			definition.setDefaultValue(BrowseMetadataUtil.getAttribute(prompt, "DefaultValue"));
			group.addPromptDefinition(definition);
		}
		return group;
	}

	@Override
	public String getReposId() {
		return (String) get("Id");
	}
}
