package com.ralnoro.preferences.util;

import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.util.Strings;

import java.util.List;
import java.util.Locale;

public class PromptGroupUtils {

	/**
	 * Merges source into destination in place. The hidden flag and descriptions are overwritten. A
	 * definition whose prompt name already exists in destination is replaced by a copy of the
	 * source one, and any other is added as a copy, so source is never changed through destination.
	 */
	public static void merge(PromptGroupInterface destination, PromptGroupInterface source) {

		destination.setPromptGroupHidden(source.isPromptGroupHidden());

		destination.setPromptGroupDescriptions(source.getPromptGroupDescriptions());

		List<PromptDefinitionInterface> srcDefinitions = source.getPromptDefinitions(false);
		for (PromptDefinitionInterface srcDef : srcDefinitions) {
			PromptDefinitionInterface destDef = destination.getPromptDefinition(srcDef.getPromptName(), false);

			if (null == destDef) {
				destination.addPromptDefinition(srcDef.copy());
			} else {
				destination.replacePromptDefintion(destDef, srcDef.copy(), false);
			}

		}

		List<PromptGroupInterface> srcGroups = source.getPromptSubgroups(false);
		List<PromptGroupInterface> destGroups = destination.getPromptSubgroups(false);
		// Subgroups are matched by their default-locale label. A match is merged recursively, and
		// a copy of an unmatched source subgroup is added.
		for (PromptGroupInterface srcGroup : srcGroups) {
			String srcLabel = srcGroup.getPromptGroupLabel(Locale.getDefault());
			boolean found = false;
			for (PromptGroupInterface destGroup : destGroups) {
				String destLabel = destGroup.getPromptGroupLabel(Locale.getDefault());
				if (Strings.equal(srcLabel, destLabel, true, false)) {
					found = true;
					merge(destGroup, srcGroup);
					break;
				}
			}

			if (!found) {
				destination.addPromptSubgroup(srcGroup.copy());
			}
		}
	}
}
