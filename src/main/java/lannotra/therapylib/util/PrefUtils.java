/*
 * Reads and writes values in the app's default shared preferences through the application
 * instance, so callers need no Context. Missing keys read as false, 0 or the given default. Each
 * write uses commit, which writes synchronously before returning.
 */
package lannotra.therapylib.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lannotra.therapylib.TherapyApplication;

public class PrefUtils {
    private static final String DEBUG_MODE = "DEBUG_MODE";
    private static final String MIC_PERMISSION_ASKED = "MIC_PERMISSION_ASKED";

    public static boolean isDebugModeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(DEBUG_MODE, false);
    }

    public static void setDebugMode(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putBoolean(DEBUG_MODE, enabled).commit();
    }

    public static String getStringValue(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getString(key, defaultValue);
    }

    public static boolean getBooleanValue(String key) {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(key, false);
    }

    public static int getIntValue(String key) {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getInt(key, 0);
    }

    public static void clearDefaults() {
        // Clears the placeholder keys "0" to "3" that SettingsFragment binds before giving its
        // preferences their real keys; keys from "4" up stay in place.
        SharedPreferences.Editor edit = androidx.preference.PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit();
        for (int i = 0; i < 4; i++) {
            edit.remove(String.valueOf(i));
        }
        edit.commit();
    }

    public static void setPermissionsAsked() {
        // This class only ever sets the flag to true and has no call that resets it.
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putBoolean(MIC_PERMISSION_ASKED, true).commit();
    }

    public static boolean isPermissionsAsked() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(MIC_PERMISSION_ASKED, false);
    }
}
