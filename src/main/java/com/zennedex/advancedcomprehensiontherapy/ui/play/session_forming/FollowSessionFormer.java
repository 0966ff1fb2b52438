package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevelDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTarget;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTrialInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator.BaseFollowTrialGenerator;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator.TrialGeneratorFactory;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;

import lannotra.therapylib.TherapyApplication;

import timber.log.Timber;

import static com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils.PRESENTATION_ORDER_FOLLOW;
import static com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils.isRandomOrder;

/**
 * Builds a session from the selected follow levels. Trials come from per-level generators, and
 * their targets are saved alongside.
 */
public class FollowSessionFormer extends BaseSessionFormer {
    private static final String TAG = "FollowSessionFormer";
    private ArrayList<FollowTrial> mResultsList;
    private ArrayList<ArrayList<FollowLevel>> mLevels;
    private ArrayList<ArrayList<FollowTrial>> mTrials;
    private ArrayList<Long> mSelectedLevels;
    private TrialGeneratorFactory mGeneratorFactory;

    public FollowSessionFormer(Context context) {
        super(context);
        // Created after super() so mDaoSession is already open.
        this.mGeneratorFactory = new TrialGeneratorFactory(mDaoSession, mContext);
    }


    @Override
    public int getSessionsTrials() {
        //generate trials
        Timber.d("getSessionsTrials: generation start");
        mLevels = new ArrayList<>();
        //get saved levels which selected
        mSelectedLevels = getSelectedLevelIds();
        //make ArrayList of levels lists
        for (Long levelId : mSelectedLevels) {
            ArrayList<FollowLevel> levelTrials = getTrialsFromLevel(levelId);
            mLevels.add(levelTrials);
        }
        //generate trials for each level
        generateTrials();
        //Make a order of trials or shuffle them
        generateTrialsInOrder();

        //save trials to db
        saveTrials(mResultsList);
        Timber.d("getSessionsTrials: generation end");
        return mResultsList.size();
    }

    @Override
    protected void saveTrials(ArrayList<? extends LevelProperties> trials) {
        Timber.d("saveTrials: save start");
        mDaoSession.getFollowTrialInfoDao().deleteAll();
        mDaoSession.getFollowTargetDao().deleteAll();
        //delete levels info about session
        mDaoSession.getSessionInfoDao().deleteAll();

        //initialize var for trials saving
        ArrayList<SessionInfo> infos = new ArrayList<>();
        ArrayList<FollowTrialInfo> trialInfos = new ArrayList<>();
        ArrayList<FollowTarget> targetsInfo = new ArrayList<>();

        //save every trial and targets of each trial
        for (int i = 0; i < trials.size(); i++) {
            //make new object with level info
            SessionInfo info = new SessionInfo();
            //ids start from 1
            info.setTrialId((long)(i + 1));
            //set level of the trial
            info.setLevelId(trials.get(i).getLevelId());
            //add created object to the list
            infos.add(info);

            //add trials to the list
            trialInfos.add(new FollowTrialInfo((FollowTrial)trials.get(i)));

            //add targets for every trial
            addTargets((FollowTrial) trials.get(i), i + 1, targetsInfo);


        }
        //save trials
        mDaoSession.getFollowTrialInfoDao().insertInTx(trialInfos);

        //save levels
        mDaoSession.getSessionInfoDao().insertInTx(infos);

        //save targets
        mDaoSession.getFollowTargetDao().insertInTx(targetsInfo);


        Timber.d("saveTrials: save end");
    }

    /**
     * Targets and requirements are read as parallel lists by index. Requirements must be at least
     * as long as targets.
     */
    private void addTargets(FollowTrial trial, int trialId, ArrayList<FollowTarget> targetsInfo) {
        for (int i = 0; i < trial.getTargets().size(); i++) {
            targetsInfo.add(new FollowTarget((long) trialId, trial.getTargets().get(i), trial.getTargetRequirments().get(i)));
        }
    }

    //create lists of trials for each level
    private void generateTrials() {
        mTrials = new ArrayList<>();
        int trialsCount;
        // Lite uses the size of the first selected level, so at least one level must be selected.
        if (isLite) {
            trialsCount = mLevels.get(0).size();
        } else {
            trialsCount = PrefUtils.getFollowNumberOfTrials(mContext);
        }

        // Only logged. 7 trials over 3 levels rounds 2.33 to 2.
        int trialPerLevel = Math.round(trialsCount / (float) mLevels.size());
        // Never below 1, so every level asks its generator for at least one trial even when levels
        // outnumber trials.
        int perLevel = trialsCount / mSelectedLevels.size();
        if (perLevel < 1) {
            perLevel = 1;
        }
        Timber.d("generateTrials: generation trialPerLevel = " + trialPerLevel);
        //collects trials for each level into the list
        for (int i=0; i < mLevels.size(); i++) {
            ArrayList<FollowLevel> levelTrials = mLevels.get(i);
            int itemsPerLevel = perLevel;

            //first level gets extra trials in the full version
            if (i == 0 && !isLite) {
                // At i == 0 mTrials is still empty, so this adds the whole trialsCount. With 7
                // trials over 3 levels, the first level asks for 9 and the others for 2. The
                // pickers still take only count in total.
                itemsPerLevel += (trialsCount - (mTrials.size() * perLevel));
            }

            //uses class to concrete level
            BaseFollowTrialGenerator generator = mGeneratorFactory.getTrialGenerator(levelTrials);
            //fill trials list for each level
            mTrials.add(generator.getTrials(itemsPerLevel));

        }
    }

