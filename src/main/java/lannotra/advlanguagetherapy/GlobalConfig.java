/*
 * Holds app-wide constants. The build flavor and debug flag are read by reflection from the
 * generated BuildConfig class, and the remaining fields are fixed web, mail and social-network
 * addresses and identifiers.
 */
package lannotra.advlanguagetherapy;

import java.lang.reflect.Field;

/**
 *  Static configuration values of the app
 *
 */
public class GlobalConfig {

    /**
     * Looks up a public static field of BuildConfig by name and returns its boxed value, so
     * "FLAVOR" gives a String and "DEBUG" a Boolean. A missing class or field, or denied access,
     * prints the stack trace and yields null, which the casts below pass on unchanged.
     */
    public static Object getBuildConfigValue(String key) {
        try {
            Class<?> config = Class.forName("lannotra.advancedlanguage.BuildConfig");
            Field f = config.getField(key);
            return f.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * With the shown BuildConfig this is "advLanguageLite", which other classes lowercase and test
     * for "lite" or "amazon".
     */
    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");
    public static final Boolean APP_DEBUG = (Boolean) getBuildConfigValue("DEBUG");


    public static final String WEBSITE_URL = "http://vendor.example/";
    public static final String OTHER_APPS_URL = "http://vendor.example/apps";
    public static final String CONTACT_WITH_US_URL = "http://www.vendor.example/contact";
    public static final String NEWS_LETTER_URL = "http://vendor.example/newsletter/";
    public static final String EMAIL = "support@vendor.example";

    public static final String TWITTER_PAGE_NAME = "ExampleVendor";
    public static final String TWITTER_PROFILE_PAGE_URL = "twitter://user?screen_name=";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public static final String TWITTER_URL = "http://www.twitter.com/examplevendor";

    public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";
    public static final String FACEBOOK_PACKAGE_NAME =  "com.facebook.katana";
    public static final String FACEBOOK_URL = "http://www.facebook.com/examplevendor";

    public static final String PINTEREST_URL = "https://www.pinterest.com/examplevendor";
    public static final String PINTEREST_CLIENT_ID = "YOUR_PINTEREST_CLIENT_ID";


}
