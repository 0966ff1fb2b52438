/*
 * Picks pictures for a Follow trial built from a name plus adjectives. Each target gets a random
 * item matching all its required properties, and each target also gets two foils that each share
 * part of it. The same-name foil keeps the last required property and changes every other one; the
 * same-adjectives foil changes the last property and keeps the rest. In lite mode the targets come
 * from the base class's lite lookup, while foils are built the same way in both modes.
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

public class NameAdjectivesTargetGenerator extends BaseFollowTargetGenerator {

    private static final String TAG = "NameAdjectivesTargetGenerator";

    public NameAdjectivesTargetGenerator(Context context, FollowTrial trial) {
        super(context, trial);
    }

    @Override
    protected void generateTrialTargets() {

        if (isLite) {
            generateLiteTargets();
        } else {
            for (int i = 0; i < mTrial.getTargets().size(); i++) {
                String[] targetRequirments = mTrial.getTargetRequirments().get(i);
                String[] target = mTrial.getTargets().get(i);
                Timber.d("generateTrialTargets: target = " + Arrays.toString(target));

                QueryBuilder<FollowItem> query = mDaoSession.getFollowItemDao().queryBuilder();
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

            // Per target the same-name foil is added before the same-adjectives foil, so foils
            // come in pairs, and each pick is checked against every foil already added.
            generateSameNameFoils(targetRequirments, target);
            generateSameAdjectivesFoils(targetRequirments, target);
        }

    }

    /**
     * Example: requirements {color, name} and target {red, ball} give an item whose color is red
     * and whose name is not ball. At least one candidate must have a picture not already used as a
     * foil, or the redraw loop keeps going.
     */
    protected void generateSameAdjectivesFoils(String[] targetRequirments, String[] target) {
        QueryBuilder<FollowItem> query = mDaoSession.getFollowItemDao().queryBuilder();
        String property = targetRequirments[targetRequirments.length - 1];
        Property itemPropertyName = getItemPropertyName(property);

        query.where(itemPropertyName.notEq(target[targetRequirments.length - 1]));

        for (int i = 0; i < targetRequirments.length - 1; i++) {
            property = targetRequirments[i];
            itemPropertyName = getItemPropertyName(property);

            query.where(itemPropertyName.eq(target[i]));
        }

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
     * With the same example this finds a ball whose color is not red. With more than two
     * requirements every earlier property must differ, not just one of them.
     */
    protected void generateSameNameFoils(String[] targetRequirments, String[] target) {
        QueryBuilder<FollowItem> query = mDaoSession.getFollowItemDao().queryBuilder();
        String property = targetRequirments[targetRequirments.length - 1];
        Property itemPropertyName = getItemPropertyName(property);

        query.where(itemPropertyName.eq(target[targetRequirments.length - 1]));

        for (int i = 0; i < targetRequirments.length - 1; i++) {
            property = targetRequirments[i];
            itemPropertyName = getItemPropertyName(property);

            query.where(itemPropertyName.notEq(target[i]));
        }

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
     * Matches by picture string against the foils added so far, so one trial cannot show the same
     * foil picture twice.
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
