/*
 * Drives the preferences controller through MockMvc, in the Spring context of the servlet
 * configuration. PromptRequestFilter sits in front, so each request sets the thread locale and
 * each POST copies its parameters into the PromptValues kept in the session. A GET builds the
 * session's prompt values from the configured group and the stored preferences. A POST with
 * command ok stores only the changed values, and cancel stores none. The context is rebuilt after
 * each test, so preferences set in one test never reach the next.
 */
package com.ralnoro.preferences.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.ralnoro.framework.commons.util.Breadcrumbs;
import com.ralnoro.framework.webapp.filters.PromptRequestFilter;
import com.ralnoro.framework.webapp.helpers.VisualsHelper;
import com.ralnoro.prompts.PromptValues;
import com.ralnoro.prompts.components.webapp.visuals.model.DefaultPromptPropertiesPanelModel;
import com.ralnoro.prompts.groups.PromptGroup;
import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.svcs.prefs.client.SASPreferences;
import com.ralnoro.util.ValueItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/preferences-servlet.xml")
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_EACH_TEST_METHOD)
public class PreferencesControllerTest {
	@Autowired
	private WebApplicationContext context;

	@Autowired
	private SASPreferences preferences;

	private MockMvc mvc;

	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh session that all
	 * of its requests share.
	 */
	private final MockHttpSession session = new MockHttpSession();

	@Before
	public void setUp() {
		// Without this filter, POSTed parameters would never reach the session's prompt values,
		// and the ok test below would store nothing.
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new PromptRequestFilter()).build();
	}

	@Test
	public void showsEveryPromptWithItsCurrentValue() throws Exception {
		// These are stored before the first request, so the prompt values that the GET builds
		// start from them.
		preferences.setPreference("Display.Theme", "light");
		preferences.setPreference("Date.Format", "M/d/yyyy");
		MockHttpServletRequest request = mvc.perform(get("/entryPoint.do").session(session).locale(Locale.US))
			.andExpect(view().name("preferences")).andReturn().getRequest();

		DefaultPromptPropertiesPanelModel model = (DefaultPromptPropertiesPanelModel) request.getAttribute(PreferencesController.PROMPT_PANEL_MODEL_KEY);
		PromptGroup group = ((PromptValues) session.getAttribute("promptValues")).getPromptGroup();
		assertEquals("Preferences", VisualsHelper.getPageTitle(request));
		// Seven prompts across all subgroups of the group kept in the session.
		assertEquals(7, group.getPromptDefinitions(true).size());
		// The panel shows the stored light, not the configured default.
		assertEquals("light", model.getValue(group.getPromptDefinition("Display.Theme", true)));
		// The configured group, shared by every request, keeps its own default.
		assertEquals("dark", context.getBean(PromptGroupInterface.class).getPromptDefinition("Display.Theme", false).getDefaultValue());
		// The setting, read through the converter.
		assertEquals(20, group.getPromptDefinition("Session.Timeout", true).getDefaultValue());

		// Two patterns print today alike: the stored one stands for both.
		List<Object> dates = new ArrayList<Object>();
		// Collects the stored values of the Date.Format list, not their display texts.
		for (ValueItem item : group.getPromptDefinition("Date.Format", true).getValueProvider().getValueItems()) {
			dates.add(item.getValue());
		}
		// Three values remain once the stored M/d/yyyy has taken the place of M/d/y.
		assertEquals(3, dates.size());
		assertTrue(dates.contains("M/d/yyyy"));
		assertFalse(dates.contains("M/d/y"));
	}

	@Test
	public void aPromptWhoseStoredValueCannotBeReadIsLeftOut() throws Exception {
		// soon is not a number, so this stored value cannot become the Session.Timeout prompt's
		// value.
		preferences.setPreference("Session.Timeout", "soon");
		mvc.perform(get("/preferences").session(session));
		PromptGroup group = ((PromptValues) session.getAttribute("promptValues")).getPromptGroup();
		// The prompt is left out altogether rather than shown with its default.
		assertNull(group.getPromptDefinition("Session.Timeout", true));
	}

	@Test
	public void okStoresOnlyTheChangedValuesAndCancelNone() throws Exception {
		// A GET first puts the prompt values in the session; without them the filter has nothing
		// to fill on the POSTs below.
		mvc.perform(get("/preferences").session(session));
		// Cancel ignores the submitted Display.Theme and redirects to Logoff with the request's
		// locale, en_US here.
		mvc.perform(post("/preferences").session(session).locale(Locale.US).param("command", "cancel").param("Display.Theme", "light"))
			.andExpect(redirectedUrl("Logoff?_locale=en_US"));
		assertNull(preferences.getPreference("Display.Theme", null));

		// OK returns through the back stack kept in the session; with one entry on it, the
		// redirect names link 0.
		Stack<Breadcrumbs> back = new Stack<Breadcrumbs>();
		back.push(new Breadcrumbs());
		session.setAttribute("sas.framework.BackURLStack", back);
		mvc.perform(post("/preferences").session(session).param("command", "ok")
			.param("Display.Theme", "light").param("Session.Timeout", "45").param("Display.ShowTips", "N"))
			.andExpect(redirectedUrl("Return?link=0"));
		assertEquals("light", preferences.getPreference("Display.Theme", null));
		// This is stored as the text that was sent, although the prompt itself reads the setting
		// as the number 20.
		assertEquals("45", preferences.getPreference("Session.Timeout", null));
		// ShowTips is sent without a change, so nothing is stored for it.
		assertNull(preferences.getPreference("Display.ShowTips", null));
	}
}
