/*
 * Supplies single-name targets: the first entry of each parameter set must mention "name", and the
 * value is the i-th entry of an object-name list that is read from the item database on first use
 * and reshuffled at the start of every pass through it. Only an empty target set counts as a
 * duplicate.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.FollowItemsDatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class LevelOneGenerator extends BaseFollowTrialGenerator{
    private static final String TAG = LevelOneGenerator.class.getSimpleName();

    public LevelOneGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
    }

    @Override
    protected String[] getTargetDescriptionForParam(int i, String[] param) {
        String desc = param[0];
        if (desc.contains("name")) {
            if (mParamsValuesList == null) {
                mParamsValuesList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.OBJECT_NAMES);
            }
            int index = i;
            // Wraps i into the list: with four names, i = 6 gives index 2, and i = 4 gives index
            // 0, which triggers the reshuffle below before the read.
            if (i >= mParamsValuesList.size()) {
                index = i % mParamsValuesList.size();
            }
            if (index == 0) {
                Collections.shuffle(mParamsValuesList);
                Timber.d("getTargetDescriptionForParam: shuffle i = " + i);
            }
            return new String[]{
                    mParamsValuesList.get(index)
            };
        } else {
            throw new IllegalArgumentException("cant find matching target fot level " + mLevels + " and param " + desc);
        }
    }

    /**
     * Null until the first name request; after that it is shuffled in place and reused for all
     * later trials.
     */
    private ArrayList<String> mParamsValuesList;

    @Override
    protected boolean hasDuplicateTargets(FollowTrial generatedTargets) {
        return generatedTargets.getTargets().size() == 0;
    }
}
