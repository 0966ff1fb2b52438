/*
 * Answers device questions from the build flavor and from the microphone feature and permission
 * state.
 */
package lannotra.therapylib.util;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import lannotra.therapylib.GlobalConfig;

public class ManufacturerUtil {
    public static boolean isAmazonDevice() {
        // Decided by the build flavor string alone, with a case-sensitive match on "Amazon"; a
        // null flavor gives false.
        return GlobalConfig.APP_FLAVOR != null && GlobalConfig.APP_FLAVOR.contains("Amazon");
    }

    public static boolean isMicrophoneAvailable(Context context) {
        // Only PERMISSION_DENIED_APP_OP (-2) counts as unavailable; a plain denial (-1) still counts
        // as available here.
        if (context.getPackageManager().hasSystemFeature("android.hardware.microphone") && PermissionChecker.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PermissionChecker.PERMISSION_DENIED_APP_OP) {
            return true;
        }
        return false;
    }

    public static boolean isMicrophoneBlocked(Context context) {
        // True only for PERMISSION_DENIED_APP_OP; a plain denial or a grant returns false.
        if (PermissionChecker.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PermissionChecker.PERMISSION_DENIED_APP_OP) {
            return true;
        }
        return false;
    }
}
