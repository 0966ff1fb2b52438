package lannotra.therapylib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtil {
    public static final String DEVELOPER_ID = "Example%20Apps%20Co.";
    public static final String DEVELOPER_ID_AMAZON = "Example%20Apps";
    public static final String DEVICE_EMAIL_PACKAGE_ID = "android.email";
    public static final String GMAIL_PACKAGE_ID = "com.google.android.gm";
    private static final String LITE_SUFFIX = ".lite";

    private static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            AppUtil.openBrowser("https://play.google.com/store/apps/details?id=" + packageName, context);
        }
    }

    public static void openStore(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * A package ending in ".lite" loses those five characters, so "a.b.lite" opens the page for
     * "a.b"; any other package name is used unchanged.
     */
    public static void openStoreForFull(Context context, String appName) {
        String packageName = context.getPackageName();
        if (packageName.endsWith(LITE_SUFFIX)) {
            packageName = packageName.substring(0, packageName.length() - 5);
        }
        openStore(context, packageName);
    }

    /**
     * Searches by publisher rather than by package, with the same store-app-then-browser fallback.
     */
    public static void openStoreAllApps(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example%20Apps%20Co.")));
        } catch (ActivityNotFoundException unused) {
            AppUtil.openBrowser("http://play.google.com/store/search?q=pub:Example%20Apps%20Co.", context);
        }
    }
}
