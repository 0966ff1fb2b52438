/*
 * Builds recording paths inside the app's private files directory, with the folder named by the
 * language_recordings string resource.
 */
package com.zennedex.advancednaming.util;

import android.content.Context;

import com.zennedex.advancednaming.R;

import java.io.File;

import lannotra.therapylib.TherapyApplication;

public class PathUtil {

    private static final String RECORDINGS = "nt_recordings";

    public static File getRecordingsFolder(Context context) {
        File dir = new File(context.getFilesDir(), getRecordingsPrefix());
        // Created on demand together with any missing parents, so callers receive the folder
        // whether or not it existed before.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getRecordFile(Context context) {
        // Goes through getRecordingsFolder, so asking for this path also creates the folder,
        // though not the zip file itself.
        StringBuilder sb = new StringBuilder().append(getRecordingsFolder(context).getAbsolutePath())
                .append("/").append(AppUtil.RECORDINGS_FILE);

        return sb.toString();
    }

    public static String getRecordingsPrefix() {
        return TherapyApplication.getInstance().getString(R.string.language_recordings);
    }
}
