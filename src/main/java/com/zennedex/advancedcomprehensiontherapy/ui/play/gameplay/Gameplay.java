/*
 * Sets the contract between the play screen and a gameplay presenter: scoring, moving between
 * trials, checking answers, hint and overlay state, and the timing of highlights and trial
 * changes.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;

import java.util.ArrayList;

public interface Gameplay {
    int FIRST_TTS_DELAY = 250;
    int HIGHLIGHT_DELAY = 1000;
    /**
     * Derived from HIGHLIGHT_DELAY: the after-error delay is 1000 + 200 = 1200 and the next-trial
     * delay is 1000 + 500 = 1500.
     */
    int AFTER_ERROR_DELAY = HIGHLIGHT_DELAY + 200;
    int NEXT_TRIAL_DELAY = HIGHLIGHT_DELAY + 500;

    int getScoreRight();

    int getScoreWrong();

    void startNewSession();

    LevelProperties getCurrentTrial();

    ArrayList<String> getTrialImages();

    int getTrialCount();

    int getCurrentTrialNumber();

    LevelProperties getTrialAtPosition(int trialPosition);

    void goToNextTrial() throws LastTrialException;

    void goToPrevTrial() throws LastTrialException;

    /**
     * The answer's type depends on the presenter, for example a picture filename in the follow
     * presenter.
     */
    boolean check(Object objAnswer);

    boolean isNeedSpeakFirst();

    void setNeedSpeakFirst(boolean need);

    boolean isTaskTextHighlighted();


    boolean isOverlayShowed();

    void setOverlayShowed(boolean showed);

    int getWrongAnswers();

    boolean isAnswered();

    void hintClicked(boolean visible);

    boolean isHintTextVisible();

    int getNextTrialDelay();

    int getHighlightDelay();
}
