/*
 * Static helpers tied to the build flavor and to files. They derive a FileProvider authority and
 * an asset-source flag from GlobalConfig.APP_FLAVOR, check whether a package is installed, launch
 * the browser used by the store links, and clean up a folder of recordings.
 */
package com.zennedex.advancednaming.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FilenameFilter;

import lannotra.therapylib.GlobalConfig;

import timber.log.Timber;

public class AppUtil {

    public static final String AUTHORITY_PROVIDER;

    private static final String TAG = "AppUtil";
    public static final String RECORDINGS_FILE = "Recordings.zip";

    static {
        // Lower-cases the flavor and strips every occurrence of play and amazon, so store variants
        // share one authority. For example, namingPlay gives naming.FileProvider.
        String flavorName = GlobalConfig.APP_FLAVOR.toLowerCase().replace("play", "").replace("amazon", "");
        AUTHORITY_PROVIDER = flavorName + ".FileProvider";
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means the package is installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.tag(TAG).e(e, "App is not installed: %s", packageName);
            isInstalled = false;
        }

        return isInstalled;
    }

    public static void openBrowser(String url, Context activity) {
        Timber.tag(TAG).d("Open  browser: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Deletes files whose names don't carry a numeric id (optionally keeping "_!_" files)
     * and gives the remaining files the given extension.
     */
    public static void checkFolder(File folder, final String fileExtension, final boolean checkOverlay) {

        if (folder.exists()) {
            File[] filesBadRecord = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // The first three characters are skipped, and the rest up to the dot before
                    // the extension must be digits. With fileExtension mp3, rec123.mp3 is kept and
                    // abc.mp3 is deleted because its middle is empty. The length test runs first,
                    // so substring never gets a negative range.
                    return (filename.length() < fileExtension.length() + 4
                            || !filename.substring(3, filename.length() - fileExtension.length() - 1).matches("[0-9]+"))
                            && !(checkOverlay && filename.contains("_!_"));
                }
            });
            if (filesBadRecord != null && filesBadRecord.length > 0) {
                for (File file : filesBadRecord) {
                    file.delete();
                }
            }

            // Each remaining path loses its last four characters and gets a dot and fileExtension appended,
            // including files that already end with it.
            File[] filesNoFix = folder.listFiles();
            if (filesNoFix != null && filesNoFix.length > 0) {
                for (File file : folder.listFiles()) {
                    file.renameTo(new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 4)
                            + "." + fileExtension));
                }
            }
        }
    }

    public static boolean isAssetSource() {
        // True for any amazon or lite flavor, and for any flavor containing neither naming nor
        // language.
        String flavorName = GlobalConfig.APP_FLAVOR.toLowerCase();
        return flavorName.contains("amazon") || flavorName.contains("lite")
                || !(flavorName.contains("naming") || flavorName.contains("language"));
    }
}
