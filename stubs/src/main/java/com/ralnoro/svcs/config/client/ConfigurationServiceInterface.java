// Stand-in for the configuration service: named groups of settings.
package com.ralnoro.svcs.config.client;

import java.util.Properties;

public interface ConfigurationServiceInterface {

	Properties getSettings(String group);
}
