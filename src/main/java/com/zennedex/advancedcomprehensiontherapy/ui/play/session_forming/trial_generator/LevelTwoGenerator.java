/*
 * Builds trials for levels whose targets are a single color, size or shading value.
 * formLevelsOrder expands the levels into a schedule, with each level repeated its
 * trials-per-level count, and pools the values of every level into one list. formTrials then walks
 * the schedule and reshuffles both the schedule and the pool each time it starts a new pass.
 * getTargetDescriptionForParam reads from that pool by wrapped index, so formTrials must run first
 * for the pool to exist.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.FollowItemsDatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LevelTwoGenerator extends BaseFollowTrialGenerator{
    public LevelTwoGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
    }

    private static final String TAG = LevelTwoGenerator.class.getSimpleName();

    @Override
    protected void formTrials() {
        ArrayList<FollowLevel> levels = formLevelsOrder();
        for (int i = 0; i < trialsCount; i++) {
            // Reshuffles at i = 0 and at every multiple of the schedule length: level A with two
            // trials and B with one give [A, A, B], reshuffled at i = 0, 3 and 6.
            if ((i % levels.size()) == 0) {
                // Both shuffles below use a Random built from this same time-based seed.
                long seed = System.currentTimeMillis();
                Collections.shuffle(levels, new Random(seed));
                Collections.shuffle(mParamsValuesList, new Random(seed));
            }
            addNextTrial(i, levels.get(i % levels.size()));
        }
    }

    private ArrayList<FollowLevel> formLevelsOrder() {
        ArrayList<FollowLevel> returnList = new ArrayList<>();
        mParamsValuesList = new ArrayList<>();
        for (FollowLevel followLevel: mLevels) {
            // The value kind comes from the first parameter of each level's first requirement, and
            // levels of the same kind append the same values again.
            mParamsValuesList.addAll(initParamsValuesList(followLevel.getTargetRequirments().get(0)[0]));
            for (int i = 0; i < followLevel.getTrialsPerLevel(); i++) {
                returnList.add(followLevel);
            }
        }
        return returnList;
    }

    @Override
    protected String[] getTargetDescriptionForParam(int i, String[] param) {
        String desc = param[0];
        // Name parameters are rejected here; only color, shading and size are accepted.
        if (!isParametersCorrect(desc)) {
            throw new IllegalArgumentException("cant find matching target for level " + mLevels + " and param " + desc);
        }
        // Wraps the index, e.g. eight values and i = 11 read element 3; an empty pool makes the
        // modulo throw ArithmeticException.
        if (i >= mParamsValuesList.size()) i %= mParamsValuesList.size();
        return new String[]{
                mParamsValuesList.get(i)
        };
    }

    private boolean isParametersCorrect(String string) {
        return string.contains("color")
                || string.contains("shading")
                || string.contains("size");
    }

    private ArrayList<String> initParamsValuesList(String target) {
        if (target.contains("color")) {
            return FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.COLORS);
        } else if (target.contains("size")) {
            return FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.SIZES);
        } else if (target.contains("shading")) {
            return FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.SHADINGS);
        } else {
            throw new IllegalArgumentException("cant find target values for level " + mLevels + " and param " + target);
        }
    }

    private ArrayList<String> mParamsValuesList;

    @Override
    protected boolean hasDuplicateTargets(FollowTrial generatedTargets) {
        return generatedTargets.getTargets().size() == 0;
    }
}
