/*
 * Builds and saves an Identify session. It collects the trial rows of every selected level,
 * arranges them into one ordered list, then regenerates that list to keep trials with the same
 * picture apart. getSessionsTrials drives the pass: it fills mSelectedLevels and mTrials,
 * generateTrials turns mTrials into mResultList, and minimizeDuplicates regenerates mResultList
 * until its spacing check passes or its retries run out. The final list is saved and its size
 * returned. PrefUtils supplies both the presentation order and the trial count, and a count of 0
 * takes every trial of every level.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevelDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import timber.log.Timber;

public class IdentifySessionFormer extends BaseSessionFormer {

    private static final String TAG = "IdentifySessionFormer";
    /**
     * The arranged session, replaced on every generateTrials call and read by the duplicate
     * checks.
     */
    private ArrayList<IdentifyLevel> mResultList;
    private ArrayList<Long> mSelectedLevels;
    /**
     * When true, isTargetsTheSame never reports a clash at index 3 or later, so only the first
     * three positions are checked. It is set once the full-distance retries have failed.
     */
    private boolean mIsLessDistance = false;
    /**
     * One list per selected level, in mSelectedLevels order until generateTrials shuffles the
     * outer list.
     */
    private ArrayList<ArrayList<IdentifyLevel>> mTrials;

    public IdentifySessionFormer(Context context) {
        super(context);
    }

    @Override
    public int getSessionsTrials() {
        // The per-level lists must be loaded before generateTrials, which only reorders and
        // samples mTrials.
        mSelectedLevels = getSelectedLevelIds();
        mTrials = new ArrayList<>();
        for (Long id : mSelectedLevels) {
            ArrayList<IdentifyLevel> trialsFromLevel = getTrialsFromLevel(id);
            mTrials.add(trialsFromLevel);
        }
        generateTrials();
        minimizeDuplicates();
        saveTrials(mResultList);
        return mResultList.size();
    }

    private void generateTrials() {
        mResultList = new ArrayList<>();

        if (PrefUtils.isRandomOrder(mContext, PrefUtils.PRESENTATION_ORDER_IDENTIFY)) {
            Collections.shuffle(mTrials);
        }

        // Outside lite mode each level's own trials are shuffled too, so the sequential modes
        // still vary within a level.
        if (!isLite) {
            for (ArrayList<IdentifyLevel> list : mTrials) {
                Collections.shuffle(list);
            }
        }

        // A count of 0 takes all trials; any other count draws exactly that many from the levels.
        if (PrefUtils.getIdentifyNumberOfTrials(mContext) == 0) {
            if (PrefUtils.isRandomOrder(mContext, PrefUtils.PRESENTATION_ORDER_IDENTIFY)) {
                mResultList = getAllRandom();
            } else {
                mResultList = getAllSequentialLevels();
            }
        } else {
            if (PrefUtils.isRandomOrder(mContext, PrefUtils.PRESENTATION_ORDER_IDENTIFY)) {
                mResultList = getCountRandom();
            } else {
                mResultList = getCountSequential();
            }
        }
    }

    private ArrayList<IdentifyLevel> getAllSequentialLevels() {
        ArrayList<IdentifyLevel> resultList = new ArrayList<>();
        for (ArrayList<IdentifyLevel> list : mTrials) {
            resultList.addAll(list);
        }
        return resultList;
    }

    /**
     * Picks a random remaining trial and removes it until one is left, then appends that last one,
     * giving a random permutation of every trial across levels. At least one trial must exist,
     * because trials.get(0) runs after the loop.
     */
    private ArrayList<IdentifyLevel> getAllRandom() {
        ArrayList<IdentifyLevel> trials = getAllSequentialLevels();
        ArrayList<IdentifyLevel> shuffled = new ArrayList<>();
        Random random = new Random();

        while (trials.size() > 1) {
            int randomNumber = random.nextInt(trials.size());
            shuffled.add(trials.get(randomNumber));

            trials.remove(randomNumber);
        }
        shuffled.add(trials.get(0));
        return shuffled;
    }

    private ArrayList<IdentifyLevel> getCountSequential() {
        ArrayList<IdentifyLevel> result = new ArrayList<>();

        int numTrials = PrefUtils.getIdentifyNumberOfTrials(mContext);
        // The count is split evenly and the remainder is given out one at a time from the first
        // level. For 10 trials over 3 levels each level gets 3, and the first gets 4.
        int numTrialsPerLevel = numTrials / mSelectedLevels.size();
        int levelCompensation = numTrials % mSelectedLevels.size();

        for (ArrayList<IdentifyLevel> levelTrial : mTrials) {
            // The post-decrement means only the first levelCompensation levels see a positive
            // value and take one extra trial.
            int trialCount = levelCompensation-- > 0 ? numTrialsPerLevel + 1 : numTrialsPerLevel;
            for (int i = 0; i < trialCount; i++) {
                result.add(levelTrial.get(getPositionForList(levelTrial, i)));
            }
        }
        return result;
    }


    /**
     * Takes trials round by round, one per level in mTrials order, until the count is reached. For
     * example, 5 trials from two levels give L1[0], L2[0], L1[1], L2[1], L1[2]. Wrapping in
     * getPositionForList lets a short level repeat its trials.
     */
    private ArrayList<IdentifyLevel> getCountRandom() {
        ArrayList<IdentifyLevel> trials = new ArrayList<>();
        int numTrials = PrefUtils.getIdentifyNumberOfTrials(mContext);

        int j = 0;
        while (trials.size() < numTrials) {
            addOneTrialFromAllLevels(trials, j);
            j++;
        }

        return trials;
    }

    private void addOneTrialFromAllLevels(ArrayList<IdentifyLevel> trials, int trial) {
        for (ArrayList<IdentifyLevel> levelTrial : mTrials) {
            // The count can be reached part way through a round, so it is checked before each
            // addition.
            if (trials.size() >= PrefUtils.getIdentifyNumberOfTrials(mContext)) {
                return;
            }
            trials.add(levelTrial.get(getPositionForList(levelTrial, trial)));
        }
    }

    /**
     * Maps a requested index into the list by wrapping, so index 5 in a list of 3 gives 2. An
     * empty list's size is treated as 1 so the modulo cannot divide by zero.
     */
    private int getPositionForList(ArrayList<IdentifyLevel> list, int position) {
        int listSize = list.size();

        if (position < listSize) {
            return position;
        } else {
            if (listSize == 0) {
                listSize = 1;
            }
            return position % listSize;
        }

    }

    /**
     * First tries up to 50 regenerations with a three-place lookback. If clashes remain, it
     * regenerates, switches to the shorter check and tries up to 50 more. The second result is not
     * acted on, so the last list generated is kept either way.
     */
    private void minimizeDuplicates() {
        if (checkDuplicates()) {
            generateTrials();
            mIsLessDistance = true;
            checkDuplicates();
        }
    }

    private boolean checkDuplicates() {
        int generationCount = 0;
        while (hasDuplicates() && generationCount < 50) {
            generateTrials();
            generationCount++;
        }
        Timber.d("minimizeDuplicates: generationCount = " + generationCount);
        return hasDuplicates();
    }

    /**
     * indexOf returns the first equal element's position, so a trial that occurs twice is checked
     * at its first position both times.
     */
    private boolean hasDuplicates() {
        for (IdentifyLevel trial : mResultList) {
            if (isTargetsTheSame(trial, mResultList.indexOf(trial))) {
                Timber.d("hasDuplicates: DUPLICATE!!! at " + mResultList.indexOf(trial) + ", trial: " + trial.toString());
                return true;
            }
        }
        Timber.d("hasDuplicates: NO DUPLICATES!!!");
        return false;
    }

    /**
     * Reports whether the trial at this index shares a picture with any of the up to three trials
     * before it. Index 0 has nothing before it, while indexes 1 and 2 look back one and two
     * places.
     */
    private boolean isTargetsTheSame(IdentifyLevel trial, int indexOfTrial) {
        int listSize = mResultList.size();
        if (listSize == 0 || indexOfTrial == 0) {
            return false;
        }

        if (indexOfTrial == 1) {
            return checkTrialsTargets(trial, mResultList.get(indexOfTrial - 1));
        }

        if (indexOfTrial == 2) {
            return checkTrialsTargets(trial, mResultList.get(indexOfTrial - 1)) ||
                    checkTrialsTargets(trial, mResultList.get(indexOfTrial - 2));
        }

        return !mIsLessDistance && (checkTrialsTargets(trial, mResultList.get(indexOfTrial - 1)) ||
                checkTrialsTargets(trial, mResultList.get(indexOfTrial - 2)) ||
                checkTrialsTargets(trial, mResultList.get(indexOfTrial - 3)));
    }

    /**
     * An entry equal to itself is not counted, so only distinct entries with equal pictures count
     * as a clash.
     */
    private boolean checkTrialsTargets(IdentifyLevel t1, IdentifyLevel t2) {
        if (t1.equals(t2)) {
            return false;
        }
        return t1.getPicture().equals(t2.getPicture());
    }

    private ArrayList<IdentifyLevel> getTrialsFromLevels(ArrayList<Long> selectedLevels) {
        return (ArrayList<IdentifyLevel>) mDaoSession.getIdentifyLevelDao().queryBuilder()
                .where(IdentifyLevelDao.Properties.LevelId.in(selectedLevels)).list();
    }

    private ArrayList<IdentifyLevel> getTrialsFromLevel(long levelId) {
        return (ArrayList<IdentifyLevel>) mDaoSession.getIdentifyLevelDao().queryBuilder()
                .where(IdentifyLevelDao.Properties.LevelId.eq(levelId)).list();
    }

    /**
     * getTrialsFromLevel matches the ids of the selected level-name rows against the LevelId
     * column.
     */
    private ArrayList<Long> getSelectedLevelIds() {
        ArrayList<LevelNamesIdentify> selectedLevels = (ArrayList<LevelNamesIdentify>) mDaoSession.getLevelNamesIdentifyDao().queryBuilder()
                .where(LevelNamesIdentifyDao.Properties.Selected.eq(true)).list();
        ArrayList<Long> ids = new ArrayList<>();

        for (LevelNamesIdentify level : selectedLevels) {
            ids.add(level.getId());
        }
        return ids;
    }
}
