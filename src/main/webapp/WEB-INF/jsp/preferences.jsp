<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.framework.webapp.helpers.VisualsHelper,
	com.ralnoro.preferences.webapp.PreferencesController,
	com.ralnoro.prompts.components.webapp.visuals.model.DefaultPromptPropertiesPanelModel,
	com.ralnoro.prompts.definitions.PromptDefinitionInterface, com.ralnoro.prompts.groups.PromptGroupInterface,
	com.ralnoro.util.ValueItem, org.springframework.web.util.HtmlUtils" %><%
	DefaultPromptPropertiesPanelModel model = (DefaultPromptPropertiesPanelModel) request.getAttribute(PreferencesController.PROMPT_PANEL_MODEL_KEY);
	String title = HtmlUtils.htmlEscape(VisualsHelper.getPageTitle(request));
%><!DOCTYPE html>
<html>
<head><title><%= title %></title></head>
<body>
<h1><%= title %></h1>
<form method="post" action="preferences">
<% for (PromptGroupInterface group : model.getGroups()) { %>
	<fieldset>
		<legend><%= HtmlUtils.htmlEscape(model.getLabel(group)) %></legend>
<%	for (PromptDefinitionInterface prompt : group.getPromptDefinitions(false)) {
		String name = HtmlUtils.htmlEscape(prompt.getPromptName());
		String value = model.getValue(prompt); %>
		<p><label for="<%= name %>"><%= HtmlUtils.htmlEscape(model.getLabel(prompt)) %></label>
<%		if (null == prompt.getValueProvider()) { %>
		<input type="text" id="<%= name %>" name="<%= name %>" value="<%= HtmlUtils.htmlEscape(value) %>"></p>
<%		} else { %>
		<select id="<%= name %>" name="<%= name %>">
<%			for (ValueItem item : prompt.getValueProvider().getValueItems()) { %>
			<option value="<%= HtmlUtils.htmlEscape(item.getValueAsString()) %>"<%= item.getValueAsString().equals(value) ? " selected" : "" %>><%= HtmlUtils.htmlEscape(String.valueOf(item.getDisplay())) %></option>
<%			} %>
		</select></p>
<%		} %>
<%	} %>
	</fieldset>
<% } %>
	<button type="submit" name="command" value="ok">OK</button>
	<button type="submit" name="command" value="cancel">Cancel</button>
</form>
</body>
</html>
