/*
 * Holds app-wide constants: two build values read by reflection from a BuildConfig class, plus
 * social app package names, deep-link prefixes, web links and a contact email. The two build
 * values are resolved once, when the class is first initialized, through getBuildConfigValue, and
 * each is null whenever that lookup fails.
 */
package com.zennedex.advancedcomprehensiontherapy;

import java.lang.reflect.Field;

public class GlobalConfig {
    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");
    /**
     * Boxed and possibly null, so unboxing it in a condition would throw NullPointerException when
     * the lookup failed.
     */
    public static final Boolean APP_DEBUG = (Boolean) getBuildConfigValue("DEBUG");

    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";

    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";
    public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    public static final String FACEBOOK_URL = "http://www.facebook.com/sampleclinic";
    public static final String TWITTER_URL = "http://www.twitter.com/sampleclinic";
    public static final String TWITTER_PAGE_NAME = "SampleClinic";
    public static final String TWITTER_PROFILE_PAGE_URL = "twitter://user?screen_name=";
    public static final String PINTEREST_URL = "https://www.pinterest.com/sampleclinic";
    public static final String NEWS_LETTER_URL = "http://sampleclinic.example/newsletter/";
    public static final String OTHER_APPS_URL = "http://sampleclinic.example/apps";
    public static final String CONTACT_WITH_US_URL = "http://www.sampleclinic.example/contact";
    public static final String WEBSITE_URL = "http://sampleclinic.example/";
    public static final String PINTEREST_CLIENT_ID = "YOUR_PINTEREST_CLIENT_ID";
    public static final String EMAIL = "support@sampleclinic.example";

    /**
     * Returns value of BuildConfig field.
     *
     * @param fieldName field name String.
     * @return value object
     */
    public static Object getBuildConfigValue(String fieldName) {
        // Each of the three reflection failures is printed and falls through to return null, so
        // callers must cast and null-check the result.
        try {
            // The class name is fixed: the app's one BuildConfig. If it stops matching, every
            // lookup returns null.
            Class<?> clazz = Class.forName("lannotra.advancedlanguage.BuildConfig");
            // getField finds only public fields, including ones inherited from superclasses.
            Field field = clazz.getField(fieldName);
            // A null receiver is valid only for a static field; an instance field here would make
            // Field.get throw NullPointerException.
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
