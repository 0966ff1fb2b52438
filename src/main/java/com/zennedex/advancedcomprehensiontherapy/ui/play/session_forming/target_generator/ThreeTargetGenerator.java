/*
 * Adds one extra foil after the name-and-adjective generator's foils: an item that differs from
 * the first target on every parameter of the first requirement.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import timber.log.Timber;

@SuppressWarnings("All")
public class ThreeTargetGenerator extends NameAdjectivesTargetGenerator {
    private static final String TAG = "ThreeTargetGenerator";


    public ThreeTargetGenerator(Context context,  FollowTrial trial) {
        super(context, trial);

    }

    /**
     * The parent's foils are added first, so the extra pick is checked against them.
     */
    protected void generateTrialFoils() {
        super.generateTrialFoils();
        generateDifferentFoil();

    }

    private void generateDifferentFoil() {
        String [] requirment = mTrial.getTargetRequirments().get(0);
        String [] target = mTrial.getTargets().get(0);
        ArrayList<FollowItem> itemsList;


        QueryBuilder<FollowItem> queryBuilder = mDaoSession.getFollowItemDao().queryBuilder();

        // Each where call adds a condition joined by AND, so with a requirement of two parameters
        // a candidate must differ from the target in both.
        for (int i = 0; i < requirment.length; i++) {
            queryBuilder.where(getItemPropertyName(requirment[i]).notEq(target[i]));
        }

        Timber.d("generateTrialTargets: " + queryBuilder.list().size());
        itemsList = (ArrayList<FollowItem>) queryBuilder.list();
        Random r = new Random();
        int randInt = r.nextInt(itemsList.size());
        // Redraws until the pick is not already a foil, which needs at least one item outside the
        // foils.
        while (isSameAsFoils(itemsList.get(randInt))) {
            Collections.shuffle(itemsList);
            randInt = r.nextInt(itemsList.size());
        }

        mTrial.addFoilPicture(itemsList.get(randInt).getPicture());
    }




}
