// Stand-in for the framework: an entry of the session's back stack of pages.
package com.ralnoro.framework.commons.util;

public class Breadcrumbs {
}
