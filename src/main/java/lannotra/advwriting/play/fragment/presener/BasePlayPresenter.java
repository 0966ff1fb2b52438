/*
 * Drives a sequence of trials. It keeps a zero-based current trial index, the trial count and the
 * correct and incorrect scores, and tells the views what to show by posting EventBus messages for
 * progress, moves, recordings, scores and going home. The constructor restores saved state and
 * binds the first trial; onNext and onPrev change the index and onMove rebinds. One MediaPlayer
 * and one Handler are shared across trials: they are stopped or cleared on moves, pauses, home and
 * settings messages, and released in onDestroy. Subclasses fill in the abstract resource,
 * recording-prefix and time-saving methods, and may override init, shouldOverlayCheck and
 * startGuidedFlow.
 */
package lannotra.advwriting.play.fragment.presener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.play.message.MessageBindProgress;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.advwriting.play.message.MessageMove;
import lannotra.advwriting.play.message.MessageRecordings;
import lannotra.advwriting.play.message.MessageScore;
import lannotra.advwriting.play.message.MessageTryAgain;
import lannotra.advwriting.util.AnimationHelper;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public abstract class BasePlayPresenter extends BasePresenter {

    public static final String ARG_CURRENT_TRIAL = "ARG_CURRENT_TRIAL";
    public static final String ARG_CORRECT = "ARG_CORRECT";
    public static final String ARG_INCORRECT = "ARG_INCORRECT";
    protected static final long DELAY_SHOW_KEYBOARD = 400;
    protected static final long DELAY_GUIDED_FLOW = 500;
    public static final String ACTION_CORRECT = "correct";
    /**
     * Zero-based. It is sent to recordings as a one-based number and compared with mTrialCount - 1
     * to find the last trial.
     */
    protected long mCurrentTrialNum = 0;
    protected long mStartTime;
    protected boolean isFlowMustStarted;
    protected boolean isCheckOverlayShow;
    protected int mTrialCount;
    MediaPlayer mPlayer;
    protected DaoSession mDaoSession;
    protected View mPrevBtn;
    protected int mCorrectScore = 0;
    protected int mIncorrectScore = 0;
    protected boolean isTablet;
    protected Handler mHandler;
    protected AnimationHelper animationHelper;

    public BasePlayPresenter(Bundle savedInstanceState) {
        isTablet = TherapyApplication.getInstance().getResources().getBoolean(R.bool.tablet_screen);
        // init runs before the player, DAO session and handler exist and before saved scores are
        // restored, so an override must not use those fields.
        init(savedInstanceState);

        if (savedInstanceState != null) {
            mCurrentTrialNum = savedInstanceState.getLong(ARG_CURRENT_TRIAL, 0);
            mCorrectScore = savedInstanceState.getInt(ARG_CORRECT);
            mIncorrectScore = savedInstanceState.getInt(ARG_INCORRECT);
        }

        mPlayer = new MediaPlayer();
        mDaoSession = DaoSessionInstance.getInstance().getDaoSession();
        mHandler = new Handler();
        animationHelper = new AnimationHelper();
        // Binding here posts progress and recordings using whatever mTrialCount holds after init,
        // before any view has been bound.
        bindTrial();

        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));
    }

    protected void init(Bundle savedInstanceState) {
    }

    public void playSound(Uri uri) {
        try {
            Timber.d(uri.toString());
            // reset returns the shared player to its idle state, so a new data source can be set
            // even after an earlier sound. prepare is synchronous; on an IOException the sound is
            // skipped and start is never reached.
            mPlayer.reset();
            mPlayer.setDataSource(TherapyApplication.getInstance(), uri);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mPlayer.start();
    }

    public void bindViews(View view) {
        mPrevBtn = view.findViewById(R.id.action_prev);
    }

    public void onNext() {
        // While a subclass asks for a check, the overlay is shown instead and the index stays put;
        // isCheckOverlayShow records that it was shown.
        if (shouldOverlayCheck()) {
            isCheckOverlayShow = true;
            EventBus.getDefault().post(new MessageShowOverlay());
            return;
        }
        // With 5 trials the last index is 4: at index 4 the presenter posts MessageHome, and at
        // index 3 it moves to 4. With a count of 0 the limit is -1, so the first call goes home.
        if (mCurrentTrialNum >= mTrialCount - 1) {
            EventBus.getDefault().post(new MessageHome());
        } else {
            mCurrentTrialNum++;
            onMove();
        }
    }

    protected boolean shouldOverlayCheck() {
        return false;
    }

    public abstract int getUpgradeBackground();

    public abstract int getYesRes();

    public abstract int getNoRes();

    public void onMove() {
        // Dropping pending handler callbacks keeps delayed work scheduled for the old trial from
        // firing on the new one.
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.stop();
        bindTrial();
        EventBus.getDefault().post(new MessageMove());
        // mPrevBtn is null until bindViews runs. The back button is hidden on the first trial,
        // where onPrev would do nothing.
        if (mPrevBtn != null) {
            mPrevBtn.setVisibility(mCurrentTrialNum == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void onPrev() {
        if (mCurrentTrialNum <= 0) return;
        mCurrentTrialNum--;
        onMove();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_CURRENT_TRIAL, mCurrentTrialNum);
        outState.putInt(ARG_CORRECT, mCorrectScore);
        outState.putInt(ARG_INCORRECT, mIncorrectScore);
    }

    @Override
    public void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();

        EventBus.getDefault().post(new MessageBindProgress(mCurrentTrialNum, mTrialCount));
        // Unlike onMove, this uses mPrevBtn without a null check, so bindViews must run before the
        // first resume.
        mPrevBtn.setVisibility(mCurrentTrialNum == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    protected void updateTrial() {
    }

    public void bindTrial() {
        postProgress();
        mStartTime = System.currentTimeMillis();
        // The trial number is sent one-based, so index 0 becomes "1".
        EventBus.getDefault().post(new MessageRecordings(getRecordingPrefix(), String.valueOf(mCurrentTrialNum + 1)));
    }

    @Subscribe
    public void onHome(MessageHome messageHome) {
        stopPlayer();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        stopPlayer();
        saveActiveTime();
        Timber.d("onFragmentPause");
        // Once unregistered, the subscriber methods below receive nothing until the presenter is
        // registered again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageHome(MessageHome message) {
        // Also clears pending callbacks, which onHome does not, so nothing scheduled runs after
        // going home.
        mHandler.removeCallbacksAndMessages(null);
        stopPlayer();
    }

    protected abstract void saveActiveTime();

    protected abstract String getRecordingPrefix();

    /**
     * Each call inserts a new PlayActions row with the given play id, text and type; no check for
     * an existing row is made.
     */
    protected void insertAction(String buffer, long playUid, int type) {
        PlayActions action = new PlayActions();
        action.setPlay_id(playUid);
        action.setAction(buffer);
        action.setActionType(type);
        mDaoSession.getPlayActionsDao().insert(action);
    }

    public void startGuidedFlow() {
        stopPlayer();
        // Clearing the flag makes later overlay hides skip startGuidedFlow until the flag is set
        // again.
        isFlowMustStarted = false;
        Timber.d("startGuidedFlow");
    }

    public void stopPlayer() {
        // Removing the completion listener keeps a callback attached for an earlier sound from
        // running later.
        mPlayer.setOnCompletionListener(null);
        mPlayer.stop();
    }

    @Override
    public void onDestroy() {
        animationHelper.onDestroy();
        // After this the player, DAO session and handler are null, so no other method may be
        // called on the presenter.
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        mDaoSession = null;
        // Callbacks are removed before the handler reference is dropped; otherwise queued work
        // could still run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Subscribe
    public void onSettingsPlay(MessageSettingsPlay messageSettingsPlay) {
        stopPlayer();
    }

    @Subscribe
    public void onOverlayHide(MessageHideOverlay message) {
        // The guided flow starts on overlay hide only when isFlowMustStarted has been set.
        if (!isFlowMustStarted) {
            return;
        }

        startGuidedFlow();
    }

    @Subscribe
    public void onTryAgain(MessageTryAgain messageTryAgain) {
        SessionUtil.clearSession(mDaoSession);
    }

    public void postProgress() {
        EventBus.getDefault().post(new MessageBindProgress(mCurrentTrialNum, mTrialCount));
    }

    public boolean isCheckShowed() {
        return isCheckOverlayShow;
    }

    public void setCheckShowed(boolean IsCheckShowed) {
        this.isCheckOverlayShow = IsCheckShowed;
    }
}
