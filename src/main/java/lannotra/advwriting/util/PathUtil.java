/*
 * Builds paths for recording zips under the app's internal files directory, in a folder named by
 * the string resource language_recordings. Each recording name gets "Recordings.zip" appended, so
 * "cat" maps to catRecordings.zip. AUTHORITY_PROVIDER lowercases the flavor, strips "play" and
 * "amazon", then appends ".FileProvider".
 */
package lannotra.advwriting.util;

import android.content.Context;

import java.io.File;

import lannotra.advwriting.R;
import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;

public class PathUtil {
    public static final String RECORDINGS = "awt_recordings";
    public static final String RECORDINGS_FILE = "Recordings.zip";
    public static final String AUTHORITY_PROVIDER = GlobalConfig.APP_FLAVOR.toLowerCase().replace("play", "").replace("amazon", "") + ".FileProvider";

    public static File getRecordingsFolder(Context context) {
        File file = new File(context.getFilesDir(), getRecordingsPrefix());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getRecordFile(Context context, String recording) {
        return getRecordingsFolder(context).getAbsolutePath() +
                "/" +
                recording +
                RECORDINGS_FILE;
    }

    public static boolean isRecordExist(String recording) {
        // Checks the same path as getRecordFile but never creates the folder.
        return new File(TherapyApplication.getInstance().getFilesDir() + "/" + getRecordingsPrefix(), recording + RECORDINGS_FILE).exists();
    }

    public static String getRecordingsPrefix() {
        return TherapyApplication.getInstance().getString(R.string.language_recordings);
    }
}
