/*
 * Base for choosing a Follow trial's pictures. A subclass is built with a FollowTrial, and
 * generateTrialPictures clears the trial's picture lists, asks the subclass for target pictures
 * and then for foil pictures, and closes the database. Subclasses query FollowItem rows through
 * the shared mDaoSession and use getItemPropertyName to turn requirement strings into columns. In
 * lite mode the FollowLiteLevel rows are loaded at construction and indexed by level number minus
 * one.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItemDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLiteLevel;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

public abstract class BaseFollowTargetGenerator {

    protected static boolean isLite = "lite".toLowerCase().contains("lite");
    protected FollowTrial mTrial;
    private Context mContext;
    /**
     * All lite level rows in loadAll order, where level number n reads entry n - 1.
     */
    protected ArrayList<FollowLiteLevel> mLiteLevels;
    private DatabaseHelper mHelper;
    protected DaoSession mDaoSession;

    public BaseFollowTargetGenerator(Context context, FollowTrial trial) {
        mContext = context;
        mTrial = trial;

        openDaoSession();

        if (isLite) {
            mLiteLevels = (ArrayList<FollowLiteLevel>) mDaoSession.getFollowLiteLevelDao().loadAll();
        }

    }

    private void openDaoSession() {
        mHelper = new DatabaseHelper(mContext);
        // The generators only run queries through this session, so a readable database is enough.
        mDaoSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();
    }

    public FollowTrial generateTrialPictures() {

        mTrial.setTargetPictures(new ArrayList<String>());
        mTrial.setTargetFoils(new ArrayList<String>());
        // Targets come before foils because the subclass foil steps depend on state the target
        // step sets, such as the conditional generator's used-name list.
        generateTrialTargets();
        generateTrialFoils();
        // Each generator serves one trial, so its database is closed once the pictures are chosen.
        mHelper.close();
        return mTrial;
    }

    protected abstract void generateTrialTargets();

    protected abstract void generateTrialFoils();

    /**
     * For each target index i, looks up one item by the lite level's name and color for i, plus
     * its shading and size unless the target group is "all". The first match supplies the picture,
     * so at least one row must match.
     */
    protected void generateLiteTargets() {
        QueryBuilder<FollowItem> query;
        for (int i = 0; i < mTrial.getTargets().size(); i++) {
            query = mDaoSession.getFollowItemDao().queryBuilder()
                    .where(FollowItemDao.Properties.Name.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getNameForTarget(i)))
                    .where(FollowItemDao.Properties.Color.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getColorForTarget(i)));
            if (!mTrial.getTargetGroup().equals("all")) {
                query.where(FollowItemDao.Properties.Shading.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getShadingForTarget(i)))
                        .where(FollowItemDao.Properties.Size.eq(mLiteLevels.get(mTrial.getLevelNumber().intValue() - 1).getSizeForTarget(i)));
            }
            ArrayList<FollowItem> target = (ArrayList<FollowItem>) query.list();
            mTrial.addTargetPicture(target.get(0).getPicture());
        }
    }

    /**
     * Matches by substring in the order name, color, size, shading, so the first hit wins. A
     * string that matches none throws IllegalArgumentException.
     */
    protected Property getItemPropertyName(String propertyName) {
        if (propertyName.contains("name")) {
            return FollowItemDao.Properties.Name;
        }
        if (propertyName.contains("color")) {
            return FollowItemDao.Properties.Color;
        }
        if (propertyName.contains("size")) {
            return FollowItemDao.Properties.Size;
        }

        if (propertyName.contains("shading")) {
            return FollowItemDao.Properties.Shading;
        }

        throw new IllegalArgumentException("No such property with name " + propertyName + " in entity FollowItem");
    }
}
