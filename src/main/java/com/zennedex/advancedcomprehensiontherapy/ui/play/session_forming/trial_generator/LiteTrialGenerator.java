/*
 * Produces trials from FollowLiteLevel rows that are loaded once in the constructor and indexed by
 * the trial's level number minus one. For ordinary trials, each parameter's value is read directly
 * from that row for the given target index. For "conditional" trials, the target at index 2 is the
 * row's name1, and the others are drawn from shuffled name and color lists, rerolling any name
 * equal to name1. hasDuplicateTargets always returns false, so no generated target set is
 * rejected.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.FollowItemsDatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLiteLevel;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class LiteTrialGenerator extends BaseFollowTrialGenerator {
    private static final String TAG = LiteTrialGenerator.class.getSimpleName();

    private ArrayList<FollowLiteLevel> mLiteLevels;

    public LiteTrialGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
        // Row i serves level number i + 1, e.g. level 3 reads element 2; the cast requires loadAll
        // to hand back an ArrayList.
        mLiteLevels = (ArrayList<FollowLiteLevel>) mDaoSession
                .getFollowLiteLevelDao()
                .loadAll();
    }


    @Override
    protected String[] getTargetDescriptionForParam(int descIndex, String[] parameters) {
        String[] targets = new String[parameters.length];
        // The type is compared as an exact string; anything other than "conditional" takes the
        // per-parameter path.
        if (!mTrial.getType().equals("conditional")) {
            for (int i = 0; i < parameters.length; i++) {
                targets[i] = getParamValue(parameters[i], descIndex);
            }
        } else {
            // Only parameters[0] is used, and the result is a one-element array.
            targets = getConditionalTargetDescription(parameters[0], descIndex);
        }
        return targets;
    }

    private String[] getConditionalTargetDescription(String string, int i) {
        // Every conditional trial is marked true here, on each call.
        mTrial.setCondition(true);
        // Target index 2 is fixed to the level's name1 and does not touch the shuffled lists.
        if (i == 2) return new String[] {
                mLiteLevels.get(mTrial.getLevelNumber() - 1).getName1()
        };
        initParanmValuesLists();
        return getTargetDescription(new String[] {string}, i);
    }

    private ArrayList<String> mNamesList;
    private ArrayList<String> mColorsList;
    private boolean isListsInited;

    private void initParanmValuesLists() {
        if (isListsInited) return;
        mNamesList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.OBJECT_NAMES);
        mColorsList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.COLORS);
        isListsInited = true;
        // Shuffled once at load, so the first pass already uses a random order.
        shuffleLists();
    }

    private void shuffleLists() {
        Collections.shuffle(mColorsList);
        Collections.shuffle(mNamesList);
    }

    private String[] getTargetDescription(String[] param, int i) {
        String[] t = new String[param.length];
        for (int j = 0; j < param.length; j++) {
            t[j] = getParamValueConditional(param[j], i);
        }
        return t;
    }

    private String getParamValueConditional(String string, int i) {
        if (string.contains("name")) {
            String currentName = mNamesList.get(i % mNamesList.size());
            // Reshuffles both lists and rereads the same index until the name differs from the
            // level's name1.
            while (currentName.equals(mLiteLevels.get(mTrial.getLevelNumber() - 1).getName1())) {
                Timber.d("getParamValueConditional: name == flower");
                shuffleLists();
                currentName = mNamesList.get(i % mNamesList.size());
            }
            return currentName;
        } else if (string.contains("color")) {
            return mColorsList.get(i % mColorsList.size());
        } else {
            throw new IllegalArgumentException("cant find target values for level " + mLevels + " and param " + string);
        }
    }

    @Override
    protected boolean hasDuplicateTargets(FollowTrial generatedTargets) {
        return false;
    }

    /**
     * Reads from the level row's per-target getters, matching the parameter kind by substring in
     * the order name, color, size, shading, so a parameter mentioning two kinds resolves to the
     * earlier one.
     */
    private String getParamValue(String param, int i) {
        if (param.contains("name")) {
            return mLiteLevels.get(mTrial.getLevelNumber() - 1).getNameForTarget(i);
        } else if (param.contains("color")) {
            return mLiteLevels.get(mTrial.getLevelNumber() - 1).getColorForTarget(i);
        } else if (param.contains("size")) {
            return mLiteLevels.get(mTrial.getLevelNumber() - 1).getSizeForTarget(i);
        } else if (param.contains("shading")) {
            return mLiteLevels.get(mTrial.getLevelNumber() - 1).getShadingForTarget(i);
        } else {
            throw new IllegalArgumentException("cant find target values for level " + mTrial + " and param " + param);
        }
    }
}
