/*
 * Opens an app-store page for this app, for its full edition, or for the publisher's catalogue.
 * Each path uses the Amazon store when ManufacturerUtil reports an Amazon device and Google Play
 * otherwise. It first tries the store app's own URI scheme and, when no activity handles that,
 * falls back to the same store's web page through AppUtil.openBrowser.
 */
package com.zennedex.advancednaming.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lannotra.therapylib.util.ManufacturerUtil;

public class AppStoreUtil {

    /**
     * Already percent-encoded (%20 for each space) because it is concatenated directly into the
     * search URIs.
     */
    public static final String DEVELOPER_ID = "Example%20Developer%20Ltd."; // in Android Stores

    public static final String DEVELOPER_ID_AMAZON = "Example%20Developer"; // in Amazon Stores

    private static final String LITE_SUFFIX = ".lite";

    public static void openStore(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * packageName is appended without encoding, which works because Android package names hold
     * only letters, digits, dots and underscores.
     */
    private static void openStore(Context context, String packageName) {
        if (ManufacturerUtil.isAmazonDevice()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("amzn://apps/android?p=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                AppUtil.openBrowser("http://www.amazon.com/gp/mas/dl/android?p=" + packageName, context);
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                AppUtil.openBrowser("https://play.google.com/store/apps/details?id=" + packageName, context);
            }
        }
    }

    public static void openStoreForFull(Context context) {
        String packageName = context.getPackageName();

        // Strips one trailing .lite so a lite build links to its full edition: app.name.lite
        // becomes app.name, and other names pass through unchanged.
        if (packageName.endsWith(LITE_SUFFIX)) {
            packageName = packageName.substring(0, packageName.length() - LITE_SUFFIX.length());
        }

        openStore(context, packageName);
    }

    /**
     * Searches by publisher rather than by package; the Amazon and Google paths each use their own
     * publisher string.
     */
    public static void openStoreAllApps(Context context) {
        if (ManufacturerUtil.isAmazonDevice()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("amzn://apps/android?s=" + DEVELOPER_ID_AMAZON)));
            } catch (ActivityNotFoundException e) {
                AppUtil.openBrowser("http://www.amazon.com/gp/mas/dl/android?s=" + DEVELOPER_ID_AMAZON,
                        context);
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + DEVELOPER_ID)));
            } catch (android.content.ActivityNotFoundException anfe) {
                AppUtil.openBrowser("http://play.google.com/store/search?q=pub:" + DEVELOPER_ID, context);
            }
        }
    }
}
