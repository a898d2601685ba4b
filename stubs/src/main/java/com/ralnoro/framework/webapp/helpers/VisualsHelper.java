// Stand-in for the framework: the title the view shows.
package com.ralnoro.framework.webapp.helpers;

import javax.servlet.http.HttpServletRequest;

public class VisualsHelper {
	private static final String PAGE_TITLE_KEY = VisualsHelper.class.getName() + ".pageTitle";

	public static void setPageTitle(String title, HttpServletRequest request) {
		request.setAttribute(PAGE_TITLE_KEY, title);
	}

	public static String getPageTitle(HttpServletRequest request) {
		return (String) request.getAttribute(PAGE_TITLE_KEY);
	}
}
