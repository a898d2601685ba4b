/*
 * Checks that PromptGroupProvider merges the prompt groups found by a protocol search into one
 * group. Later groups replace prompts of the same name, and a group whose getPromptGroup throws is
 * skipped. The search results from metadata.xml are wrapped so that the failing group sits second,
 * after the first group found and before the rest.
 */
package com.ralnoro.preferences.webapp;

import static org.junit.Assert.assertEquals;

import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.XmlInformationService;
import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.prompt.OMRPromptGroupInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class PromptGroupProviderTest {

	@Test
	public void laterGroupsReplaceSameNamedPromptsAndFailingGroupsAreSkipped() throws Exception {
		final InformationServiceInterface metadata = new XmlInformationService(new ClassPathResource("metadata.xml"));
		PromptGroupProvider provider = new PromptGroupProvider();
		provider.setInformationService(new InformationServiceInterface() {
			@Override
			public List<BrowseMetadataInterface> browseSearchProtocols(UserContextInterface user, List<String> protocols, Filter filter) {
				return null;
			}

			@Override
			public List<MetadataInterface> searchProtocols(UserContextInterface user, List<String> protocols, Filter filter) {
				// The results are copied into a new list because add(1, ...) changes it. The
				// insert needs at least one group to be found, since adding at index 1 of an empty
				// list throws IndexOutOfBoundsException.
				List<MetadataInterface> found = new ArrayList<MetadataInterface>(metadata.searchProtocols(user, protocols, filter));
				found.add(1, new OMRPromptGroupInterface() {
					@Override
					public PromptGroupInterface getPromptGroup() {
						// Thrown when the group is read, so the provider has to skip this group
						// alone to reach the groups after it.
						throw new IllegalStateException("unreadable");
					}

					@Override
					public String getReposId() {
						return "broken";
					}
				});
				return found;
			}
		});

		PromptGroupInterface group = provider.getObject();
		// Three prompts in all, once same-named prompts are replaced and the failing group is
		// skipped.
		assertEquals(3, group.getPromptDefinitions(true).size());
		// Read without searching subgroups, so Display.Theme sits at the top level of the merged
		// group.
		assertEquals("dark", group.getPromptDefinition("Display.Theme", false).getDefaultValue());
	}
}
