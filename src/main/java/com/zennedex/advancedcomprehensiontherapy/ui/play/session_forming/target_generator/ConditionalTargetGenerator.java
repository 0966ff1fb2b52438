/*
 * Picks pictures for a conditional Follow trial. The first target has a color that does or does
 * not match the given color, depending on the trial's condition; the remaining targets are chosen
 * by name, and then the foils. mUsedNames collects each chosen name so that later targets and
 * foils come from other names. generateTrialTargets must run before generateTrialFoils because
 * generateHypothesisTarget creates mUsedNames.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItemDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Random;

import timber.log.Timber;

public class ConditionalTargetGenerator extends BaseFollowTargetGenerator {

    private static final String TAG = "ConditionalTargetGenerator";
    private ArrayList<String> mUsedNames;

    public ConditionalTargetGenerator(Context context, FollowTrial trial) {
        super(context, trial);
    }

    @Override
    protected void generateTrialTargets() {
        generateHypothesisTarget();
        generateTargets();
    }

    private void generateHypothesisTarget() {
        // Target entry 0 supplies the name and entry 1 the color to test, each read from the first
        // element of its array.
        String name = ((String[]) mTrial.getTargets().get(0))[0];
        String color = ((String[]) mTrial.getTargets().get(1))[0];
        mUsedNames = new ArrayList<>();
        mUsedNames.add(name);
        QueryBuilder<FollowItem> query = mDaoSession.getFollowItemDao().queryBuilder()
                .where(FollowItemDao.Properties.Name.eq(name));

        ArrayList<FollowItem> list;
        // A true condition picks an item of that name in the given color, and false picks one of
        // that name in any other color. The list must not be empty, as nextInt(0) throws.
        if (mTrial.getCondition()) {
            list = (ArrayList<FollowItem>) query.where(FollowItemDao.Properties.Color.eq(color)).list();
        } else {
            list = (ArrayList<FollowItem>) query.where(FollowItemDao.Properties.Color.notEq(color)).list();
        }
        int randomIndex = new Random().nextInt(list.size());

        mTrial.addTargetPicture(list.get(randomIndex).getPicture());
    }

    private void generateTargets() {
        // The lite path takes the level row's first name and color for the second picture and uses
        // the first match. It then takes a random item named by target entry 3.
        if (isLite) {
            Timber.d("generateTargets: 1 query params eq = {" + mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getName1()
                    + ", " + mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getColor1()
                    + "}, notEq = {" + mUsedNames.get(0) + "}");
            // notIn drops names already used, so a level name equal to the hypothesis name returns
            // no rows.
            QueryBuilder<FollowItem> query1 = mDaoSession.getFollowItemDao().queryBuilder()
                    .where(FollowItemDao.Properties.Name.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getName1()))
                    .where(FollowItemDao.Properties.Color.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getColor1()))
                    .where(FollowItemDao.Properties.Name.notIn(mUsedNames));
            if (query1.list().isEmpty()) {
                Timber.d("generateTargets: 1 list is empty");
            }
            ArrayList<FollowItem> target = (ArrayList<FollowItem>) query1.list();
            mTrial.addTargetPicture(target.get(0).getPicture());
            mUsedNames.add(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getName1());
            String name = ((String[]) mTrial.getTargets().get(3))[0];

            Timber.d("generateTargets: 2 query params: eq = {" + name
                    + "}, noteq = {"
                    + mUsedNames.get(0) + ", "
                    + mUsedNames.get(1) + "}");

            QueryBuilder<FollowItem> query2 = mDaoSession.getFollowItemDao().queryBuilder()
                    .where(FollowItemDao.Properties.Name.eq(name))
                    .where(FollowItemDao.Properties.Name.notIn(mUsedNames));
            if (query2.list().isEmpty()) {
                Timber.d("generateTargets: 2 list is empty");
            }

            ArrayList<FollowItem> list = (ArrayList<FollowItem>) query2.list();
            int intKey = new Random().nextInt(list.size());
            mTrial.addTargetPicture(list.get(intKey).getPicture());
            mUsedNames.add(name);
        } else {
            // Outside lite mode each target from entry 2 on adds a random item of its own name. A
            // name already in mUsedNames returns no rows.
            for (int i = 2; i < mTrial.getTargets().size(); i++) {
                String name = ((String[]) mTrial.getTargets().get(i))[0];
                ArrayList<FollowItem> list = (ArrayList<FollowItem>) mDaoSession.getFollowItemDao().queryBuilder()
                        .where(FollowItemDao.Properties.Name.eq(name))
                        .where(FollowItemDao.Properties.Name.notIn(mUsedNames))
                        .list();

                int intKey = new Random().nextInt(list.size());
                mTrial.addTargetPicture(list.get(intKey).getPicture());
                mUsedNames.add(name);
            }
        }
    }

    @Override
    protected void generateTrialFoils() {
        // Adds getFoilsCount() + 1 foils, each with a name not yet used. Recording each foil's
        // name keeps foils from sharing a name with each other or with any target.
        for (int i = 0; i < mTrial.getFoilsCount() + 1; i++) {
            ArrayList<FollowItem> list = (ArrayList<FollowItem>) mDaoSession.getFollowItemDao().queryBuilder()
                    .where(FollowItemDao.Properties.Name.notIn(mUsedNames))
                    .list();
            int intKey = new Random().nextInt(list.size());
            mTrial.addFoilPicture(list.get(intKey).getPicture());
            mUsedNames.add(list.get(intKey).getName());
        }
    }
}
