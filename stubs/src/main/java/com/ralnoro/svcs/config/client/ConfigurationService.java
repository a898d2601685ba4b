// Stand-in for the configuration service: the groups of settings given in the Spring context.
package com.ralnoro.svcs.config.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigurationService implements ConfigurationServiceInterface {
	private Map<String, Properties> settings = new HashMap<String, Properties>();

	public void setSettings(Map<String, Properties> settings) {
		this.settings = settings;
	}

	/** An unknown group has no settings. */
	@Override
	public Properties getSettings(String group) {
		return settings.getOrDefault(group, new Properties());
	}
}
