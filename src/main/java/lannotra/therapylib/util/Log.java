/*
 * Passes each log level on to android.util.Log only while LOG_ENABLED is true, so logging can be
 * turned off in one place.
 */
package lannotra.therapylib.util;

import lannotra.therapylib.GlobalConfig;

public class Log {
    /**
     * Read once from GlobalConfig when the class loads. It is public and not final, so code can
     * change it at run time, and every later call follows the new value.
     */
    public static boolean LOG_ENABLED = GlobalConfig.isLogEnabled();

    public static void v(String tag, String msg) {
        if (LOG_ENABLED) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLED) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLED) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (LOG_ENABLED) {
            android.util.Log.e(tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLED) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLED) {
            android.util.Log.w(tag, msg);
        }
    }
}
