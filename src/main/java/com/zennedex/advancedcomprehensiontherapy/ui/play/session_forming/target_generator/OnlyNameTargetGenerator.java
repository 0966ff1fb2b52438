/*
 * Picks a picture for each target and each foil of a follow trial by querying follow items on the
 * first requirement parameter. Each target gets one random item whose value equals that target's
 * first value. Foil candidates must differ from the first target. A list is reshuffled until its
 * head matches no target value and no foil already stored on the trial.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

@SuppressWarnings("All")
public class OnlyNameTargetGenerator extends BaseFollowTargetGenerator {

    public OnlyNameTargetGenerator(Context context, FollowTrial trial) {
        super(context, trial);
    }

    protected void generateTrialTargets() {
        if (isLite) {
            generateLiteTargets();
            return;
        }

        // Targets and target requirements are read at the same index, so the two lists must be the
        // same length; only the first entry of each pair is queried.
        for (int i = 0; i < mTrial.getTargets().size(); i++) {
            String [] requirment = mTrial.getTargetRequirments().get(i);
            String [] target = mTrial.getTargets().get(i);

            WhereCondition whereCond = getItemPropertyName(requirment[0]).eq(target[0]);
            ArrayList<FollowItem> itemsList = (ArrayList<FollowItem>) mDaoSession.getFollowItemDao().queryBuilder().where(whereCond).list();
            Collections.shuffle(itemsList);

            Random r = new Random();
            // The query must return at least one item, since nextInt throws on a bound of zero.
            int randInt = r.nextInt(itemsList.size());

            mTrial.addTargetPicture(itemsList.get(randInt).getPicture());
        }
    }



    protected void generateTrialFoils() {

        String [] requirment = mTrial.getTargetRequirments().get(0);
        String [] target = mTrial.getTargets().get(0);

        WhereCondition whereCond = getItemPropertyName(requirment[0]).notEq(target[0]);
        ArrayList<FollowItem> itemsList = (ArrayList<FollowItem>) mDaoSession.getFollowItemDao().queryBuilder().where(whereCond).list();

        Collections.shuffle(itemsList);
        for (int i = 0; i < mTrial.getFoilsCount(); i++) {

            boolean isSameAsTargets = isSameAsTargets(requirment[0], itemsList.get(0));
            boolean isSameAsFoils = isSameAsFoils(requirment[0], itemsList.get(0));

            // Only the list's head is tested, and the loop ends once shuffling brings a qualifying
            // item to the front, so at least one such item must exist.
            while (isSameAsTargets || isSameAsFoils) {
                Collections.shuffle(itemsList);

                isSameAsTargets = isSameAsTargets(requirment[0], itemsList.get(0));
                isSameAsFoils = isSameAsFoils(requirment[0], itemsList.get(0));
            }


            mTrial.addFoilPicture(itemsList.get(0).getPicture());
            Collections.shuffle(itemsList);
        }
    }

    protected boolean isSameAsTargets(String param, FollowItem item) {
        for (String[] target: mTrial.getTargets()) {
            if (target[0].equals(item.getValueByParam(param))) return true;
        }
        return false;
    }

    protected  boolean isSameAsFoils(String param, FollowItem item) {
        for (String foil: mTrial.getTargetFoils()) {
            // A substring test: a value found anywhere inside a stored foil string counts as a
            // match.
            if (foil.contains(item.getValueByParam(param))) return true;
        }
        return false;
    }


}
