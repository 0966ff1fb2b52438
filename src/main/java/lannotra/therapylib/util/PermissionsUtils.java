/*
 * Wraps runtime permission checks, requests and rationale queries for the microphone and storage.
 * It also opens this app's system settings page and builds the text shown when microphone access
 * was denied. Requests go through ActivityCompat with fixed request codes, so the result arrives
 * in the activity's onRequestPermissionsResult, where the codes tell the requests apart.
 */
package lannotra.therapylib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;

public class PermissionsUtils {
    /**
     * These codes come back with the permission result; they must stay distinct and match what the
     * receiving activity checks.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 42;
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 43;

    public static boolean isPermissionGranted(String permission, Context context) {
        // Both denial codes, -1 and -2, give false.
        if (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean isMicrophonePermissionGranted(Context context) {
        return isPermissionGranted("android.permission.RECORD_AUDIO", context);
    }

    private static boolean isRequestShowRationale(Activity activity, String permission) {
        // True after the user has denied the permission without asking not to be asked again.
        // False before the first request and after a permanent denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isStorageRequestShowRationale(Activity activity) {
        return isRequestShowRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestMicrophonePermission(Activity activity) {
        requestPermission(activity, new String[]{"android.permission.RECORD_AUDIO"}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
    }

    public static boolean isMicrophoneRequestShowRationale(Activity activity) {
        return isRequestShowRationale(activity, "android.permission.RECORD_AUDIO");
    }

    public static void goToSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with this app's package name makes Settings open this app's details
        // page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Settings opens in its own task, kept out of history and recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    public static String getDeniedMicMessageRes() {
        String appName;
        Context instance = TherapyApplication.getInstance();
        // The flavor checks run in order and the first match wins; a flavor matching none of them
        // gets the lite name.
        if (GlobalConfig.APP_FLAVOR.toLowerCase().contains("comprehension")) {
            appName = instance.getString(R.string.ct_app_email_name);
        } else if (GlobalConfig.APP_FLAVOR.toLowerCase().contains("reading")) {
            appName = instance.getString(R.string.rt_app_email_name);
        } else if (GlobalConfig.APP_FLAVOR.toLowerCase().contains("naming")) {
            appName = instance.getString(R.string.nt_app_email_name);
        } else if (GlobalConfig.APP_FLAVOR.toLowerCase().contains("writing")) {
            appName = instance.getString(R.string.wt_app_email_name);
        } else if (GlobalConfig.APP_FLAVOR.toLowerCase().contains("languagefull")) {
            appName = instance.getString(R.string.language_therapy);
        } else {
            appName = instance.getString(R.string.language_therapy_lite);
        }
        // The chosen name fills the format argument of the denied-microphone message, and the
        // formatted text is returned, not a resource id.
        return instance.getString(R.string.msg_mirophone_permission_denied, new Object[]{appName});
    }
}
