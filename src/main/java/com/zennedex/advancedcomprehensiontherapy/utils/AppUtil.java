/*
 * Static helpers that check whether an app is installed, open other apps or a browser by intent,
 * and find the recordings folder. That folder sits under the app's files directory, in a subfolder
 * named by a string resource. Its size counts only when the attach-recordings preference is on.
 */
package com.zennedex.advancedcomprehensiontherapy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.RecordController;

import timber.log.Timber;

public class AppUtil {

    private static final String TAG = "AppUtil";

    public static final String RECORDINGS_FILE = "Recordings.zip";

    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; that case
            // returns false and logs an error.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            Timber.tag(TAG).e(e, "App is not installed: " + packageName);
        }
        return installed;
    }

    public static String getRecordingsPrefix() {
        return TherapyApplication.getInstance().getString(R.string.language_recordings);
    }

    public static void openInstagramApp(Context context) {
        final String packageName = "com.instagram.android";
        final String userName = "exampleaccount";

        try {
            // This throws when the app is missing. The broad catch then logs and no activity
            // starts, and it also covers the case where no activity can handle the link.
            context.getPackageManager().getPackageInfo(packageName, 0);

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=" + userName));
            // Needed because the context passed in may not be an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Failed Instagram app opening");
        }
    }

    public static void openFacebookApp(Context context) {
        Timber.d("Open Facebook");

        final String packageName = "com.facebook.katana";
        final String userName = "fb://page/100000000000000";

        try {
            // Same check-then-open pattern as the method above; any failure is only logged.
            context.getPackageManager().getPackageInfo(packageName, 0);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(userName));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Failed Facebook app opening");
        }
    }

    public static void openBrowser(String url, Context context) {
        Timber.d("Open  browser: " + url);

        // There is no try block here, so a URL that no app can handle throws
        // ActivityNotFoundException to the caller.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static float getRecordSize() {
        // Zero means recordings won't be attached, so nothing is counted.
        if (!PrefUtils.isAttachRecord()) {
            return 0f;
        }

        String dir = TherapyApplication.getInstance().getFilesDir() + "/" + getRecordingsPrefix();
        return RecordController.getFolderSize(dir);
    }
}
