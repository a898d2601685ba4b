/*
 * Checks PromptGroupUtils.merge with one destination and two sources. Prompts are matched by name:
 * a source prompt either replaces the destination's prompt of that name or is appended. Subgroups
 * are matched by label: a source subgroup is merged into the destination's subgroup with the same
 * label, or added if there is none. The source's hidden flag is taken over. A second merge then
 * checks that the destination holds copies, so changes to it never reach the first source's
 * prompts or subgroups.
 */
package com.ralnoro.preferences.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.prompts.definitions.TextDefinition;
import com.ralnoro.prompts.groups.PromptGroup;

import java.util.Locale;

import org.junit.Test;

public class PromptGroupUtilsTest {

	@Test
	public void mergeReplacesAddsAndMergesSubgroupsByLabel() {
		PromptGroup destination = new PromptGroup();
		destination.addPromptDefinition(text("kept", "1"));
		destination.addPromptDefinition(text("replaced", "old"));
		PromptGroup display = group("Display");
		destination.addPromptSubgroup(display);

		PromptGroup source = new PromptGroup();
		// The destination starts out not hidden, so the assertion after the merge shows that the
		// flag came from the source.
		source.setPromptGroupHidden(true);
		source.addPromptDefinition(text("replaced", "new"));
		source.addPromptDefinition(text("added", "2"));
		PromptGroup sourceDisplay = group("Display");
		sourceDisplay.addPromptDefinition(text("theme", "dark"));
		source.addPromptSubgroup(sourceDisplay);
		source.addPromptSubgroup(group("Other"));

		PromptGroupUtils.merge(destination, source);

		assertTrue(destination.isPromptGroupHidden());
		// Three rather than four: kept stays, replaced is swapped for the source's prompt of that
		// name, and added is appended.
		assertEquals(3, destination.getPromptDefinitions(false).size());
		assertEquals("new", destination.getPromptDefinition("replaced", false).getDefaultValue());
		assertEquals("2", destination.getPromptDefinition("added", false).getDefaultValue());
		// Display is merged into the subgroup that already has that label, and only Other is
		// appended, which gives two.
		assertEquals(2, destination.getPromptSubgroups(false).size());
		// display is the destination's own subgroup object, so this shows that the source's theme
		// prompt went into it and the subgroup was not replaced.
		assertEquals("dark", display.getPromptDefinition("theme", false).getDefaultValue());

		// What is merged into destination later never reaches back into source.
		PromptGroup later = new PromptGroup();
		// Other matches by label the subgroup that the first merge added to the destination.
		PromptGroup laterOther = group("Other");
		laterOther.addPromptDefinition(text("added", "3"));
		later.addPromptSubgroup(laterOther);
		PromptGroupUtils.merge(destination, later);
		((TextDefinition) destination.getPromptDefinition("added", false)).setDefaultValue("4");
		// The destination's added prompt was just set to 4, yet the source still reads 2, which
		// holds only if merge stored a copy.
		assertEquals("2", source.getPromptDefinition("added", false).getDefaultValue());
		// Index 1 is the source's Other subgroup. It stays empty because the second merge filled
		// the destination's copy of it.
		assertTrue(source.getPromptSubgroups(false).get(1).getPromptDefinitions(false).isEmpty());
	}

	private static TextDefinition text(String name, String defaultValue) {
		TextDefinition definition = new TextDefinition(name);
		definition.setDefaultValue(defaultValue);
		return definition;
	}

	/**
	 * Every group built here is labelled under the same default locale, so their labels are
	 * compared alike.
	 */
	private static PromptGroup group(String label) {
		PromptGroup group = new PromptGroup();
		group.setPromptGroupLabel(label, Locale.getDefault());
		return group;
	}
}
