/*
 * Gathers app-level helpers: checking for and opening installed apps, opening a URL, cleaning and
 * renaming files in a folder, choosing the content source from the build flavor, and building
 * FileProvider URIs for PDFs in an internal "pdf" folder. The open-app helpers catch every
 * exception and only log it, so a missing app ends quietly. Logging here calls android.util.Log
 * directly, so the LOG_ENABLED switch of the Log class does not apply.
 */
package lannotra.therapylib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FilenameFilter;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;

public class AppUtil {
    /**
     * Built from the lowercased flavor with "play" and "amazon" removed, so a flavor "namingPlay"
     * gives "naming.FileProvider".
     */
    public static final String AUTHORITY_PROVIDER = (GlobalConfig.APP_FLAVOR.toLowerCase().replace("play", "").replace("amazon", "") + ".FileProvider");
    private static final String TAG = "AppUtil";

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e(TAG, "App is not installed: " + packageName, e);
            return false;
        }
    }

    public static void openInstagramApp(Context context) {
        try {
            // Throws when the app is not installed, so the catch skips opening the profile link.
            context.getPackageManager().getPackageInfo("com.instagram.android", 0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("instagram://user?username=exampleapps"));
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            android.util.Log.e(TAG, "Failed Instagram app opening", e);
        }
    }

    public static void openFacebookApp(Context context) {
        android.util.Log.d(TAG, "Open Facebook");
        try {
            // Same installed check as above; a missing app ends in the logged exception.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/FACEBOOK_PAGE_ID"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            android.util.Log.e(TAG, "Failed Facebook app opening", e);
        }
    }

    public static void openBrowser(String url, Context context) {
        android.util.Log.d(TAG, "Open  browser: " + url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // When no activity can handle the URL, nothing is started and no error is reported.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Deletes every file the filter accepts, then renames all remaining files. A file is deleted
     * when its name is too short, or when the characters from index 3 up to the dot before the
     * extension are not all digits. If isNamingPresent is set, names containing "_!_" are kept.
     * With extension "mp3", "img123.mp3" keeps "123" and survives, while "imgabc.mp3" is deleted.
     * A name exactly four characters longer than the extension leaves an empty middle and is
     * deleted too.
     */
    public static void checkFolder(File file, final String fileExtension, final boolean isNamingPresent) {
        if (file.exists()) {
            File[] listFiles = file.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // Names shorter than 4 plus the extension length would make substring throw
                    // StringIndexOutOfBoundsException, so they are accepted without it.
                    return (name.length() < fileExtension.length() + 4
                            || !name.substring(3, name.length() - fileExtension.length() - 1).matches("[0-9]+")) && (!isNamingPresent || !name.contains("_!_"));
                }
            });
            if (listFiles != null && listFiles.length > 0) {
                for (File toDelete : listFiles) {
                    toDelete.delete();
                }
            }
            // The folder is listed again after the deletions, so only surviving files are renamed:
            // the last four path characters are replaced by a dot and fileExtension.
            File[] listFiles2 = file.listFiles();
            if (listFiles2 != null && listFiles2.length > 0) {
                for (File file2 : file.listFiles()) {
                    file2.renameTo(new File(file2.getAbsolutePath().substring(0, file2.getAbsolutePath().length() - 4) + "." + fileExtension));
                }
            }
        }
    }

    public static boolean isAssetSource() {
        String flavor = GlobalConfig.APP_FLAVOR.toLowerCase();
        // The amazon and lite checks come first, so a flavor containing both "naming" and "lite"
        // still returns true.
        if (flavor.contains("amazon") || flavor.contains("lite")) {
            return true;
        }
        if (flavor.contains("naming") || flavor.contains("language")) {
            return false;
        }
        return true;
    }

    public static Uri getPdfUri(String fileName, String authority) {
        // getPdfFolder creates the folder when needed, but the file itself is not checked, so a
        // URI can be built for a PDF that is not there yet.
        return FileProvider.getUriForFile(TherapyApplication.getInstance(), authority, new File(getPdfFolder() + "/" + fileName));
    }

    public static File getPdfFolder() {
        File file = new File(TherapyApplication.getInstance().getFilesDir(), "pdf");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
}
