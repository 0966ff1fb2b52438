/*
 * Builds targets and foils as the name-only generator does, but judges a foil candidate as a
 * repeat by its picture rather than by a parameter value.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

@SuppressWarnings("All")
public class OnlyAdjectivesTargetGenerator extends OnlyNameTargetGenerator {
    public OnlyAdjectivesTargetGenerator(Context context, FollowTrial trial) {
        super(context, trial);
    }


    /**
     * Ignores param and tests exact picture equality against each stored foil.
     */
    protected  boolean isSameAsFoils(String param, FollowItem item) {

        for (String foil : mTrial.getTargetFoils()) {

            if (foil.equals(item.getPicture())) return true;
        }
        return false;
    }
}
