/*
 * Clears stored session data through the DAO session: clearSession wipes question results, self
 * ratings, question state, results and recording files, and deleteSessions drops the play-session
 * records. bindCurrentSession starts an unsaved PlaySession that saveActiveTime later extends and
 * stores.
 */
package lannotra.advreading.util;

import android.util.Log;

import java.io.File;
import java.util.Date;

import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.PlaySession;
import lannotra.therapylib.TherapyApplication;

public class SessionUtils
{
    public static void clearSession(DaoSession daoSession) {

        Log.d("SessionUtils", "clearSession: daosession null = " + (daoSession == null));

        // A null daoSession returns before anything is deleted, including recording files.
        if (daoSession == null)
            return;

        daoSession.getQuestionResultsDao().deleteAll();
        daoSession.getSelfRatingsDao().deleteAll();
        daoSession.getQuestionStateDao().deleteAll();
        daoSession.getResultsDao().deleteAll();

        // listFiles returns null when the folder is missing or not a directory, which the check
        // below covers.
        File files[] = PathUtil.getRecordingsFolder(TherapyApplication.getInstance()).listFiles();

        if (files != null && files.length != 0)
        {
            for (File f: files)
                f.delete();
        }
    }

    public static void deleteSessions(DaoSession daoSession) {

        daoSession.getPlaySessionDao().deleteAll();
    }

    /**
     * The new session has zero active time and starts now; it is not stored until saveActiveTime
     * runs.
     */
    public static PlaySession bindCurrentSession() {
        PlaySession playSession = new PlaySession();
        playSession.setActiveTime(0L);
        playSession.setBeginTimeStamp(new Date().getTime());

        return playSession;
    }

    /**
     * Adds durationMs to the active time already stored, and stamps the end time with the current
     * time.
     */
    public static void saveActiveTime(PlaySession playSession, long durationMs, DaoSession daoSession) {
        if (playSession == null)
            return;

        Date date = new Date();
        // Example: 30000 ms already stored plus a durationMs of 15000 gives 45000. insertOrReplace
        // then writes the session as a new row or over the row with the same key.
        playSession.setActiveTime(playSession.getActiveTime() + durationMs);
        playSession.setEndDateTimestamp(date.getTime());

        daoSession.getPlaySessionDao().insertOrReplace(playSession);
    }
}
