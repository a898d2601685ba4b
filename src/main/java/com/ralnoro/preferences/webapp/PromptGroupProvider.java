/*
 * Spring factory that builds one prompt group by merging every prompt group stored in metadata
 * under the name "Application Preferences". The groups are found through the information service
 * as the "metadataUser" identity over the configured protocols. Search results that are not OMR
 * prompt groups are logged and skipped. Because isSingleton returns true, Spring calls getObject
 * once and shares the merged group with every bean that injects it.
 */
package com.ralnoro.preferences.webapp;

import com.ralnoro.preferences.util.PromptGroupUtils;
import com.ralnoro.prompts.groups.PromptGroup;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.prompt.OMRPromptGroupInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class PromptGroupProvider implements FactoryBean<PromptGroupInterface> {
	private static final Logger logger = Logger.getLogger(PromptGroupProvider.class);

	private InformationServiceInterface informationService;

	private UserContextInterface user;

	/**
	 * Protocols searched, "omi" by default and replaceable through setProtocols.
	 */
	private List<String> protocols;

	public PromptGroupProvider() {
		this.protocols = Arrays.asList("omi");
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

	@Override
	public Class<PromptGroupInterface> getObjectType() {
		return PromptGroupInterface.class;
	}

	@Override
	public boolean isSingleton() {
		return true;
	}

	@Override
	public PromptGroupInterface getObject() {
		PromptGroup group = new PromptGroup();
		Filter f = new Filter("Name", 0, "Application Preferences");
		f.setType("PromptGroup");

		try {
			List<MetadataInterface> prompts = this.informationService.searchProtocols(this.user, this.protocols, f);
			for (MetadataInterface metadata : prompts) {

				if (metadata instanceof OMRPromptGroupInterface) {
					OMRPromptGroupInterface promptGroup = (OMRPromptGroupInterface)metadata;

					try {
						// Groups are merged in search-result order, so later groups overwrite the
						// hidden flag, the descriptions and same-named definitions of earlier
						// ones.
						PromptGroupUtils.merge(group, promptGroup.getPromptGroup());
					}

					catch (Exception e) {
						// A failed merge is logged and skipped, but merge works in place, so
						// changes made before the failure stay in the group.
						logger.warn("Received error merging promptGroup, id=" + promptGroup.getReposId());
					}
				}

				else {
					logger.debug("Ignoring non-OMRPromptGroupInterface: " + metadata);
				}
			}
		}

		catch (Exception e) {
			// A failed search aborts the bean's creation.
			throw new RuntimeException("Received serious error when discovering available prompt groups...", e);
		}

		return group;
	}
}
