/*
 * Judges a conditional follow trial. The first target picture is the hypothesis, and the trial's
 * condition flag picks the second or third picture as the right answer. One touch decides the
 * trial, so it always reports ended, with target number zero.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

public class ConditionalChecker extends BaseFollowChecker {

    private static final String TAG = "ConditionalChecker";
    private boolean needFade;

    public ConditionalChecker(FollowTrial trial, int index) {
        super(trial);
    }

    public ConditionalChecker(FollowTrial trial) {
        super(trial);
    }

    @Override
    public boolean check(String targetGroup) {
        // A picture outside the targets is wrong and faded. Touching the hypothesis is wrong but
        // left unfaded. Any other target is faded, and it is right only when it equals the chosen
        // answer.
        boolean result = true;
        //Check is player touch right object
        if (!mTrial.getTargetPictures().contains(targetGroup)) {
            needFade = true;
            result = false;
        } else if (targetGroup.equals(getHypothesisObject())) { //No need to fade, this is no mistake
            needFade = false;
            result = false;
        } else {
            needFade = true;
            return targetGroup.equals(getRightAnswer());
        }
        return result;
    }

    private String getHypothesisObject() {
        return mTrial.getTargetPictures().get(0);
    }

    private String getRightAnswer() {
        // True selects index 1 and false selects index 2, so the target list needs at least three
        // pictures here.
        if (mTrial.getCondition()) {
            return mTrial.getTargetPictures().get(1);
        } else {
            return mTrial.getTargetPictures().get(2);
        }
    }

    @Override
    public boolean isNeedFade() {
        return needFade;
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
