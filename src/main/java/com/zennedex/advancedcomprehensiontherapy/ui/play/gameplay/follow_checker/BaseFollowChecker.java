/*
 * Defines how each picture touch in a follow trial is judged: whether it was right, whether to
 * fade, when the trial ends, and the current target count.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

public abstract class BaseFollowChecker {
    protected FollowTrial mTrial;

    public BaseFollowChecker(FollowTrial trial) {
        mTrial = trial;
    }

    public abstract boolean check(String targetGroup);

    public abstract boolean isNeedFade();

    public abstract boolean isTrialEnded();

    public abstract int targetNumber();
}
