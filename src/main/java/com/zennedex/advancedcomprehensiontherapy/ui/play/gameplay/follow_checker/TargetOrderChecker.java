/*
 * Judges a trial whose target pictures must be touched in a set order. It counts correct touches
 * in nextTargetIndex, and the trial ends when that count equals the trial's answer count.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

public class TargetOrderChecker extends BaseFollowChecker {
    private static final String TAG = "TargetOrderChecker";

    /**
     * Index for next target that player need to pick
     */
    private int nextTargetIndex;

    private boolean needFade;

    public TargetOrderChecker(FollowTrial trial) {
        super(trial);
        nextTargetIndex = 0;
    }

    public TargetOrderChecker(FollowTrial trial, int nextTargetIndex) {
        super(trial);
        this.nextTargetIndex = nextTargetIndex;
    }

    @Override
    public boolean check(String targetGroup) {
        boolean result;
        //Check is player touch right object
        if (!mTrial.getTargetPictures().contains(targetGroup)) {
            needFade = true;
            result = false;
        } else {
            // A touch on a target is never faded. Only an in-order touch advances the index, so
            // touching a target too early leaves the count unchanged.
            result = isInOrder(targetGroup);
            needFade = false;
            if (result) nextTargetIndex++;
        }
        return result;
    }

    private boolean isInOrder(String targetGroup) {
        // Compares the picture's order rank with the current index. For example, with ranks
        // {0,1,2} and index 1, pictures ranked 0 and 1 are accepted and the picture ranked 2 is
        // not.
        int pictureId = mTrial.getTargetPictures().indexOf(targetGroup);
        return mTrial.getTargetsOrder()[pictureId] <= nextTargetIndex;
    }

    @Override
    public boolean isNeedFade() {
        return needFade;
    }

    @Override
    public int targetNumber() {
        return nextTargetIndex;
    }

    @Override
    public boolean isTrialEnded() {
        return nextTargetIndex == mTrial.getAnswers();
    }
}
