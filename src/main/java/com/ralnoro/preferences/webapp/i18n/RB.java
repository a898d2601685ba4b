package com.ralnoro.preferences.webapp.i18n;

import com.ralnoro.framework.commons.i18n.RBBase;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class manages the application resource bundle
 * for internationalized string values
 */
public final class RB extends RBBase {

    /**
     * Construct an instance of this class
     */
    protected RB(String res) {
        // The name given here is the bundle base name for every lookup; the single shared instance
        // below passes "AppResources".
        super(res);
    }

    /**
     * Singleton for the resource bundle
     */
    private static RB rb = new RB("AppResources");

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param classKey
     *        The key prefix assigned to a class
     * 
     * @param subKey
     *        The key suffix appended to the class key
     * 
     */
    public static String getStringResource(String classKey, String subKey) {
        // The two parts are joined with no separator, so classKey "Foo." and subKey "title" look
        // up "Foo.title"; any dot must come with one of the parts. A null part becomes the text
        // "null".
        return rb._getStringResource(classKey + subKey);
    }

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param classKey
     *        The key prefix assigned to a class
     * 
     * @param subKey
     *        The key suffix appended to the class key
     * 
     * @param locale
     *        The Locale object most closely reflecting the preferred language
     * 
     */
    public static String getStringResource(String classKey, String subKey, Locale locale) {
        // Same key joining as the two-argument form, looked up for the given locale.
        return rb._getStringResource(classKey+subKey, locale);
    }

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     */
    public static String getStringResource(String key) {
        return rb._getStringResource(key);
    }

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     */
    public static String getString(String key) {
        // Same lookup as getStringResource(key) and get(key); the three names are interchangeable.
        return rb._getStringResource(key);
    }
    
    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     */
    public static String get(String key) {
        return rb._getStringResource(key);
    }

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     * 
     * @param locale
     *        The Locale object most closely reflecting the preferred language
     * 
     */
    public static String getStringResource(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }

    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     * 
     * @param locale
     *        The Locale object most closely reflecting the preferred language
     */
    public static String getString(String key, Locale locale) {
        // Same lookup as getStringResource(key, locale) and get(key, locale).
        return rb._getStringResource(key,locale);
    }
    
    /**
     * Retrieve a String from the resource bundle
     * 
     * @param key
     *        The key under which the value is stored in the resource
     * 
     * @param locale
     *        The Locale object most closely reflecting the preferred language
     */
    public static String get(String key, Locale locale) {
        return rb._getStringResource(key,locale);
    }

    /**
     * Retrieve a String from the resource bundle, formatting it with the
     * specified arguments using MessageFormat
     * 
     * A single quote begins or ends a quoted section, and therefore the
     * subsequent text is not interpreted as formatting instructions. To
     * display a single quote, use two single quotes ( '' ).
     * 
     * @param key
     *        The key under which the value is stored in the resource
     * 
     * @param locale
     *        The Locale object most closely reflecting the preferred language
     * 
     * @param args
     *        The values substituted into the pattern
     * 
     */
    public static String formatString(String key, Locale locale,
        Object... args) {
        // The looked-up text is always parsed as a MessageFormat pattern, even with no args, so
        // quotes and braces in the resource must follow pattern syntax: it's comes out as its, and
        // a lone { makes format throw IllegalArgumentException.
        return (MessageFormat.format(rb._getStringResource(key, locale), args));
    }

    /**
     * Retrieve a String from the resource bundle, formatting it with the
     * specified arguments using MessageFormat
     * 
     * A single quote begins or ends a quoted section, and therefore the
     * subsequent text is not interpreted as formatting instructions. To
     * display a single quote, use two single quotes ( '' ).
     * 
     * @param key
     *        The key under which the value is stored in the resource
     * 
     * @param args
     *        The values substituted into the pattern
     * 
     */
    public static String formatString(String key, Object... args) {
        // Same pattern rules as the locale form above, but no locale is passed to the lookup.
        return (MessageFormat.format(rb._getStringResource(key), args));
    }

    /**
     * Return the resources from the resource bundle
     * 
     */
    public static ResourceBundle getResources() {
        return rb._getResources();
    }

    /**
     * Return the resources from the resource bundle
     * 
     * @param locale
     *        - The locale object representing the preferred language
     * 
     */
    public static ResourceBundle getResources(Locale locale) {
        return rb._getResources(locale);
    }

}
