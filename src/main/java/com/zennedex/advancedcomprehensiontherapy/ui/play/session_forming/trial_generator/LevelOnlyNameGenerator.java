/*
 * Draws one object name per target from a name list that is read on first use and reshuffled
 * whenever the index wraps to zero, and rejects any parameter set whose first entry lacks "name".
 * hasDuplicateTargets compares every pair of targets and reshuffles the list when two match, so a
 * retry draws new names.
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

import timber.log.Timber;

public class LevelOnlyNameGenerator extends BaseFollowTrialGenerator {
    private static final String TAG = LevelOnlyNameGenerator.class.getSimpleName();

    public LevelOnlyNameGenerator(ArrayList<FollowLevel> levels, DaoSession daoSession, Context context) {
        super(levels, daoSession, context);
    }

    @Override
    protected String[] getTargetDescriptionForParam(int i, String[] param) {
        // Only the first entry of param is checked and used; any further entries are ignored.
        String desc = param[0];
        if (desc.contains("name")) {
            if (mParamsValuesList == null) {
                mParamsValuesList = FollowItemsDatabaseHelper.getParamsList(FollowItemsDatabaseHelper.OBJECT_NAMES);
            }
            int index = i;
            // With five names, i = 7 reads index 2, while i = 10 wraps to index 0 and reshuffles
            // the list first.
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

    private ArrayList<String> mParamsValuesList;

    @Override
    protected boolean hasDuplicateTargets(FollowTrial generatedTargets) {
        // An empty target set counts as a duplicate.
        if (generatedTargets.getTargets().size() == 0) return true;
        // Checks each pair once, e.g. three targets give (0,1), (0,2) and (1,2), and stops at the
        // first match.
        for (int i = 0; i < generatedTargets.getTargets().size() - 1; i++) {
            for (int j = i + 1; j < generatedTargets.getTargets().size(); j++) {
                if (Arrays.equals(generatedTargets.getTargets().get(i), generatedTargets.getTargets().get(j))) {
                    Timber.d("hasDuplicateTargets: shuffle");
                    Collections.shuffle(mParamsValuesList);
                    return true;
                }
            }
        }
        return false;
    }
}
