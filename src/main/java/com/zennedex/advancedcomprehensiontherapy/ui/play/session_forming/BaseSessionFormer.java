/*
 * Base for the session formers: the constructor opens a database helper and a greenDAO session on
 * its readable database, a subclass builds its trial list in getSessionsTrials and stores it with
 * saveTrials, and close releases the helper afterwards. mDaoSession and mContext are shared with
 * subclasses, so DAO work must happen between construction and close.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;

import java.util.ArrayList;

public abstract class BaseSessionFormer {

    protected DaoSession mDaoSession;
    protected Context mContext;
    protected static boolean isLite = "lite".toLowerCase().contains("lite");

    public BaseSessionFormer(Context context) {
        this.mContext = context;
        openDaoSession();
    }

    private DatabaseHelper mHelper;

    private void openDaoSession() {
        mHelper = new DatabaseHelper(mContext);
        mDaoSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();

    }

    /**
     * Closes the database that the constructor opened; called once the trials are saved.
     */
    public void close() {
        mHelper.close();
    }

    /**
     * Replaces the whole SessionInfo table with one row per trial in list order, holding the
     * trial's id and level id. Deleting first keeps rows from an earlier session out, and
     * insertInTx writes the new rows in one transaction.
     */
    protected void saveTrials(ArrayList<? extends LevelProperties> trials) {
        mDaoSession.getSessionInfoDao().deleteAll();
        ArrayList<SessionInfo> infos = new ArrayList<>();
        for (LevelProperties trial : trials) {
            SessionInfo info = new SessionInfo();
            info.setTrialId(trial.getId());
            info.setLevelId(trial.getLevelId());
            infos.add(info);
        }
        mDaoSession.getSessionInfoDao().insertInTx(infos);
    }

    abstract public int getSessionsTrials();
}
