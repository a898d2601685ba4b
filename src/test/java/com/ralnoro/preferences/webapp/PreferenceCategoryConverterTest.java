/*
 * Checks how PreferenceCategoryConverter turns the preference-category trees of metadata into one
 * prompt group. Each category becomes a labelled subgroup, and each prototype becomes a prompt
 * named by its Desc. A prototype without a GuiSupportingClass gives a plain text prompt, and one
 * with ValidValue properties gives a value list with a default. One whose editor is a CustomEditor
 * gives a list from that editor's data class. The second test builds its metadata inline to show
 * that a prototype whose editor data cannot be read is dropped while the prototype after it stays.
 */
package com.ralnoro.preferences.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.framework.commons.holders.LocaleHolder;
import com.ralnoro.preferences.editors.CustomEditor;
import com.ralnoro.preferences.editors.HTMLDropDownEditor;
import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.XmlInformationService;
import com.ralnoro.util.ValueItem;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;

public class PreferenceCategoryConverterTest {

	@Test
	public void categoriesBecomeGroupsAndPrototypesPrompts() throws Exception {
		PreferenceCategoryConverter converter = new PreferenceCategoryConverter();
		converter.setInformationService(new XmlInformationService(new ClassPathResource("metadata.xml")));
		PromptGroupInterface group = converter.getPromptGroup();
		// The labels and display names below are read in the current thread's locale, as
		// LocaleHolder gives it.
		Locale locale = LocaleHolder.getLocale();

		List<PromptGroupInterface> categories = group.getPromptSubgroups(false);
		// Two categories sit at the top level. The first, General, holds Regional settings as its
		// first subgroup, so categories nest.
		assertEquals(2, categories.size());
		assertEquals("General", categories.get(0).getPromptGroupLabel(locale));
		assertEquals("Regional settings", categories.get(0).getPromptSubgroups(false).get(0).getPromptGroupLabel(locale));

		// No GuiSupportingClass: a plain text prompt.
		PromptDefinitionInterface name = group.getPromptDefinition("User.DisplayName", true);
		assertNull(name.getValueProvider());
		assertNull(name.getDefaultValue());

		// ValidValue properties, labelled from the bundle, with the UsedByPrototypes default.
		PromptDefinitionInterface tips = group.getPromptDefinition("Display.ShowTips", true);
		assertEquals("Show tips", tips.getPromptLabel(locale));
		// The first item shows Yes while the default is N, so the stored value and the display
		// text differ.
		assertEquals("Yes", tips.getValueProvider().getValueItems().get(0).getDisplay());
		assertEquals("N", tips.getDefaultValue());

		// No UsedByPrototypes entry: the first value.
		assertEquals("false", group.getPromptDefinition("Display.HighContrast", true).getDefaultValue());

		// The custom editor's data class supplies the values.
		PromptDefinitionInterface locales = group.getPromptDefinition("Locale.DefaultLocale", true);
		// The values come from LocaleData: each is a language tag, displayed as that tag's display
		// name in the given locale.
		assertEquals("en-US", locales.getDefaultValue());
		// Set once any item pairs the tag de-DE with the same name Locale.GERMANY gives in this
		// locale; the loop never clears it.
		boolean german = false;
		for (ValueItem item : locales.getValueProvider().getValueItems()) {
			german |= "de-DE".equals(item.getValue()) && Locale.GERMANY.getDisplayName(locale).equals(item.getDisplay());
		}
		assertTrue(german);
	}

	@Test
	public void aPrototypeWhoseEditorDataCannotBeReadIsLeftOut() throws Exception {
		// The nesting is the Preference Categories tree, an ordering group, the General tree, an
		// ordering group, then two prototypes. Broken names BrokenEditor as its
		// GuiSupportingClass; DisplayName has none.
		String category = "<Tree Name=\"Preference Categories\"><Members><Group Name=\"OrderingGroup\"><Members><Tree Name=\"General\"><Members><Group Name=\"OrderingGroup\"><Members>"
			+ "<Prototype Name=\"Broken\" Desc=\"Broken\"><Implementors><DeployedComponent Name=\"GuiSupportingClass\" ClassIdentifier=\"" + BrokenEditor.class.getName() + "\"/></Implementors><Properties><Property Name=\"Prompt\" DefaultValue=\"Broken\"/></Properties></Prototype>"
			+ "<Prototype Name=\"DisplayName\" Desc=\"User.DisplayName\"/></Members></Group></Members></Tree></Members></Group></Members></Tree>";
		PreferenceCategoryConverter converter = new PreferenceCategoryConverter();
		// The category is wrapped in a Repository element and read from UTF-8 bytes rather than
		// from the classpath.
		converter.setInformationService(new XmlInformationService(new ByteArrayResource(("<Repository>" + category + "</Repository>").getBytes("UTF-8"))));
		List<PromptDefinitionInterface> definitions = converter.getPromptGroup().getPromptDefinitions(true);
		// Only the DisplayName prompt is left, so dropping Broken did not stop the prototype that
		// follows it.
		assertEquals(1, definitions.size());
		assertEquals("User.DisplayName", definitions.get(0).getPromptName());
	}

	/**
	 * A static nested class needs no enclosing instance, and the ClassIdentifier above carries its
	 * name as getName gives it, with a dollar sign.
	 */
	public static class BrokenEditor extends HTMLDropDownEditor implements CustomEditor {
		@Override
		public String getDataClassName() {
			// A data class name that cannot be read, so the prototype using this editor is left
			// out.
			return "com.ralnoro.preferences.data.MissingData";
		}
	}
}
