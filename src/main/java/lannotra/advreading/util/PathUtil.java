/*
 * Builds paths for recordings under the app's internal files directory, in a subfolder named by a
 * localized string resource. getRecordingsFolder creates that folder if it is missing.
 * isRecordExist only checks for the archive and uses the application instance instead of a passed
 * context.
 */
package lannotra.advreading.util;

import android.content.Context;

import java.io.File;

import lannotra.advreading.R;
import lannotra.therapylib.TherapyApplication;

public class PathUtil {
    private static final String RECORDINGS = "rt_recordings";
    public static File getRecordingsFolder(Context context) {

        File folder = new File(context.getFilesDir(),getRecordingsPrefix());
        // The result of mkdirs is ignored, so the returned folder may still not exist if creation
        // fails.
        if (!folder.exists())folder.mkdirs();
        return folder;
    }

    public static String getRecordingsPrefix() {
        return TherapyApplication.getInstance().getString(R.string.language_recordings);
    }

    public static String getRecordFile(Context context) {
        // Calling this also creates the folder as a side effect, through getRecordingsFolder.
        return PathUtil.getRecordingsFolder(context).getAbsolutePath() + "/" + AppUtil.RECORDINGS_FILE;
    }

    public static boolean isRecordExist() {
        return new File(TherapyApplication.getInstance().getFilesDir() + "/" +getRecordingsPrefix(), AppUtil.RECORDINGS_FILE).exists();
    }
}
