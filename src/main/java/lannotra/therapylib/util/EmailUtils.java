/*
 * Two small static helpers: a flavour test and the current year as text.
 */
package lannotra.therapylib.util;

import java.util.Calendar;

import lannotra.therapylib.GlobalConfig;

public class EmailUtils {

    /**
     * True for the flavour built for desktop computers.
     */
    public static boolean isPCApp() {
        // Matches "pc" anywhere in the flavour name, ignoring case.
        return GlobalConfig.APP_FLAVOR.toLowerCase().contains("pc");
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
