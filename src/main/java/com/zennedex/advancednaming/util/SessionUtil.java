/*
 * Clears stored session data and recording files, and creates and updates play-session objects
 * that hold a start timestamp, an accumulated active time and an end timestamp. bindCurrentSession
 * starts an object at zero active time, and saveActiveTime is then called as often as needed to
 * add to it.
 */
package com.zennedex.advancednaming.util;

import android.content.Context;

import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.PlaySession;

import java.io.File;
import java.util.Date;

public class SessionUtil {

    /**
     * Empties seven session tables and resets the first-launch preference before touching files,
     * so both still happen when the recordings folder is empty or unreadable and the method
     * returns early.
     */
    public static void deleteSessions(DaoSession daoSession, Context context) {
        //remove all stored sessions
        daoSession.getSingleOutputDao().deleteAll();
        daoSession.getInputCreateDao().deleteAll();
        daoSession.getVisitedItemsDao().deleteAll();
        daoSession.getGenerateSessionDao().deleteAll();
        daoSession.getSessionCompareDao().deleteAll();
        daoSession.getSessionDescribeDao().deleteAll();
        daoSession.getPlaySessionDao().deleteAll();

        PrefUtil.setPlayLaunchedFirstTime(context, true);

        //delete all recordings files
        File folder = PathUtil.getRecordingsFolder(context);
        File[] fileList = folder.listFiles();
        // listFiles gives null when the folder is not a directory or cannot be read; that and an
        // empty folder both leave nothing to delete.
        if (fileList == null || fileList.length == 0) {
            return;
        }
        for (File f : fileList) {
            f.delete();
        }
    }

    /**
     * Builds a new session object with zero active time and the current wall-clock time in
     * milliseconds as its start; nothing here stores it.
     */
    public static PlaySession bindCurrentSession() {
        PlaySession session = new PlaySession();
        session.setActiveTime(0L);
        session.setBeginTimeStamp(new Date().getTime());
        return session;
    }

    /**
     * Adds to the running total rather than replacing it, so calls with 3000 and then 2000 on a
     * fresh session leave 5000; the end timestamp is overwritten on each call, and a null session
     * is ignored.
     */
    public static void saveActiveTime(PlaySession playSession, long activeTime) {
        if (playSession == null)return;
        Date now = new Date();
        playSession.setActiveTime(playSession.getActiveTime() + activeTime);
        playSession.setEndDateTimestamp(now.getTime());
    }


}
