/*
 * Builds trials whose targets combine an object name with a color, fills the chosen values into
 * the trial description, and gives each trial a random true or false condition. formTrial walks
 * the trial's target requirements, gets values for each from getTargetDescriptionForParam, and
 * rewrites the description as it goes. Names and colors come from two lists that are read once
 * from the item database and then reshuffled in place each time the draw index starts a new pass
 * over them. hasDuplicateTargets rejects empty or repeating target sets and reshuffles both lists
 * so the next attempt draws different values.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.trial_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.FollowItemsDatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import timber.log.Timber;

public class LevelConditionalGenerator extends BaseFollowTrialGenerator {
    private static final String TAG = LevelConditionalGenerator.class.getSimpleName();
    /**
     * Loaded lazily together with mColorsList on first use and then shuffled in place, so every
     * trial from this generator shares one current order.
     */
    private ArrayList<String> mNamesList;
    private ArrayList<String> mColorsList;

    public LevelConditionalGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
    }


    /**
     * Guards initParanmValuesLists so the database lists are read only once per generator.
     */
    private boolean isListsInited;

    @Override
    protected void formTrial(int levelNumber) {
        int currTarget = 0;
        for (String[] param : mTrial.getTargetRequirments()) {
            // In lite mode the index is just the target position; otherwise it is offset per
            // level, e.g. four requirements at level 2, target 1 gives 4 * 2 + 1 = 9, so each
            // level draws from a different stretch of the lists.
            int index = isLite ? currTarget : mTrial.getTargetRequirments().size() * levelNumber + currTarget;
            String[] target = getTargetDescriptionForParam(index, param);
            mTrial.addTarget(target);
            // Replaces the text built from the parameter set with the text built from the chosen
            // values, so the description names the actual targets.
            mTrial.setDescription(mTrial.getDescription().replace(getStringForSearch(param), getStringForReplace(target)));
            // When the first target's first value ends in "s", every " is " in the description
            // becomes " are ", not just the first.
            if (currTarget == 0 && target[0].endsWith("s")) {
                mTrial.setDescription(mTrial.getDescription().replace(" is ", " are "));
            }
            currTarget++;
            Timber.d("formTrial: " + mTrial);
        }
        mTrial.setCondition(getCondition());
    }

    @Override
    protected String[] getTargetDescriptionForParam(int i, String[] param) {
        checkParamListCorrect(param);
        initParanmValuesLists();
        // Must come after initParanmValuesLists, because checkCurrentIndex reads the sizes of both
        // lists.
        checkCurrentIndex(i);
        return getTargetDescription(param, i);
    }

    private boolean getCondition() {
        return new Random().nextBoolean();
    }

    private boolean checkParamListCorrect(String[] param) {
        for (String string : param) {
            if (!isParametersCorrect(string)) {
                throw new IllegalArgumentException("cant find matching target fot level " + mLevels + " and param " + string);
            }
        }
        return true;
    }

    /**
     * Shading and size pass this check, but getParamValue throws for them, so only name and color
     * parameters produce values.
     */
    private boolean isParametersCorrect(String string) {
        return string.contains("color")
                || string.contains("shading")
                || string.contains("size")
                || string.contains("name");
    }

    private void initParanmValuesLists() {
        if (isListsInited) return;
        mNamesList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.OBJECT_NAMES);
        mColorsList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.COLORS);
        isListsInited = true;
    }

    private void checkCurrentIndex(int i) {
        // Shuffles at the start of each pass over a list: with five colors, i = 0, 5 and 10 each
        // reshuffle the colors before that draw.
        if ((i % mColorsList.size()) == 0) {
            Collections.shuffle(mColorsList);
            Timber.d("getTargetDescriptionForParam: shuffle colors i = " + i);
        }
        if ((i % mNamesList.size()) == 0) {
            Collections.shuffle(mNamesList);
            Timber.d("getTargetDescriptionForParam: shuffle names i = " + i);
        }
    }

    private void shuffleLists() {
        Collections.shuffle(mColorsList);
        Collections.shuffle(mNamesList);
    }

    private String[] getTargetDescription(String[] param, int i) {
        String[] t = new String[param.length];
        for (int j = 0; j < param.length; j++) {
            t[j] = getParamValue(param[j], i);
        }
        return t;
    }


    /**
     * Wraps the index into the list, e.g. six names and index 9 read element 3.
     */
    private String getParamValue(String string, int currentIndex) {
        if (string.contains("name")) {
            return mNamesList.get(currentIndex % mNamesList.size());
        } else if (string.contains("color")) {
            return mColorsList.get(currentIndex % mColorsList.size());
        } else {
            throw new IllegalArgumentException("cant find target values for level " + mLevels + " and param " + string);
        }
    }

    @Override
    protected boolean hasDuplicateTargets(FollowTrial generatedTarget) {
        if (generatedTarget.getTargets().size() == 0) return true;
        if (Arrays.equals(generatedTarget.getTargets().get(0), generatedTarget.getTargets().get(2))) {
            shuffleLists();
            return true;
        } else if (Arrays.equals(generatedTarget.getTargets().get(0), generatedTarget.getTargets().get(3))) {
            shuffleLists();
            return true;
        } else if (Arrays.equals(generatedTarget.getTargets().get(2), generatedTarget.getTargets().get(3))) {
            shuffleLists();
            return true;
        }
        return false;
    }
}
