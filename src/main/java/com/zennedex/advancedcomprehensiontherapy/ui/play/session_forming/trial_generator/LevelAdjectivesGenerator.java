/*
 * Fills each target requirement with concrete name, color, size and shading values taken from
 * shuffled value lists. Each list loads from FollowItemsDatabaseHelper the first time a parameter
 * needs it and then stays on this generator across trials, though the name list reloads when the
 * target group changes. A running index picks the value at that index modulo the list size and
 * reshuffles a list whenever the index reaches a multiple of its size. When targets share a value,
 * the list for that parameter is shuffled and the base class rebuilds the trial.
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

@SuppressWarnings("All")
public class LevelAdjectivesGenerator extends BaseFollowTrialGenerator {
    private static final String TAG = "LevelAdjectivesGenerator";


    private ArrayList<String> mNamesList;
    private ArrayList<String> mColorsList;
    private ArrayList<String> mSizesList;
    private ArrayList<String> mShadingsList;
    private boolean isListsInited = false;


    public LevelAdjectivesGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
    }

    @Override
    protected String[] getTargetDescriptionForParam(int i, String[] param) {

        // Order matters: parameters are validated, lists loaded and any reshuffle applied before a
        // value is read for this index.
        checkParamListCorrect(param);

        initLists(param);

        checkCurrentIndex(i);



        return getTargetDescription(param, i);
    }


    private boolean checkParamListCorrect(String[] array) {
        for (String param : array) {
            if (!isParametersCorrect(param)) {
                throw new IllegalArgumentException("cant find matching target fot level " + mLevels + " and param " + param);
            }
        }

        return true;
    }


    /**
     * A keyword test rather than equality, since parsed parameters keep their brackets, such as
     * "[color".
     */
    private boolean isParametersCorrect(String param) {
        return (param.contains("color") || param.contains("shading") || param.contains("size") || param.contains("name"));
    }


    private void initLists(String[] array) {

        initNameList();

        for (String param : array) {
            initParamsValuesList(param);

        }

        isListsInited = true;
    }


    @SuppressWarnings("unchecked")
    private void initNameList() {
        if (mNamesList == null) {
            // "all" selects object names and any other group selects shape names.
            mNamesList = FollowItemsDatabaseHelper.getParamsList(mTrial.getTargetGroup().equals("all") ? FollowItemsDatabaseHelper.OBJECT_NAMES : FollowItemsDatabaseHelper.SHAPES_NAMES);
        } else if (!isSameList()) {
            mNamesList = FollowItemsDatabaseHelper.getParamsList(mTrial.getTargetGroup().equals("all") ? FollowItemsDatabaseHelper.OBJECT_NAMES : FollowItemsDatabaseHelper.SHAPES_NAMES);
        }
    }


    /**
     * A group change is detected only by comparing the list's size with the length of the array
     * for the current group.
     */
    private boolean isSameList() {
        if (mTrial.getTargetGroup().equals("all")) {
            return FollowItemsDatabaseHelper.OBJECT_NAMES.length == mNamesList.size();
        } else {
            return FollowItemsDatabaseHelper.SHAPES_NAMES.length == mNamesList.size();
        }
    }


    private void initParamsValuesList(String param) {
        if (param.contains("color") && mColorsList == null) {

            mColorsList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.COLORS);
        }

        if (param.contains("size") && mSizesList == null) {
            mSizesList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.SIZES);
        }

        if (param.contains("shading") && mShadingsList == null) {
            mShadingsList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.SHADINGS);
        }
    }



    /**
     * Reshuffles at each multiple of a list's size, so values keep one order for a full pass: with
     * five colors, indices 0 to 4 follow one order and index 5 reshuffles. When the lite branch
     * passes indices starting at 0, every loaded list is shuffled at the first target of each
     * trial.
     */
    private void checkCurrentIndex(int i) {
        if (mSizesList != null && i % mSizesList.size() == 0) {
            Collections.shuffle(mSizesList);
            Timber.d("getTargetDescriptionForParam: shuffle sizes i = " + i);
        }


        if ( mShadingsList != null && i % mShadingsList.size() == 0) {
            Collections.shuffle(mShadingsList);
            Timber.d("getTargetDescriptionForParam: shuffle shadings i = " + i);
        }


        if (mColorsList != null && i % mColorsList.size() == 0) {
            Collections.shuffle(mColorsList);
            Timber.d("getTargetDescriptionForParam: shuffle colors i = " + i);
        }


        // initNameList always loads the name list before this point, so it needs no null check.
        if (i % mNamesList.size() == 0) {
            Collections.shuffle(mNamesList);
            Timber.d("getTargetDescriptionForParam: shuffle names i = " + i);
        }

    }


    private String[] getTargetDescription(String[] array, int index) {
        String[] targetDescription = new String[array.length];

        for (int i = 0; i < array.length; i++) {
            targetDescription[i] = getParamValue(array[i], index);
        }

        return targetDescription;
    }

    /**
     * Every parameter of one target uses the same index: with five colors and ten names, index 7
     * yields color 2 and name 7 of the current orders.
     */
    private String getParamValue(String param, int index) {

        if (param.contains("name")) {
            return mNamesList.get(index % mNamesList.size());
        } else if (mColorsList != null && param.contains("color")) {
            return mColorsList.get(index % mColorsList.size());
        } else if (mSizesList != null && param.contains("size")) {
            return mSizesList.get(index % mSizesList.size());
        } else if (mShadingsList != null && param.contains("shading")) {
            return mShadingsList.get(index % mShadingsList.size());
        }

        throw new IllegalArgumentException("cant find target values for level " + mTrial + " and param " + param);

    }

    @Override
    protected boolean hasDuplicateTargets(FollowTrial trial) {
        if (trial.getTargets().size() == 0) return true; // no targets, the trial has to be formed again


        for (int i = 0; i < trial.getTargets().size() - 1; i++) {

            for (int j = i + 1; j < trial.getTargets().size(); j++) {

                // Compares every pair of targets position by position, taking the width from the
                // first requirement, so "red, ball" and "blue, ball" collide at position 1.
                for (int k = 0; k < trial.getTargetRequirments().get(0).length; k++) {
                    if (trial.getTargets().get(i)[k].equals(trial.getTargets().get(j)[k])) {

                        // Shuffling the list for the clashing parameter changes what the rebuild
                        // picks at the same index.
                        shuffleList(trial.getTargetRequirments().get(0)[k]);

                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * Shuffles only the first matching list, checked in the same order as getParamValue, and an
     * unmatched or unloaded parameter leaves every list as it is.
     */
    private void shuffleList(String param) {

        if (param.contains("name")) {
            Collections.shuffle(mNamesList);
            return;
        }

        if (mColorsList != null && param.contains("color")) {
            Collections.shuffle(mColorsList);
            return;
        }

        if (mSizesList != null && param.contains("size")) {
            Collections.shuffle(mSizesList);
            return;
        }

        if (mShadingsList != null && param.contains("shading")) {
            Collections.shuffle(mShadingsList);
            return;
        }
    }
}
