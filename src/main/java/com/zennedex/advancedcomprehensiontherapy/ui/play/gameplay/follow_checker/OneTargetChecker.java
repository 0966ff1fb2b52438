/*
 * Judges a trial where touching any one of the target pictures is enough. A touch is right exactly
 * when the picture is in the target list, the touch always fades, and the trial ends after it.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

public class OneTargetChecker extends BaseFollowChecker {
    private static final String TAG = "OneTargetChecker";

    public OneTargetChecker(FollowTrial trial) {
        super(trial);
    }

    @Override
    public boolean check(String targetGroup) {
        return mTrial.getTargetPictures().contains(targetGroup);
    }

    @Override
    public boolean isNeedFade() {
        return true;
    }

    @Override
    public boolean isTrialEnded() {
        return true;
    }

    @Override
    public int targetNumber() {
        return 0;
    }
}
