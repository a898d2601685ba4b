/*
 * Serves the preferences page. A GET builds a fresh group per request by merging the injected
 * group with the converter's metadata group. It fills each definition with the stored preference,
 * the configured fallback and any customization options, stores the resulting PromptValues in the
 * session and puts a panel model on the request for the "preferences" view. A POST with command
 * "ok" reads those session values back and writes each preference whose value changed. Display
 * must therefore run earlier in the same session for a save to write anything. Either way the POST
 * ends by redirecting to the previous page or to logoff.
 */
package com.ralnoro.preferences.webapp;

import com.ralnoro.actionprovider.HttpActionProvider;
import com.ralnoro.framework.commons.util.Breadcrumbs;
import com.ralnoro.framework.webapp.helpers.VisualsHelper;
import com.ralnoro.preferences.util.PromptGroupUtils;
import com.ralnoro.preferences.webapp.i18n.RB;
import com.ralnoro.prompts.PromptValues;
import com.ralnoro.prompts.components.webapp.visuals.model.DefaultPromptPropertiesPanelModel;
import com.ralnoro.prompts.definitions.MutablePromptDefinitionInterface;
import com.ralnoro.prompts.definitions.MutableValueProviderDefinitionInterface;
import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.prompts.groups.PromptGroup;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.storage.valueprovider.StaticValueProvider;
import com.ralnoro.svcs.config.client.ConfigurationServiceInterface;
import com.ralnoro.svcs.customization.CustomizationManager;
import com.ralnoro.svcs.customization.conversion.CustomizationValueConverter;
import com.ralnoro.svcs.customization.options.AbstractDateValueProvider;
import com.ralnoro.svcs.customization.options.CustomizationOptions;
import com.ralnoro.svcs.prefs.client.SASPreferences;
import com.ralnoro.util.ValueItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping({ "/preferences", "/entryPoint.do" })
public class PreferencesController {
	// Request attribute under which the view finds the panel model.
	public static final String PROMPT_PANEL_MODEL_KEY = "promptPanelModel";

	// Session key that links display to save. Save reads back the PromptValues stored here.
	private static final String PROMPT_VALUES_KEY = "promptValues";
	// Session attribute holding the action provider, and also the name given to it.
	private static final String ACTION_PROVIDER_KEY = "sas_actionProvider";

	private SASPreferences preferences;

	private CustomizationManager manager;

	private PromptGroupInterface promptGroup;

	private PreferenceCategoryConverter converter;

	private ConfigurationServiceInterface configService;

	@Autowired
	public void setConfigurationService(ConfigurationServiceInterface configService) {
		this.configService = configService;
	}

	@Autowired
	public void setPreferences(SASPreferences preferences) {
		this.preferences = preferences;
	}

	@Autowired
	public void setValueProviderManager(CustomizationManager manager) {
		this.manager = manager;
	}

	@Autowired
	public void setPromptGroup(PromptGroupInterface promptGroup) {
		this.promptGroup = promptGroup;
	}

