/*
 * Announces a new trial with the trial object (any LevelProperties subtype), the total trial
 * count, the current trial number, a session-start flag and session info. Subscribers such as the
 * bottom bars read the display text through getTextTrialTask, which breaks FollowTrial tasks after
 * their first period.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;

public class MessageNewTrial<T extends LevelProperties> {

    private T mTrial;
    private int mTrialsCount;
    private int mCurrentTrialNumber;
    private boolean mSessionStart;
    private SessionInfo info;

    public MessageNewTrial(T mTrial, int mTrialsCount, int mCurrentTrialNumber, boolean mSessionStart, SessionInfo info) {
        this.mTrial = mTrial;
        this.mTrialsCount = mTrialsCount;
        this.mCurrentTrialNumber = mCurrentTrialNumber;
        this.mSessionStart = mSessionStart;
        this.info = info;
    }

    public T getTrial() {
        return mTrial;
    }

    public String getTrialTask() {
        return mTrial.getTrialTask();
    }

    public String getTextTrialTask() {
        StringBuilder builder = new StringBuilder(getTrialTask());
        if (mTrial instanceof FollowTrial) {
            // Breaks only when the first period is neither at index 0 nor the last character; e.g.
            // "Touch the cup. Then the pen." becomes "Touch the cup.\nThen the pen.", while "Touch
            // the cup." stays unchanged.
            if (builder.indexOf(".") > 0 && builder.indexOf(".") != (builder.length() - 1)) {
                builder.insert(builder.indexOf(".") + 1, "\n");
            }
        }
        return builder.toString();
    }

    public int getTrialsCount() {
        return mTrialsCount;
    }

    /**
     * The bottom bars treat 0 as the first trial and hide the previous button for it.
     */
    public int getCurrentTrialNumber() {
        return mCurrentTrialNumber;
    }

    public boolean isSessionStart() {
        return mSessionStart;
    }

    public SessionInfo getSessionInfo() {
        return info;
    }
}
