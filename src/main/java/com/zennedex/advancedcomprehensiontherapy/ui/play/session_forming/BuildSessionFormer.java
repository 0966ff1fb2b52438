/*
 * Builds a session of build trials. getSessionsTrials reads the selected level ids, loads one
 * trial list per level into mTrials, arranges them by the order and trial-count preferences,
 * retries the arrangement to keep trials with the same picture apart, and saves the result through
 * the base class. mSelectedLevels, mTrials and mResultList are rebuilt on each call and shared by
 * the helpers, so generateTrials needs mTrials filled first and the duplicate checks need
 * mResultList from generateTrials.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevelDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import timber.log.Timber;

import static com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils.PRESENTATION_ORDER_BUILD;
import static com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils.getBuildNumberOfTrials;
import static com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils.isRandomOrder;

public class BuildSessionFormer extends BaseSessionFormer {

    private static final String TAG = "BuildSessionFormer";
    private ArrayList<BuildLevel> mResultList;
    private ArrayList<ArrayList<BuildLevel>> mTrials;
    private ArrayList<Long> mSelectedLevels;
    /**
     * Once minimizeDuplicates sets this, it stays true for this instance and isTargetsTheSame
     * stops checking positions from 3 on.
     */
    private boolean mIsLessDistance = false;

    public BuildSessionFormer(Context context) {
        super(context);
    }

    @Override
    public int getSessionsTrials() {
        mSelectedLevels = getSelectedLevelIds();

        mTrials = new ArrayList<>();
        for (Long levelId : mSelectedLevels) {
            ArrayList<BuildLevel> levelTrials = getTrialsFromLevel(levelId);
            mTrials.add(levelTrials);
        }

        generateTrials();
        minimizeDuplicates();

        // The count returned is the size of the list just saved, so it matches the stored
        // SessionInfo rows.
        saveTrials(mResultList);
        return mResultList.size();
    }



    private void generateTrials() {
        mResultList = new ArrayList<>();

        // In random order the sequence of level lists is shuffled, so which level comes first
        // changes between generations.
        if (isRandomOrder(mContext, PRESENTATION_ORDER_BUILD)) {
            Collections.shuffle(mTrials);
        }

        if (!isLite) {
            for (ArrayList<BuildLevel> trials : mTrials) {
                Collections.shuffle(trials);
            }
        }


        // A preference of zero takes every trial of every selected level; any other value picks
        // exactly that many, reusing trials when a level runs short.
        if (getBuildNumberOfTrials(mContext) == 0) {
            if (isRandomOrder(mContext, PRESENTATION_ORDER_BUILD)) {
                mResultList = getAllRandom();
            } else {
                mResultList = getAllSequentialLevels();
            }
        } else {
            if (isRandomOrder(mContext, PRESENTATION_ORDER_BUILD)) {
                mResultList = getCountRandom();
            } else {
                mResultList = getCountSequential();
            }
        }
    }

    private ArrayList<BuildLevel> getAllSequentialLevels() {
        ArrayList<BuildLevel> list = new ArrayList<>();
        for (ArrayList<BuildLevel> trials: mTrials) {
            list.addAll(trials);
        }
        return list;
    }

    private ArrayList<BuildLevel> getAllRandom() {
        ArrayList<BuildLevel> all = getAllSequentialLevels();
        ArrayList<BuildLevel> rand = new ArrayList<>();
        Random random = new Random();
        // Each pass moves one randomly chosen remaining trial into rand; the loop stops with one
        // trial left, which is appended last.
        while (all.size() > 1) {
            int pos = random.nextInt(all.size());
            rand.add(all.get(pos));
            all.remove(pos);
        }
        rand.add(all.get(0));
        return rand;
    }


    private ArrayList<BuildLevel> getCountSequential() {
        int count = getBuildNumberOfTrials(mContext);
        // The count is split evenly and the remainder goes one each to the first levels: 7 trials
        // over 3 levels gives perLevel 2 and levelsLeft 1, so the levels get 3, 2 and 2.
        int perLevel = count / mSelectedLevels.size();
        int levelsLeft = count % mSelectedLevels.size();
        ArrayList<BuildLevel> list = new ArrayList<>();
        for (ArrayList<BuildLevel> levelTrials : mTrials) {
            int itemsPerLevel = perLevel;
            if (levelsLeft > 0) {
                itemsPerLevel++;
            }
            for (int i = 0; i < itemsPerLevel; i++) {

                list.add(levelTrials.get(getPositionForList(levelTrials, i)));

            }
            levelsLeft--;
        }
        return list;
    }

    private ArrayList<BuildLevel> getCountRandom() {
        ArrayList<BuildLevel> list = new ArrayList<>();
        int count = getBuildNumberOfTrials(mContext);
        // Trials are taken round by round, one per level at index i. With count 5 and levels of
        // sizes 2 and 3, the rounds add a0 b0, a1 b1, then a0 again (2 % 2 is 0) and stop at 5.
        for (int i = 0; list.size() < count; i++) {
            addOneTrialFromAllLevels(list, i);
        }
        return list;
    }

    private void addOneTrialFromAllLevels(ArrayList<BuildLevel> list, int position) {
        for (ArrayList<BuildLevel> levelTrials: mTrials) {
            if (list.size() >= getBuildNumberOfTrials(mContext)) {
                return;
            }
            list.add(levelTrials.get(getPositionForList(levelTrials, position)));
        }
    }

    /**
     * Indexes past the end wrap around the level's list: with size 3, index 4 maps to 1. An empty
     * list uses a divisor of 1, so the result is 0.
     */
    private int getPositionForList(ArrayList<BuildLevel> levelTrials, int i) {
        int size = levelTrials.size();

        //trimm if count of trials in level more than in other levels
        if (i < size) {
            return i;
        }

        //cycle positions of trials
        return (i % ((size == 0) ? 1 : size));
    }

    /**
     * If up to 50 retries still leave two trials with the same picture within three places, the
     * list is generated once more, the rule is relaxed through mIsLessDistance, and up to 50 more
     * retries run under it.
     */
    private void minimizeDuplicates() {
        if (checkDuplicates()) {
            //one more time without duplicates between every 3 trials
            generateTrials();
            mIsLessDistance = true;
            checkDuplicates();
        }
    }

    private boolean checkDuplicates() {
        int generationCount = 0;
        // Each retry re-runs the whole generation, so only the preference-driven shuffles make a
        // retry differ.
        while (hasDuplicates() && generationCount < 50) {
           generateTrials();
           generationCount++;
        }
        Timber.d("minimizeDuplicates: generationCount = " + generationCount);
        return hasDuplicates();
    }

    private boolean hasDuplicates() {
        for (BuildLevel trial : mResultList) {
            // indexOf gives the first index of an equal trial, so when a trial repeats, every copy
            // is checked at its first position.
            boolean sameTargets = isTargetsTheSame(trial, mResultList.indexOf(trial));
            if (sameTargets) {
                Timber.d("hasDuplicates: DUPLICATE!!! at " + mResultList.indexOf(trial) + ", trial: " + trial.toString());
                return true;
            }
        }
        Timber.d("hasDuplicates: NO DUPLICATES!!!");
        return false;
    }

    private boolean isTargetsTheSame(BuildLevel trial, int position) {
        //cause start from zero. if there is no trials or one in the list exit method.
        if (mResultList.size() == 0 || position == 0) {
            return false;
        }
        if (position == 1) {
            return checkTrialsTargets(trial, mResultList.get(position - 1));
        }
        if (position == 2) {
            return (checkTrialsTargets(trial, mResultList.get(position - 1)))
                || checkTrialsTargets(trial, mResultList.get(position - 2));
        }

        // With the relaxed rule only the first three trials are compared with their predecessors.
        if (mIsLessDistance) {
            return false;
        }

        return (checkTrialsTargets(trial, mResultList.get(position - 1)))
                || checkTrialsTargets(trial, mResultList.get(position - 2))
                || checkTrialsTargets(trial, mResultList.get(position - 3));
    }

    private boolean checkTrialsTargets(BuildLevel trial1, BuildLevel trial2) {
        // The same trial met at another position is not counted; only different trials that share
        // a picture are duplicates.
        if (trial1.equals(trial2)) {
            return false;
        }
        return trial1.getPicture().equals(trial2.getPicture());
    }

    /**
     * One IN query over all given level ids returns their trials in a single list instead of one
     * list per level.
     */
    private ArrayList<BuildLevel> getTrialsFromLevels(ArrayList<Long> levels) {
        QueryBuilder<BuildLevel> query = mDaoSession.getBuildLevelDao()
                .queryBuilder()
                .where(BuildLevelDao.Properties.LevelId.in(levels));
        return (ArrayList<BuildLevel>) query.list();
    }


    private ArrayList<BuildLevel> getTrialsFromLevel(long level) {
        QueryBuilder<BuildLevel> query = mDaoSession.getBuildLevelDao()
                .queryBuilder()
                .where(BuildLevelDao.Properties.LevelId.eq(level));
        return (ArrayList<BuildLevel>) query.list();
    }


    /**
     * Collects the ids of LevelNamesBuild rows marked selected; their order sets the order of the
     * level lists in mTrials.
     */
    private ArrayList<Long> getSelectedLevelIds() {
        QueryBuilder<LevelNamesBuild> query = mDaoSession.getLevelNamesBuildDao()
                .queryBuilder()
                .where(LevelNamesBuildDao.Properties.Selected.eq(true));
        ArrayList<LevelNamesBuild> levelNames = (ArrayList<LevelNamesBuild>) query.list();
        ArrayList<Long> levels = new ArrayList<>();
        for (LevelNamesBuild level: levelNames) {
            levels.add(level.getId());
        }
        return levels;
    }
}
