/*
 * Holds recording-related constants and reports the size of the recordings only when the
 * preference for attaching them is on.
 */
package lannotra.advreading.util;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.util.RecordController;

public class AppUtil {
    public static final String RECORDINGS_FILE = "Recordings.zip";
    /**
     * Built from the flavor name, lower-cased with "play" and "amazon" removed, followed by
     * ".FileProvider".
     */
    public static final String AUTHORITY_PROVIDER = GlobalConfig.APP_FLAVOR.toLowerCase().replace("play","").replace("amazon","") + ".FileProvider";
    private static final String TAG = "AppUtil";

    public static float getRecordSize(String path) {
        // Returns 0 when attaching is off, without reading the folder.
        if (!PrefUtils.isAttachRecord()) return 0;
        return RecordController.getFolderSize(path);
    }

}