	@Autowired
	public void setPreferenceConverter(PreferenceCategoryConverter converter) {
		this.converter = converter;
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(method = { RequestMethod.GET })
	public String display(HttpServletRequest request) throws Exception {
		HttpSession session = request.getSession();

		// Merging into a fresh group copies the definitions, so setting defaults and removing
		// definitions below never touches the injected group. The converter's group is merged
		// second, so its definitions replace same-named ones, and its hidden flag and descriptions
		// win.
		PromptGroup requestGroup = new PromptGroup();
		PromptGroupUtils.merge(requestGroup, this.promptGroup);
		PromptGroupUtils.merge(requestGroup, this.converter.getPromptGroup());

		List<PromptDefinitionInterface> defs = requestGroup.getPromptDefinitions(true);

		Locale locale = request.getLocale();
		for (PromptDefinitionInterface definition : defs) {

			try {
				String name = definition.getPromptName();

				// The settings are fetched for every definition. The property named after the
				// prompt supplies the fallback passed to getPreference.
				Properties p = this.configService.getSettings("SAS Application Infrastructure");
				String defaultSetting = p.getProperty(name);

				// "Locale.DefaultLocale" is the one prompt read with a null fallback, so the
				// configured setting is ignored for it.
				String value = this.preferences.getPreference(name, "Locale.DefaultLocale".equals(name) ? null : defaultSetting);
				Object defaultValue = value;

				// Without a value converter, the stored string is used as the prompt value unchanged.
				CustomizationValueConverter valueConverter = this.manager.getConverter(name);
				if (null != valueConverter) {
					// The converter turns the stored string into the object the prompt expects,
					// and a null result leaves no default set below.
					defaultValue = valueConverter.fromStorage(value, null);
				}

				CustomizationOptions options = this.manager.getOptionsProvider(name);
				if (null != options) {
					// Options from the customization manager replace any value provider the
					// definition already had, for example one set by the converter.
					List<ValueItem> items = getValueItems(options, locale, defaultValue);
					StaticValueProvider svp = new StaticValueProvider(items, locale);
					((MutableValueProviderDefinitionInterface) definition).setValueProvider(svp);
				}

				if (null != defaultValue) {
					((MutablePromptDefinitionInterface) definition).setDefaultValue(defaultValue);
				}
			}

			catch (IllegalArgumentException e) {
				// An IllegalArgumentException from any step for this prompt drops the prompt from
				// the page rather than failing the whole request.
				requestGroup.removePromptDefinition(definition);
			}
		}

		PromptValues pv = new PromptValues(requestGroup);
		DefaultPromptPropertiesPanelModel panelModel = new DefaultPromptPropertiesPanelModel(pv, request.getLocale());
		panelModel.initialize();

		// One action provider is created per session and reused, and its locale is refreshed on
		// every display.
		HttpActionProvider ap = (HttpActionProvider) session.getAttribute(ACTION_PROVIDER_KEY);
		if (ap == null) {
			ap = new HttpActionProvider();
			ap.setName(ACTION_PROVIDER_KEY);
			session.setAttribute(ACTION_PROVIDER_KEY, ap);
		}
		ap.setLocale(locale);

		session.setAttribute(PROMPT_VALUES_KEY, pv);

		request.setAttribute(PROMPT_PANEL_MODEL_KEY, panelModel);

		VisualsHelper.setPageTitle(RB.getString("application.name.txt", locale), request);

		return "preferences";
	}

	@SuppressWarnings("unchecked")
	private List<ValueItem> getValueItems(CustomizationOptions options, Locale locale, Object defaultValue) {
		Map map = options.getOptions(locale, null);
		Map uniqueValues = new HashMap();
		if (options instanceof AbstractDateValueProvider) {
			Map values = new HashMap();
			for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				List list = null;
				if (values.containsKey(entry.getValue())) {
					list = (List) values.get(entry.getValue());
				} else {
					list = new ArrayList();
					values.put(entry.getValue(), list);
				}
				list.add(entry.getKey());
			}

			for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				List list = (List) entry.getValue();
				Object value = list.iterator().next();
				if (list.contains(defaultValue)) {
					value = defaultValue;
				}
				uniqueValues.put(value, entry.getKey());
			}

		} else {
			uniqueValues = map;
		}
		ArrayList items = new ArrayList();
		for (Iterator iterator = uniqueValues.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// ValueItem takes the display text first and the stored value second, so the map's
			// label and key are passed in that order.
			items.add(new ValueItem(entry.getValue(), entry.getKey()));
		}

		return items;
	}

	@RequestMapping(method = { RequestMethod.POST })
	public String save(HttpServletRequest request, @RequestParam("command") String command) {
		HttpSession session = request.getSession();

		if (command.equals("ok")) {

			PromptValues promptValues = (PromptValues) session.getAttribute(PROMPT_VALUES_KEY);
			// Without PromptValues in the session, for example when display never ran, nothing is
			// saved.
			if (null != promptValues) {
				Map<PromptDefinitionInterface, Object> values = promptValues.getPromptValues();
				for (Map.Entry<PromptDefinitionInterface, Object> entry : values.entrySet()) {
					PromptDefinitionInterface key = entry.getKey();
					String name = key.getPromptName();

					Object value = entry.getValue();
					Object defaultValueObj = key.getDefaultValue();

					String persistenceValue = null;
					String defaultValue = null;

					// Both the chosen value and the definition's default are converted to strings
					// the same way. Without a converter, String.valueOf turns a null into the text
					// "null".
					CustomizationValueConverter valueConverter = this.manager.getConverter(name);
					if (null != valueConverter) {
						persistenceValue = valueConverter.toStorage(value, null);
						defaultValue = valueConverter.toStorage(defaultValueObj, null);
					} else {
						persistenceValue = String.valueOf(value);
						defaultValue = String.valueOf(defaultValueObj);
					}

					// The stored preference is compared against, with the default as fallback, so
					// a value equal to that fallback is not written when nothing is stored yet.
					String currentValue = this.preferences.getPreference(name, defaultValue);

					// A null from the value converter clears an existing preference. Otherwise the
					// preference is written only when it differs.
					if ((null == persistenceValue) && (null != currentValue)) {
						this.preferences.setPreference(name, persistenceValue);
					} else {

						if ((null != persistenceValue) && (!persistenceValue.equals(currentValue))) {
							this.preferences.setPreference(name, persistenceValue);
						}
					}
				}
			}
		}

		// A non-empty back-URL stack sends the user back to the first entry. Otherwise the user is
		// logged off with the request locale passed along, for example
		// "redirect:Logoff?_locale=en_US".
		Stack<Breadcrumbs> stack = (Stack<Breadcrumbs>) session.getAttribute("sas.framework.BackURLStack");
		if ((null != stack) && (!stack.isEmpty())) {
			return "redirect:Return?link=0";
		}

		try {
			return "redirect:Logoff?_locale=" + URLEncoder.encode(request.getLocale().toString(), "UTF-8");
		}

		catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this branch does not run in practice.
			return "redirect:Logoff";
		}

	}
}
