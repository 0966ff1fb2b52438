/*
 * Chooses the target generator for a follow trial from the number of the level the trial belongs
 * to. The constructor opens a readable database through DatabaseHelper and keeps one DaoSession
 * for all lookups. close releases the helper, so it belongs after the last getTargetGenerator
 * call. getTargetGenerator loads the level row by the trial's level id, takes its number and maps
 * that string to a generator built with the same context and trial.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.WhereCondition;

import timber.log.Timber;

public class TargetGeneratorFactory {
    private static final String TAG = "TargetGeneratorFactory";

    private Context mContext;
    private DatabaseHelper mHelper;
    private DaoSession mDaoSession;


    public TargetGeneratorFactory(Context context) {
        this.mContext = context;
        openDaoSession();
    }

    private void openDaoSession() {
        mHelper = new DatabaseHelper(mContext);
        DaoMaster master = new DaoMaster(mHelper.getReadableDatabase()); //open db connection
        DaoSession session = master.newSession(); //open session
        mDaoSession = session;
    }

    /**
     * Closes the database that the constructor opened.
     */
    public void close() {
        mHelper.close();
    }


    /**
     * Builds a new generator on each call. The number is matched as text, so a stored value such
     * as "01" reaches the default branch and throws.
     */
    public BaseFollowTargetGenerator getTargetGenerator(FollowTrial trial) {
        LevelNamesFollow levelNamesFollow;
        try {
            WhereCondition whereCond = LevelNamesFollowDao.Properties.Id.eq(trial.getLevelId());
            // uniqueOrThrow raises DaoException when no row matches the id, and that is rethrown
            // as IllegalArgumentException naming the trial.
            levelNamesFollow = mDaoSession.getLevelNamesFollowDao().queryBuilder().where(whereCond).uniqueOrThrow();
        } catch (DaoException e) {
            throw new IllegalArgumentException("Not founded level related to " + trial);
        }

        String levelNumber;

        // fall back to the trial's level number when the level has none
        if (levelNamesFollow.getLevelNumber() == null) {
            levelNumber = String.valueOf(trial.getLevelNumber());
        } else {
            levelNumber = levelNamesFollow.getLevelNumber();
        }

        // Levels 1, 4, 5, 8, 10, 11 and 12 share the name-only generator, and 6, 7, 13, 14 and 16
        // share the name-and-adjective one.
        switch (levelNumber) {
            case "1":
            case "4":
            case "5":
            case "8":
            case "10":
            case "11":
            case "12":
                Timber.d("getTargetGenerator: OnlyNameTargetGenerator");
                return new OnlyNameTargetGenerator(mContext, trial);
            case "2":
                // Level 2 alone also looks at the target group: exactly "all" gives the name-only
                // generator and any other group the adjective one, while a null group throws
                // NullPointerException.
                if (trial.getTargetGroup().equals("all")) {
                    Timber.d("getTargetGenerator: OnlyNameTargetGenerator");
                    return new OnlyNameTargetGenerator(mContext, trial);
                } else {
                    Timber.d("getTargetGenerator: OnlyAdjectivesTargetGenerator");
                    return new OnlyAdjectivesTargetGenerator(mContext, trial);
                }
            case "3":
                Timber.d("getTargetGenerator: ThreeTargetGenerator");
                return new ThreeTargetGenerator(mContext, trial);
            case "6":
            case "7":
            case "13":
            case "14":
            case "16":
                Timber.d("getTargetGenerator: NameAdjectivesTargetGenerator");
                return new NameAdjectivesTargetGenerator(mContext, trial);
            case "9":
                Timber.d("getTargetGenerator: ConditionalTargetGenerator");
                return new ConditionalTargetGenerator(mContext, trial);
            case "15":
                Timber.d("getTargetGenerator: FifteenTargetGenerator");
                return new FifteenTargetGenerator(mContext, trial);
            // The message prints the row's own number, which is null when the trial's number was
            // used instead.
            default: throw new IllegalArgumentException("Incorrect level number " + levelNamesFollow.getLevelNumber() + " for level " + levelNamesFollow);
        }

    }
}
