/*
 * Sends level-name loads and saves to the DAO that matches an activity type, so callers choose the
 * table by passing FOLLOW, BUILD or IDENTIFY.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database;

import com.zennedex.advancedcomprehensiontherapy.model.ActivityType;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;

import java.util.ArrayList;

public class LevelDatabaseHelper {

    /**
     * The returned list is raw, and its element class depends on type, e.g. BUILD gives
     * LevelNamesBuild objects. An unmatched string throws IllegalArgumentException, and a null
     * type throws NullPointerException from the string switch.
     */
    public static ArrayList getLevels(DaoSession daoSession, @ActivityType.ActivityTypes String type) {
        switch (type) {
            case ActivityType.FOLLOW:
                return (ArrayList<LevelNamesFollow>) daoSession.getLevelNamesFollowDao().loadAll();
            case ActivityType.BUILD:
                return (ArrayList<LevelNamesBuild>) daoSession.getLevelNamesBuildDao().loadAll();
            case ActivityType.IDENTIFY:
                return (ArrayList<LevelNamesIdentify>) daoSession.getLevelNamesIdentifyDao().loadAll();
        }
        throw new IllegalArgumentException("Not found Activity Type with value " + type);
    }

    /**
     * updateInTx writes the whole list in one transaction, updating rows by key, so levels must
     * hold entities of the class matching type. An unmatched type returns without doing anything,
     * unlike getLevels.
     */
    public static void saveLevels(DaoSession daoSession, @ActivityType.ActivityTypes String type,
                                        ArrayList levels) {
        switch (type) {
            case ActivityType.FOLLOW:
                daoSession.getLevelNamesFollowDao().updateInTx(levels);
                return;
            case ActivityType.BUILD:
                daoSession.getLevelNamesBuildDao().updateInTx(levels);
                return;
            case ActivityType.IDENTIFY:
                daoSession.getLevelNamesIdentifyDao().updateInTx(levels);
                return;
        }
    }

}
