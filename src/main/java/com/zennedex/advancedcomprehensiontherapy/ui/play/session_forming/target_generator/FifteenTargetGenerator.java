/*
 * Picks pictures for a Fifteen Follow trial. Each target gets a random item matching all its
 * required properties, and then each target gets one foil that keeps the target's last property
 * but takes its first property from another target. In lite mode the targets come from the base
 * class's lite level lookup. getTargets and getTargetRequirments are read as parallel lists, so
 * entry i of both describes the same target.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import timber.log.Timber;

public class FifteenTargetGenerator extends BaseFollowTargetGenerator {

    private static final String TAG = "FifteenTargetGenerator";
    private ArrayList<Integer> outedTargets = new ArrayList<>();

    public FifteenTargetGenerator(Context context, FollowTrial trial) {
        super(context, trial);
    }

    @Override
    protected void generateTrialTargets() {
        if (isLite) {
            generateLiteTargets();
        } else {
            for (int i = 0; i < mTrial.getTargets().size(); i++) {
                QueryBuilder<FollowItem> query;
                String[] targetRequirments = mTrial.getTargetRequirments().get(i);
                String[] target = mTrial.getTargets().get(i);
                Timber.d("generateTrialTargets: target = " + Arrays.toString(target));
                query = mDaoSession.getFollowItemDao().queryBuilder();

                // Requirement j names the column, and target value j is the value that column must
                // equal.
                for (int j = 0; j < targetRequirments.length; j++) {
                    String requirment = targetRequirments[j];
                    Property itemPropertyName = getItemPropertyName(requirment);

                    query.where(itemPropertyName.eq(target[j]));
                }
                Timber.d("generateTrialTargets: " + query.list().size());
                ArrayList<FollowItem> list = (ArrayList<FollowItem>) query.list();
                Collections.shuffle(list);
                int intKey = new Random().nextInt(list.size());
                mTrial.addTargetPicture(list.get(intKey).getPicture());
            }
        }
    }

    @Override
    protected void generateTrialFoils() {
        for (int i = 0; i < mTrial.getTargets().size(); i++) {
            String[] targetRequirments = mTrial.getTargetRequirments().get(i);
            String[] target = mTrial.getTargets().get(i);
            Timber.d("generateTrialTargets: target = " + Arrays.toString(target));

            generateSameNameFoils(targetRequirments, target, i);
        }
    }

    /**
     * Queries items whose last required property equals this target's and whose first required
     * property equals the first value of the target four places on, wrapping around. With five
     * targets, target 0 borrows from target 4 and target 1 from target 0; with four, each target
     * borrows from itself. It redraws while the picked picture is already a foil, so at least one
     * candidate must be unused.
     */
    protected void generateSameNameFoils(String[] targetRequirments, String[] target, int targetIndex) {
        QueryBuilder<FollowItem> query = mDaoSession.getFollowItemDao().queryBuilder();
        String property = targetRequirments[targetRequirments.length - 1];
        Property itemPropertyName = getItemPropertyName(property);

        query.where(itemPropertyName.eq(target[targetRequirments.length - 1]));
        int index = (targetIndex + 4) % mTrial.getTargets().size();
        property = targetRequirments[0];
        itemPropertyName = getItemPropertyName(property);

        query.where(itemPropertyName.eq(mTrial.getTargets().get(index)[0]));

        Timber.d("generateTrialTargets: " + query.list().size());
        ArrayList<FollowItem> list = (ArrayList<FollowItem>) query.list();
        int intKey = new Random().nextInt(list.size());

        while (isSameAsFoils(list.get(intKey))) {
            Collections.shuffle(list);
            intKey = new Random().nextInt(list.size());
        }

        mTrial.addFoilPicture(list.get(intKey).getPicture());
    }

    /**
     * Compares by picture string against the foils added so far in this trial.
     */
    protected boolean isSameAsFoils(FollowItem followItem) {
        for (String foil : mTrial.getTargetFoils()) {
            if (foil.equals(followItem.getPicture())) {
                return true;
            }
        }
        return false;
    }
}
