/*
 * A mutable tally of right, wrong and right-after-hint trial counts, starting at zero and only
 * ever increasing.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

public class TrialScore {

    private int mRight;
    private int mWrong;
    private int mRightAfterHint;

    public TrialScore() {
        mRight = 0; mWrong = 0; mRightAfterHint = 0;
    }

    public int getRight() {
        return mRight;
    }

    public int getWrong() {
        return mWrong;
    }

    public int getRightAfterHint() {
        return mRightAfterHint;
    }

    /**
     * Each call adds to exactly one of right or wrong, so their sum is the number of trials
     * scored.
     */
    public void incrementScore(boolean isCorrect) {
        if (isCorrect) {
            ++mRight;
        } else {
            ++mWrong;
        }
    }

    /**
     * Counted independently of incrementScore, so a single trial can add to both.
     */
    public void incrementRightAfterHint() {
        ++mRightAfterHint;
    }

    @Override
    public String toString() {
        return "TrialScore{" +
                "mRight=" + mRight +
                ", mWrong=" + mWrong +
                ", mRightAfterHint=" + mRightAfterHint +
                '}';
    }
}
