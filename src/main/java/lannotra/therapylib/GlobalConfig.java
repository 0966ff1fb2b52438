/*
 * Central constants for the app, plus a reflective reader of the host app's generated BuildConfig.
 * APP_FLAVOR and APP_DEBUG are read once, when the class loads. isLogEnabled reads its flag again
 * on every call. All three go through getBuildConfigValue, which yields null when the class or
 * field is absent. Other classes test APP_FLAVOR for substrings to pick lite or per-app behaviour,
 * so a missing FLAVOR field leaves it null for all of them.
 */
package lannotra.therapylib;

import java.lang.reflect.Field;

public class GlobalConfig {

    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");
    public static final Boolean APP_DEBUG = (Boolean) getBuildConfigValue("DEBUG");

    public static final String EMAIL = "support@sample-vendor.example";

    public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    // URL for facebook page
    public static final String FACEBOOK_URL = "http://www.facebook.com/samplevendor";

    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";

    public static final String OTHER_APPS_URL
                = "http://sample-vendor.example/apps";

    public static final String WEBSITE_URL = "http://sample-vendor.example/";

    public static final String NEWS_LETTER_URL = "http://sample-vendor.example/newsletter/";

    public static final String CONTACT_WITH_US_URL = "http://www.sample-vendor.example/contact";

    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public static final String INSTAGRAM_URL = "https://instagram.com/samplevendor";

    public static final String INSTAGRAM_PROFILE_URL = "instagram://user?username=samplevendor";

    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";

    /**
     * A missing logEnabled field reads as null and counts as enabled; only a field that is present
     * and false returns false.
     */
    public static boolean isLogEnabled() {
        Boolean logEnabled = (Boolean) getBuildConfigValue("logEnabled");
        return ((logEnabled == null) || logEnabled);
    }

    /**
     * Reads a public static field of lannotra.advancedlanguage.BuildConfig by name through
     * reflection. Returns null if the class or field is missing or cannot be accessed; the stack
     * trace is printed first.
     */
    public static Object getBuildConfigValue(String fieldName) {
        try {
            Class<?> clazz = Class.forName("lannotra.advancedlanguage.BuildConfig");
            Field field = clazz.getField(fieldName);
            // Passing null works because the field is static; a primitive boolean field comes back
            // boxed as Boolean, so the callers' casts hold.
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
