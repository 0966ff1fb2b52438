/*
 * Holds the shared state of a gameplay session: the index of the current trial, the right and
 * wrong scores, flags for the current trial, and the active-time clock. It writes to the database
 * through SessionUtils using the DaoSession that openDaoSession creates. Subclasses supply
 * formTrialList, prepareNextTrial, onSaveState, onTTSReady and isUiBlocked; startNewSession resets
 * the flags, builds the list through prepareNewSession, and then shows the first trial. The
 * presenter subscribes to EventBus when it is constructed and unsubscribes in onDestroy, and
 * meanwhile it reacts to speech repeats and button clicks.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSReady;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSaveState;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSessionSaved;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public abstract class BaseGameplayPresenter extends BasePresenter implements Gameplay {

    private static final String TAG = BaseGameplayPresenter.class.getSimpleName();

    protected static final String ARG_TRIAL_MAP = "trials_map";
    protected static final String ARG_CURRENT_TRIAL_NUMBER = "current_trial_number";
    protected static final String ARG_CURRENT_SESSION_ID = "current_sessiopn_id";
    protected static final String ARG_TRIALS_COUNT = "trials_count";
    protected static final String ARG_RIGHT_SCORE = "right_score";
    protected static final String ARG_WRONG_SCORE = "wrong_score";
    protected static final String ARG_NEED_SPEAK_FIRST = "need_speak_first";


    protected Context mContext;
    protected int mTrialsCount;
    protected int mCurrentTrialNumber;
    protected int mRightScore;
    protected int mWrongScore;
    protected boolean mIsHintTextVisible;
    /**
     * Maps a trial's position in the session to its database id, and is looked up with
     * getCurrentTrialNumber() when a repeat or a hint is recorded.
     */
    protected HashMap<Integer, Long> mTrialIds;
    protected DaoSession mDaoSession;
    protected long mCurrentSessionId;
    /**
     * Holds a start timestamp after onCreate, onResume or saveActiveTime, but a duration after
     * onFragmentPause until the next resume.
     */
    protected long mTimeElapsed;
    protected boolean mIsHintShowed = false;
    protected boolean mIsAnswered = false;
    /**
     * Ensures a speech repeat is counted only once per trial.
     */
    protected boolean mIsRepeated;
    protected int mWrongAnswers = 0;
    protected boolean mNeedSpeakFirst = true;
    protected boolean mIsCorrect;
    protected boolean mIsTaskTextHighlighted;

    protected boolean mIsOverlayShowed;

    public BaseGameplayPresenter() {
        Timber.d("BaseGameplayPresenter: constructor");
        // EventBus rejects a second registration of the same subscriber, so the check prevents
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTrialIds = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mContext = null;
        mTrialIds = null;
    }

    public abstract void onTTSReady(MessageTTSReady message);

    @Override
    public void onResume() {
        super.onResume();
        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Turns the start stamp into a duration: resumed at 1000 ms and paused at 61000 ms, it
        // saves 60000 ms.
        mTimeElapsed = System.currentTimeMillis() - mTimeElapsed;
        SessionUtils.saveActiveTime(mDaoSession, mCurrentSessionId, mTimeElapsed);
    }

    @Override
    public void onPause() {
        Timber.d("onPause: ");
    }

    @Override
    public void goToNextTrial() throws LastTrialException {

        // Valid indices run from 0 to mTrialsCount - 1; with 10 trials, index 9 throws instead of
        // advancing.
        if (mCurrentTrialNumber < mTrialsCount - 1) {
            mCurrentTrialNumber++;
            mIsAnswered = false;
            mIsHintShowed = false;
            mWrongAnswers = 0;
            bindOverlayShowed();
            mIsHintTextVisible = false;
            mIsTaskTextHighlighted = false;
            mIsRepeated = false;
            mNeedSpeakFirst = true;
            mIsCorrect = false;
            // Every per-trial flag is reset before prepareNextTrial, so the subclass builds the
            // trial from fresh state.
            prepareNextTrial();
        } else {
            throw new LastTrialException("Can't get next trial. Trials count = " + mTrialsCount +
                    ", next trial index = " + mCurrentTrialNumber);
        }
    }

    @Override
    public void goToPrevTrial() throws LastTrialException {
        if (mCurrentTrialNumber > 0) {
            mCurrentTrialNumber--;
            mIsHintShowed = false;
            // A trial reached by going back counts as answered, so a hint on it does not add a
            // wrong score; the hint text, highlight and correctness flags are kept.
            mIsAnswered = true;
            mWrongAnswers = 0;
            bindOverlayShowed();
            mIsRepeated = false;
            mNeedSpeakFirst = true;
            prepareNextTrial();
        } else {
            throw new LastTrialException("Can't get previous trial. Trials count = " + mTrialsCount +
                    ", previous trial index = " + mCurrentTrialNumber);
        }
    }

    /**
     * Overridable hook called on both next and previous moves; the base version only clears the
     * overlay flag.
     */
    protected void bindOverlayShowed() {
        mIsOverlayShowed = false;
    }

    public abstract void onSaveState(MessageSaveState messageSaveState);

    protected abstract void prepareNextTrial();

    protected abstract void formTrialList();


    @Override
    public boolean isNeedSpeakFirst() {
        return mNeedSpeakFirst;
    }

    @Override
    public void setNeedSpeakFirst(boolean needSpeakFirst) {
        this.mNeedSpeakFirst = needSpeakFirst;
    }

    @Override
    public int getTrialCount() {
        return mTrialsCount;
    }

    @Override
    public int getCurrentTrialNumber() {
        return mCurrentTrialNumber;
    }

    @Override
    public int getScoreRight() {
        return mRightScore;
    }

    @Override
    public int getWrongAnswers() {
        return mWrongAnswers;
    }


    @Override
    public int getScoreWrong() {
        return mWrongScore;
    }

    @Override
    public boolean isOverlayShowed() {
        return mIsOverlayShowed;
    }

    @Override
    public void setOverlayShowed(boolean overlayShowed) {
        mIsOverlayShowed = overlayShowed;
    }

    @Override
    public boolean isHintTextVisible() {
        return mIsHintTextVisible;
    }

    @Override
    public boolean isTaskTextHighlighted() {
        return mIsTaskTextHighlighted;
    }


    @Override
    public int getHighlightDelay() {
        return HIGHLIGHT_DELAY;
    }

    @Override
    public int getNextTrialDelay() {
        return NEXT_TRIAL_DELAY;
    }


    public abstract boolean isUiBlocked();

    protected void openDaoSession() {
        // Needs mContext to be set, and replaces any existing session with a new one over the
        // readable database.
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        DaoMaster daoMaster = new DaoMaster(databaseHelper.getReadableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    private void sendMessageSessionSaved() {
        EventBus.getDefault().post(new MessageSessionSaved(mDaoSession));
    }

    @Subscribe
    public void onTTSSpeak(MessageSpeechTextEvent messageSpeakInstructions) {
        // A repeat is counted once per trial; mIsRepeated is reset by trial moves and by
        // startNewSession.
        if (messageSpeakInstructions.isRepeat() && !mIsRepeated) {
            SessionUtils.increaseSessionRepeat(mDaoSession, mTrialIds.get(getCurrentTrialNumber()), mCurrentSessionId);
            mIsRepeated = true;
        }

    }

    @Subscribe
    public void onClickEvent(MessageOnClick buttonClickEvent) {
        // Only the "send_email" button tag posts the session; other clicks are ignored.
        if (buttonClickEvent.getButtonTag().equals("send_email")) {
            sendMessageSessionSaved();
        }
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public void saveActiveTime() {
        // The time since the last resume or save is added to the active time once; the session end
        // only gets its stamp. The count restarts, so a later save adds only the time after this one.
        SessionUtils.saveActiveTime(mDaoSession, mCurrentSessionId, System.currentTimeMillis() - mTimeElapsed);
        SessionUtils.saveSessionEnd(mDaoSession, mCurrentSessionId, 0);
        mTimeElapsed = System.currentTimeMillis();
    }


    protected void prepareNewSession() {
        Timber.d("prepareNewSession:");
        // A fresh map is created before formTrialList, so the ids filled in belong only to the new
        // session.
        mTrialIds = new HashMap<>();
        // Form the trial list.
        formTrialList();


        mCurrentTrialNumber = 0;
        mWrongScore = 0;
        mRightScore = 0;
        mIsHintTextVisible = false;


    }


    @Override
    public void startNewSession() {
        // Resets the same per-trial flags as a forward move, then builds the session and shows
        // trial 0, in that order.
        mIsAnswered = false;
        mIsHintShowed = false;
        mWrongAnswers = 0;
        mIsOverlayShowed = false;
        mIsHintTextVisible = false;
        mIsTaskTextHighlighted = false;
        mIsRepeated = false;
        mNeedSpeakFirst = true;
        mIsCorrect = false;
        prepareNewSession();
        prepareNextTrial();

    }

    @Override
    public void hintClicked(boolean hintShowed) {
        // The first hint on an unanswered trial counts as one wrong answer; later hints on that
        // trial still update the database but leave the score alone.
        mIsHintShowed = true;
        if (!mIsAnswered) {
            mWrongScore++;
            mIsAnswered = true;
        }

        SessionUtils.updateSessionHintClicked(mTrialIds.get(getCurrentTrialNumber()), hintShowed, mDaoSession);
    }

    /**
     * Posts at once and carries the highlight request that ReadBottomBarFragment checks.
     */
    protected void sendScoredMessage(boolean isRightAnsver, boolean retryAfterHint, boolean highlightWords) {
        EventBus.getDefault().post(new MessageScored(isRightAnsver, retryAfterHint, highlightWords));
    }

    protected void sendScoredMessage(boolean isRightAnsver, boolean retryAfterHint) {
        // Posts after the highlight delay on the calling thread's looper, so this score arrives
        // after any highlighting has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageScored(isRightAnsver, retryAfterHint));
            }
        }, getHighlightDelay());
    }

    public String getScoring() {
        if (! PrefUtils.isShowScore()) {
            return "";
        }
        // With 3 right and 1 wrong this gives "3/4 (75%)"; with score display off it returns an
        // empty string.
        return mRightScore + "/" + (mRightScore + mWrongScore) + " (" + getPercentage() + "%)";
    }

    private int getPercentage() {
        // Integer division truncates, so 2 of 3 gives 66; a zero total returns 0 instead of
        // dividing.
        return mRightScore + mWrongScore == 0 ? 0 : mRightScore * 100 / (mRightScore + mWrongScore);
    }
}
