/*
 * Turns follow levels into a requested number of trials. getTrials first parses each level's
 * instruction into bracketed target requirements and then walks the levels round-robin, building
 * one FollowTrial per step. For each requirement, the subclass's getTargetDescriptionForParam
 * supplies the values, which are written into the description. A trial whose targets the subclass
 * reports as duplicates is discarded and built again, and mTrial and mResultTrials are the state
 * the subclass reads meanwhile.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

@SuppressWarnings("All")
public abstract class BaseFollowTrialGenerator {
    private static final String TAG = "BaseFollowTrialGenerator";


    private final static String TARGET_REGEX = "\\[[^\\]]*\\]";
    private final static String TARGET_PARAM_REGEX = "\\|";

    protected DaoSession mDaoSession;
    protected Context mContext;
    /**
     * Evaluates to true as written, so each isLite check here takes the lite branch.
     */
    protected static boolean isLite = "lite".toLowerCase().contains("lite");
    protected ArrayList<FollowLevel> mLevels;
    protected FollowTrial mTrial;
    protected int trialsCount;
    protected ArrayList<FollowTrial> mResultTrials;


    public BaseFollowTrialGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        this.mLevels = levels;
        this.mDaoSession = daoSession;
        this.mContext = context;

    }


    public ArrayList<FollowTrial> getTrials(int i) {
        this.trialsCount = i;
        mResultTrials = new ArrayList<>();
        formLevelsTargetsRequirments();
        formTrials();

        return mResultTrials;
    }


    //Fill list for every level in depends of how much target items need
    protected void formLevelsTargetsRequirments() {
        for (FollowLevel level : mLevels) {
            level.setTargetRequirments(getLevelTargetRequirement(level));
        }
    }


    //Fill list of target string for each level target
    protected ArrayList<String[]> getLevelTargetRequirement(FollowLevel level) {

        Timber.d("getTrials: level = " + level.toString());


        ArrayList<String[]> targets = new ArrayList<>();

        // Brackets stay in the match, so "[color|name]" splits into "[color" and "name]", and an
        // exact comparison with "color" would fail.
        Matcher m = Pattern.compile(TARGET_REGEX).matcher(level.getInstruction());

        while (m.find()) {
            targets.add(m.group().split(TARGET_PARAM_REGEX));
        }


        return targets;
    }


    protected void formTrials() {

        for (int i = 0; i < trialsCount; i++) {

            if (!isLite) {

                //every time then levels sequence replays again, shuffle levels, for random sequence
                if (mLevels.size() > 1 && (i % mLevels.size() == 0)) {
                    Collections.shuffle(mLevels);
                }


                FollowLevel currentLevel = mLevels.get(i % mLevels.size());
                addNextTrial(i, currentLevel);
            } else {

                //for lite version no need to shuffle
                FollowLevel currentLevel = mLevels.get(i % mLevels.size());
                addNextTrial(i, currentLevel);
            }
        }

    }

    protected void addNextTrial(int i, FollowLevel currentLevel) {

        boolean isNeedToCreateNewTrial = true;

        // Each retry starts a fresh FollowTrial with the same index, and only a change in the
        // subclass's state, such as a shuffle, makes the next attempt differ.
        while (isNeedToCreateNewTrial) {
            mTrial = new FollowTrial(currentLevel);
            formTrial(i);
            isNeedToCreateNewTrial = hasDuplicateTargets(mTrial);
        }

        mResultTrials.add(mTrial);
    }

    protected abstract boolean hasDuplicateTargets(FollowTrial mTrial);


    protected void formTrial(int i) {
        int targetParamCounter = 0;

        for (String[] param : mTrial.getTargetRequirments()) {
            String[] values;

            if (!isLite) {
                // The running index gives every target a distinct number across the session: with
                // two requirements, trial 3 uses 6 and 7, while the lite branch restarts at 0 and
                // 1 in each trial.
                values = getTargetDescriptionForParam((i * mTrial.getTargetRequirments().size()) + targetParamCounter, param);
            } else {
                values = getTargetDescriptionForParam(targetParamCounter, param);
            }

            mTrial.addTarget(values);

            // Swaps the first matching placeholder in the description for the chosen values, so a
            // repeated placeholder gets each target in turn.
            mTrial.setDescription(mTrial.getDescription().replaceFirst(Pattern.quote(getStringForSearch(param)), Matcher.quoteReplacement(getStringForReplace(values))));

            targetParamCounter++;
        }
    }



    protected String getStringForSearch(String[] array) {
        StringBuilder requirmentString = new StringBuilder();
        for (String param : array) {
            requirmentString.append(param).append("|");
        }

        // Rebuilds the placeholder text: "[color" and "name]" give "[color|name]" once the
        // trailing pipe is removed.
        return requirmentString.deleteCharAt(requirmentString.length() - 1).toString();
    }


    protected String getStringForReplace(String[] array) {
        StringBuilder targetString = new StringBuilder();

        targetString.append("|");
        for (String value : array) {
            targetString.append(value).append("| ");
        }

        // For "red" and "ball" this gives "|red| ball|", with the last call removing only the
        // trailing space.
        return targetString.deleteCharAt(targetString.length() - 1).toString();
    }


    protected abstract String[] getTargetDescriptionForParam(int i, String[] param);
}
