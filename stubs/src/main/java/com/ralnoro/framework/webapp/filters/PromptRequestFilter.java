// Stand-in for the framework's request handling: sets the request's locale and takes submitted prompt values.
package com.ralnoro.framework.webapp.filters;

import com.ralnoro.framework.commons.holders.LocaleHolder;
import com.ralnoro.prompts.PromptValues;
import com.ralnoro.prompts.definitions.PromptDefinitionInterface;
import com.ralnoro.util.ValueItem;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.filter.OncePerRequestFilter;

public class PromptRequestFilter extends OncePerRequestFilter {

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws IOException, ServletException {
		LocaleHolder.set(request.getLocale());

		HttpSession session = request.getSession(false);
		if ("POST".equals(request.getMethod()) && (null != session)) {
			for (String attribute : Collections.list(session.getAttributeNames())) {
				Object values = session.getAttribute(attribute);
				if (values instanceof PromptValues) {
					takeValues(request, ((PromptValues) values).getPromptValues());
				}
			}
		}

		chain.doFilter(request, response);
	}

	// Each prompt's parameter is its name. A prompt with a value list takes the value of the item sent.
	private void takeValues(HttpServletRequest request, Map<PromptDefinitionInterface, Object> values) {
		for (PromptDefinitionInterface definition : values.keySet()) {
			String sent = request.getParameter(definition.getPromptName());
			if (null == sent) {
				continue;
			}

			Object value = sent;
			if (null != definition.getValueProvider()) {
				for (ValueItem item : definition.getValueProvider().getValueItems()) {
					if (sent.equals(item.getValueAsString())) {
						value = item.getValue();
					}
				}
			}
			values.put(definition, value);
		}
	}
}
