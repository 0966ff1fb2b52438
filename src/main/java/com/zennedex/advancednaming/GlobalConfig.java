/*
 * Gathers app-wide constants: the flavor name and debug flag are read by reflection from
 * BuildConfig when the class loads, and the rest are fixed social, website and contact strings.
 * getBuildConfigValue returns null on any lookup failure, so APP_FLAVOR and APP_DEBUG can be null,
 * and code that dereferences them, such as the flavor check in AdvancedNamingApplication, relies
 * on the lookup succeeding.
 */
package com.zennedex.advancednaming;

import lannotra.advancedlanguage.BuildConfig;

public class GlobalConfig {

    //------------------ values read from BuildConfig ---------------------------//

    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");

    /**
     * Typed as the Boolean wrapper, so a null from a failed lookup is stored instead of being
     * unboxed during class initialization.
     */
    public static final Boolean APP_DEBUG = (Boolean) getBuildConfigValue("DEBUG");

    public static final String PINTEREST_CLIENT_ID = "YOUR_PINTEREST_CLIENT_ID";
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";
    public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public static final String TWITTER_PAGE_NAME = "SpeechApps";
    public static final String TWITTER_PROFILE_PAGE_URL = "twitter://user?screen_name=";
    public static final String NEWS_LETTER_URL = "http://speechapps.example/newsletter/";
    public static final String CONTACT_WITH_US_URL = "http://www.speechapps.example/contact";
    public static final String OTHER_APPS_URL = "http://speechapps.example/apps";
    public static final String EMAIL = "support@speechapps.example";
    public static final String WEBSITE_URL = "http://speechapps.example/";
    public static final String FACEBOOK_URL = "http://www.facebook.com/speechapps";
    public static final String PINTEREST_URL = "https://www.pinterest.com/speechapps";
    public static final String TWITTER_URL = "http://www.twitter.com/speechapps";

    /**
     * Get buildConfig variable values
     *
     * @param fieldName <code>buildConfig</code> fields name
     * @return an object of requested field
     */
    public static Object getBuildConfigValue(String fieldName) {
        Object object = null;
        try {
            // calling full class name with package name
            Class<?> clazz = Class.forName(BuildConfig.class.getCanonicalName());
            // Passing null as the instance works only for static fields; an instance field would
            // raise a NullPointerException, which is not caught here.
            object = clazz.getField(fieldName).get(null);
        } catch (ClassNotFoundException e) {
            // Each caught failure only prints its stack trace, leaving object null for the return.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return object;
    }
}
