/*
 * Builds a tree of prompt groups from the metadata trees named "Preference Categories", found by
 * browsing the information service as the injected user over the configured protocols.
 * getPromptGroup makes a root group and turns each Tree member of each found tree's ordering group
 * into a subgroup through convertTreeToPromptGroup. That method recurses into nested Tree members
 * and hands each Prototype member to convertPrototypeToPromptDefinition, which builds a text
 * definition. A drop-down prototype also gets a static list of choices and a default value. Labels
 * and choice text are looked up in the preferences resource bundle, and a key with no entry is
 * used as the text.
 */
package com.ralnoro.preferences.webapp;

import com.ralnoro.framework.commons.holders.LocaleHolder;
import com.ralnoro.framework.services.metadata.BrowseMetadataUtil;
import com.ralnoro.preferences.data.GuiDefDataInterface;
import com.ralnoro.preferences.editors.CustomEditor;
import com.ralnoro.preferences.editors.HTMLDropDownEditor;
import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.definitions.TextDefinition;
import com.ralnoro.prompts.groups.PromptGroup;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.storage.valueprovider.StaticValueProvider;
import com.ralnoro.util.ValueItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class PreferenceCategoryConverter {
	private static final Logger logger = Logger.getLogger(PreferenceCategoryConverter.class);

	private InformationServiceInterface informationService;

	/**
	 * Identity used for the metadata browse. It is the bean qualified as "metadataUser", not the
	 * user of the current request.
	 */
	private UserContextInterface user;

	/**
	 * Protocols passed to browseSearchProtocols. The constructor sets a one-element list holding
	 * "omi", and setProtocols replaces it.
	 */
	private List<String> protocols;

	public PreferenceCategoryConverter() {
		protocols = Arrays.asList("omi");
	}

	@Autowired
	public void setInformationService(InformationServiceInterface informationService) {
		this.informationService = informationService;
	}

	@Autowired
	public void setUser(@Qualifier("metadataUser") UserContextInterface user) {
		this.user = user;
	}

	public void setProtocols(List<String> protocols) {
		this.protocols = protocols;
	}

	/**
	 * Returns a new, unlabelled root group on each call. Any exception during the browse or the
	 * conversion is wrapped in a RuntimeException, so the caller gets no partly built group.
	 */
	public PromptGroupInterface getPromptGroup() {
		PromptGroup group = new PromptGroup();
		try {
			Filter f = new Filter("Name", 0, "Preference Categories");
			f.setType("Tree");
			// The template names the associations and attributes that the methods below read:
			// Members, Implementors, Properties, UsedByPrototypes, DefaultValue and
			// ClassIdentifier.
			f.setOMRTemplate("<Templates><Tree Name=\"\"><Members/></Tree><Group Name=\"\"><Members/></Group><Prototype><Implementors/><Properties/><UsedByPrototypes/></Prototype><Property Name=\"\" Desc=\"\" PropertyName=\"\" DefaultValue=\"\" /><DeployedComponent Name=\"\" ClassIdentifier=\"\" /></Templates>");

			List<BrowseMetadataInterface> trees = this.informationService.browseSearchProtocols(this.user, this.protocols, f);
			for (BrowseMetadataInterface tree : trees) {
				logger.info("Converting tree, " + tree.getName() + ", to PromptGroup...");

				// A tree's children are reached through its "OrderingGroup" member rather than
				// directly. At this top level only Tree children are converted, and Prototype
				// children are skipped.
				BrowseMetadataInterface orderingGroup = BrowseMetadataUtil.getBrowseMetadataObjectByName(tree, "Members", "OrderingGroup");
				List<BrowseMetadataInterface> members = BrowseMetadataUtil.getAssociation(orderingGroup, "Members");
				for (BrowseMetadataInterface member : members) {
					if ("Tree".equals(member.getNativeType())) {
						group.addPromptSubgroup(convertTreeToPromptGroup(member));
					}
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Received serious error when discovering available prompt groups...", e);
		}

		return group;
	}

	/**
	 * Converts one tree and, recursively, its subtrees. The group's label and description are both
	 * set to the resource text for the tree name, in the LocaleHolder locale.
	 */
	private PromptGroupInterface convertTreeToPromptGroup(BrowseMetadataInterface tree) {
		PromptGroup group = new PromptGroup();

		String name = tree.getName();
		logger.info("Converting tree, " + name + ", to PromptGroup...");

		String groupLabel = getResource(name);

		group.setPromptGroupLabel(groupLabel, LocaleHolder.getLocale());
		group.setPromptGroupDescription(groupLabel, LocaleHolder.getLocale());

		BrowseMetadataInterface orderingGroup = BrowseMetadataUtil.getBrowseMetadataObjectByName(tree, "Members", "OrderingGroup");
		List<BrowseMetadataInterface> members = BrowseMetadataUtil.getAssociation(orderingGroup, "Members");
		for (BrowseMetadataInterface member : members) {
			if ("Tree".equals(member.getNativeType())) {
				group.addPromptSubgroup(convertTreeToPromptGroup(member));
			}

			else if ("Prototype".equals(member.getNativeType())) {
				// A prototype whose editor data cannot be read is left out.
				PromptDefinitionInterface definition = convertPrototypeToPromptDefinition(member);
				if (null != definition) {
					group.addPromptDefinition(definition);
				}
			}
		}

		return group;
	}

	/**
	 * Is true only when the prototype names a GuiSupportingClass that can be loaded and is
	 * HTMLDropDownEditor or a subclass of it. A missing implementor, a missing identifier or an
	 * unloadable class gives false.
	 */
	private boolean isDropDownEditor(BrowseMetadataInterface item) {
		Class<?> klass = getGuiSupportClass(item);

		if (null == klass) {
			return false;
		}

		return HTMLDropDownEditor.class.isAssignableFrom(klass);
	}

	/**
	 * Returns the ClassIdentifier attribute of the prototype's "GuiSupportingClass" implementor,
	 * or null when the prototype has no such implementor.
	 */
	private String getGuiSupportClassName(BrowseMetadataInterface item) {
		String classIdentifier = null;

		BrowseMetadataInterface implementor = BrowseMetadataUtil.getBrowseMetadataObjectByName(item, "Implementors", "GuiSupportingClass");
		if (null != implementor) {
			classIdentifier = BrowseMetadataUtil.getAttribute(implementor, "ClassIdentifier");
		}

		return classIdentifier;
	}

	private Class<?> getGuiSupportClass(BrowseMetadataInterface item) {
		Class<?> klass = null;

		String classIdentifier = getGuiSupportClassName(item);
		if (null != classIdentifier) {
			try {
				// A ClassNotFoundException is printed and null is returned, so callers treat an
				// unloadable class like a missing one.
				klass = Class.forName(classIdentifier);
			}

			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return klass;
	}

	/**
	 * The prototype's Desc attribute is passed to the TextDefinition constructor. A prototype that
	 * is not a drop-down returns a bare text definition with no label or choices. Null is returned
	 * only when the custom-editor branch throws.
	 */
	private PromptDefinitionInterface convertPrototypeToPromptDefinition(BrowseMetadataInterface item) {
		logger.info("Converting Prototype, " + item.getName() + ", to PromptDefinition...");

		TextDefinition definition = new TextDefinition((String) item.get("Desc"));

		if (isDropDownEditor(item)) {

			BrowseMetadataInterface promptMetadata = BrowseMetadataUtil.getBrowseMetadataObjectByName(item, "Properties", "Prompt");
			String prompt = getResource(BrowseMetadataUtil.getAttribute(promptMetadata, "DefaultValue"));

			// get the label
			definition.setPromptLabel(prompt, LocaleHolder.getLocale());

			String guiSupportClassName = getGuiSupportClassName(item);
			ArrayList<ValueItem> values = new ArrayList<ValueItem>();
			String defaultValue = "";

			// Class names containing "HTMLDropDownEditor" take their choices from the prototype's
			// "ValidValue" properties. Desc, looked up in the bundle, gives the display text, and
			// DefaultValue gives the stored value. Every other drop-down class goes through the
			// CustomEditor branch.
			if (guiSupportClassName.contains("HTMLDropDownEditor")) {
				List<BrowseMetadataInterface> properties = BrowseMetadataUtil.getAssociation(item, "Properties");
				for (BrowseMetadataInterface property : properties) {
					if ("ValidValue".equals(property.getName())) {
						String display = getResource(BrowseMetadataUtil.getAttribute(property, "Desc"));
						String value = BrowseMetadataUtil.getAttribute(property, "DefaultValue");

						values.add(new ValueItem(display, value));
					}
				}
			}

			else {

				Class<?> editorClass = getGuiSupportClass(item);

				// Instantiates the editor to learn its data class, then instantiates that class to
				// list its valid values. Each value's label is translated for the current locale.
				// If the editor is not a CustomEditor or the data class is not a
				// GuiDefDataInterface, no choices are collected.
				if (CustomEditor.class.isAssignableFrom(editorClass)) {

					try {
						CustomEditor editor = (CustomEditor) editorClass.newInstance();
						String dataClassName = editor.getDataClassName();
						Class<?> dataClass = Class.forName(dataClassName);

						if (GuiDefDataInterface.class.isAssignableFrom(dataClass)) {
							GuiDefDataInterface data = (GuiDefDataInterface) dataClass.newInstance();

							List<String> validValues = data.getValidValues();

							for (String value : validValues) {
								String label = data.translateInternalVal(LocaleHolder.getLocale(), value);
								values.add(new ValueItem(label, value));
							}
						}
					}

					catch (Exception e) {
						/* not enough information to process this prompt... */
						return null;
					}

				}

			}

			// With no choices, neither a value provider nor a default is set.
			if (!values.isEmpty()) {
				StaticValueProvider provider = new StaticValueProvider(values, LocaleHolder.getLocale());
				definition.setValueProvider(provider);

				// The default comes from the UsedByPrototypes entry named after the prototype's
				// description, or else from the first choice. For example, with choices
				// ("Yes","Y") and ("No","N") and no such entry, the default is "Y".
				BrowseMetadataInterface defaultValueMetadata = BrowseMetadataUtil.getBrowseMetadataObjectByName(item, "UsedByPrototypes", item.getDescription());
				if (null == defaultValueMetadata) {
					defaultValue = values.get(0).getValueAsString();
				} else {
					defaultValue = BrowseMetadataUtil.getAttribute(defaultValueMetadata, "DefaultValue");
				}
				definition.setDefaultValue(defaultValue);
			}
		}

		return definition;
	}

	private String getResource(String key) {
		return getResource(key, LocaleHolder.get());
	}

	/**
	 * Tries key + ".txt", then the bare key, then falls back to the key itself. For example,
	 * "Display" looks up "Display.txt", then "Display", and otherwise returns "Display". getBundle
	 * sits outside the try, so a missing bundle still throws.
	 */
	private String getResource(String key, Locale locale) {
		String result = key;

		ResourceBundle bundle = ResourceBundle.getBundle("com.ralnoro.preferences.res.Resources", locale);

		try {
			result = bundle.getString(key + ".txt");
		}

		catch (MissingResourceException e) {
			try {
				result = bundle.getString(key);
			}

			catch (MissingResourceException e2) {
				result = key; // got nothing
			}
		}

		return result;
	}

}
