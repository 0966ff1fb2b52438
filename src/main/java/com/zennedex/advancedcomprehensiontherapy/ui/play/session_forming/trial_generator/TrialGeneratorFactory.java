/*
 * Chooses the trial generator for a list of levels. When isLite is set it returns
 * LiteTrialGenerator directly. Otherwise it looks up the LevelNamesFollow row whose id equals the
 * first level's level id, then switches on that row's level-number string to pick
 * LevelTwoGenerator, LevelAdjectivesGenerator, LevelOneGenerator, LevelOnlyNameGenerator or
 * LevelConditionalGenerator. Each generator receives the same level list, session and context.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;

import timber.log.Timber;

public class TrialGeneratorFactory {
    private final String TAG = getClass().getSimpleName();

    private DaoSession mDaoSession;
    private Context mContext;

    public TrialGeneratorFactory(DaoSession daoSession, Context context) {
        mDaoSession = daoSession;
        mContext = context;
    }

    /**
     * Computed once at class load from a constant string; it decides the branch in
     * getTrialGenerator for every factory instance.
     */
    private static boolean isLite = "lite".toLowerCase().contains("lite");

    public BaseFollowTrialGenerator getTrialGenerator(ArrayList<FollowLevel> followLevels) {
        // An empty list is rejected before either branch, because the lookup path reads the first
        // level.
        if (followLevels.size() == 0) {
            throw new IllegalArgumentException("No levels in level list!");
        }
        if (isLite) {
            Timber.d("getTrialGenerator: LiteTrialGenerator");
            return new LiteTrialGenerator(followLevels, mDaoSession, mContext);
        } else {
            LevelNamesFollow level;
            try {
                // uniqueOrThrow throws DaoException when no single row matches, and it is rethrown
                // below as IllegalArgumentException naming the first level. Only the first level
                // is looked up, so the whole list goes to the generator chosen for it.
                level = mDaoSession.getLevelNamesFollowDao().queryBuilder().where(LevelNamesFollowDao.Properties.Id.eq(followLevels.get(0).getLevelId())).uniqueOrThrow();
            } catch (DaoException ex) {
                throw new IllegalArgumentException("Not founded level related to " + followLevels.get(0));
            }
            Timber.d("getTrialGenerator: level number = " + level.getLevelNumber());
            // Level numbers are compared as strings, so a value like "02" falls through to default
            // and throws.
            switch (level.getLevelNumber()) {
                case "2":
                    Timber.d("getTrialGenerator: LevelTwoGenerator");
                    return new LevelTwoGenerator(followLevels, mDaoSession, mContext);
                case "13":
                case "14":
                case "3":
                case "6":
                case "7":
                case "15":
                case "16":
                    Timber.d("getTrialGenerator: LevelAdjectivesGenerator");
                    return new LevelAdjectivesGenerator(followLevels, mDaoSession, mContext);
                case "1":
                    Timber.d("getTrialGenerator: LevelOneGenerator");
                    return new LevelOneGenerator(followLevels, mDaoSession, mContext);
                case "5":
                case "4":
                case "11":
                case "12":
                case "10":
                case "8":
                    Timber.d("getTrialGenerator: LevelOnlyNameGenerator");
                    return new LevelOnlyNameGenerator(followLevels, mDaoSession, mContext);
                case "9":
                    Timber.d("getTrialGenerator: LevelConditionalGenerator");
                    return new LevelConditionalGenerator(followLevels, mDaoSession, mContext);
                default:
                    throw new IllegalArgumentException("Incorrect level number " + level.getLevelNumber() + " for level " + level);
            }
        }
    }
}