    //shuffle trials based on user settings
    private void generateTrialsInOrder() {
        mResultsList = new ArrayList<>();
        //if need shuffle:
        //lite: shuffle levels trials
        //full: shuffle levels
        if (isRandomOrder(mContext, PRESENTATION_ORDER_FOLLOW)) {
            // Shuffling happens before picking, so random mode reads from the shuffled order.
            Collections.shuffle(isLite? mTrials.get(0) : mTrials);
        }

        //depends on user preferences combines trials in ordered or random way
        if (isRandomOrder(mContext, PRESENTATION_ORDER_FOLLOW)) {
            mResultsList = getTrialsRandom();
        } else {
            mResultsList = getTrialsSequential();
        }
    }


    /**
     * Takes count trials level by level. Each level wraps to its start when it has fewer trials
     * than its share.
     */
    private ArrayList<FollowTrial> getTrialsSequential() {
        //set count of trials to create
        ArrayList<FollowTrial> list = new ArrayList<>();
        int count;
        if (isLite) {
            count = mTrials.get(0).size();
        } else {
            count = PrefUtils.getFollowNumberOfTrials(mContext);
        }

        //set count of trials per level
        int perLevel = count / mSelectedLevels.size();

        //count of levels left for adding extra trial. For example if you need 7 trials from 3 levels
        //count of trials per level is 2. and extra trial need to be added to one level
        int levelsLeft = count % mSelectedLevels.size();

        //example for 7 trials 3 levels: levelsLeft = 1 and the first level gets an extra trial
        for (ArrayList<FollowTrial> levelTrials : mTrials) {
            int itemsPerLevel = perLevel;
            if (levelsLeft > 0) {
                itemsPerLevel++;
            }

            for (int i = 0; i < itemsPerLevel; i++) {
                //if it needed - positions start throw zero again.
                list.add(levelTrials.get(getPositionForList(levelTrials, i)));
            }
            levelsLeft--;
        }

        return list;
    }


    private ArrayList<FollowTrial> getTrialsRandom() {
        //set count of trials to create
        ArrayList<FollowTrial> list = new ArrayList<>();
        // Same total as the sequential path: the first level's generated size in lite, otherwise
        // the preference.
        int count = isLite ? mTrials.get(0).size() : PrefUtils.getFollowNumberOfTrials(mContext);

        //takes one trial from every level until the list reaches the total count
        for (int i = 0; list.size() < count; i++) {
            // Round-robin over levels, one position per pass. The last pass may stop partway.
            addOneTrialFromAllLevels(list, i);
        }
        return list;
    }

    private void addOneTrialFromAllLevels(ArrayList<FollowTrial> list, int position) {
        // Recomputed on every pass so the list stops exactly at count.
        int count = isLite ? mTrials.get(0).size() : PrefUtils.getFollowNumberOfTrials(mContext);
        for (ArrayList<FollowTrial> levelTrials: mTrials) {
            if (list.size() >= count) {
                return;
            }
            list.add(levelTrials.get(getPositionForList(levelTrials, position)));
        }
    }

    //if position number >= then level then position starts from 0 to count
    private int getPositionForList(ArrayList<FollowTrial> levelTrials, int i) {
        // Always wraps: size 3, i = 4 gives 1. An empty level yields 0, which its get() cannot
        // satisfy.
        int size = levelTrials.size();
        //cycle positions of trials
        return (i % ((size == 0) ? 1 : size));
    }

    //get ids of levels from db which are selected for that session
    private ArrayList<Long> getSelectedLevelIds() {
        QueryBuilder<LevelNamesFollow> levels = mDaoSession.getLevelNamesFollowDao().queryBuilder()
                .where(LevelNamesFollowDao.Properties.Selected.eq(true));
        // When the colorblind preference is on, levels with Colorblind set to true are left out.
        if (PrefUtils.isColorblind(TherapyApplication.getInstance())) {
            levels.where(LevelNamesFollowDao.Properties.Colorblind.eq(false));
        }
        ArrayList<LevelNamesFollow> levelNames = (ArrayList<LevelNamesFollow>) levels.list();

        ArrayList<Long> levelIds = new ArrayList<>();
        for (LevelNamesFollow name: levelNames) {
            levelIds.add(name.getId());
        }

        return levelIds;
    }

    //get list of trials from db
    private ArrayList<FollowLevel> getTrialsFromLevel(long level) {
        QueryBuilder<FollowLevel> query = mDaoSession.getFollowLevelDao()
                .queryBuilder()
                .where(FollowLevelDao.Properties.LevelId.eq(level));
        // The same colorblind filter applied to the individual trials of the level.
        if (PrefUtils.isColorblind(mContext)) {
            query.where(FollowLevelDao.Properties.Colorblind.eq(false));
        }
        return (ArrayList<FollowLevel>) query.list();
    }
}
