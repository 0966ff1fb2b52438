/*
 * Runs an identify-the-picture exercise. For each trial it loads an IdentifyLevel, chooses a field
 * of images, records answers and hints through SessionUtils, and posts EventBus messages for the
 * view. Progress lives in inherited fields plus the image lists. onCreate restores these from a
 * Bundle using the keys that onSaveState writes, and onResume and prepareNextTrial either bind a
 * new trial or reload one already stored in mTrialIds. When the auto field-size setting is chosen,
 * a running streak score shrinks the field toward 2 images or grows it back to 4.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import android.content.Context;
import android.os.Bundle;

import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSReady;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageState;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintVisibility;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSaveState;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.IdentifySessionFormer;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class IdentifyGameplayPresenter extends BaseGameplayPresenter {

    public static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_IMAGES_STATE = "ARG_IMAGES_STATE";

    private static final String ARG_CURRENT_SCORE = "current_score";
    private static final String ARG_CURRENT_FIELD_SIZE = "current_field_size";
    private static final String TAG = "IdentifyGameplayPresenter";
    /**
     * Public and mutable, so other code can change it; getNextTrialDelay adds 1500 on top of this
     * value.
     */
    public static int HIGHLIGHT_DELAY = 800;
    private IdentifyLevel mCurrentTrial;
    /**
     * Streak counter: positive values count consecutive right first answers, negative values count
     * consecutive wrong ones, and it returns to 0 whenever the auto field size changes.
     */
    private int mCurrentScore = 0;
    /**
     * Starts at 4 and is reset to 4 by formTrialList at the start of each session.
     */
    private int mCurrentFieldSize = 4;
    private ArrayList<ImageState> mImageStates;
    private ArrayList<String> mImages;


    public IdentifyGameplayPresenter(Context context) {
        super();
        mContext = context;
        openDaoSession();
    }

    @Override
    public boolean isUiBlocked() {
        // In every mode other than MODE_READ, input stays blocked until a correct answer has been
        // given.
        return PrefUtils.getIdentifyModeValue(mContext) != PrefUtils.MODE_READ && !mIsCorrect;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Timber.d("onCreate: ");

        if (savedState == null) {
            prepareNewSession();
        } else {
            // These keys must match exactly, spelling included, the ones written in onSaveState,
            // or the restored values fall back to Bundle defaults.
            mTrialsCount = savedState.getInt("trials_count");
            mCurrentTrialNumber = savedState.getInt("current_trial_number");
            mRightScore = savedState.getInt("right_score");
            mWrongScore = savedState.getInt("wrong_score");
            mCurrentScore = savedState.getInt(ARG_CURRENT_SCORE);
            mCurrentFieldSize = savedState.getInt(ARG_CURRENT_FIELD_SIZE);
            mTrialIds = (HashMap<Integer, Long>) savedState.getSerializable("trials_map");
            mCurrentSessionId = savedState.getLong("current_sessiopn_id");
            mNeedSpeakFirst = savedState.getBoolean("need_speak_first");
            mImages = savedState.getStringArrayList(ARG_IMAGES);
            mImageStates = (ArrayList<ImageState>) savedState.getSerializable(ARG_IMAGES_STATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A trial number already in mTrialIds was bound before, so its saved session row is
        // reloaded instead of drawing a new set of images.
        if (!mTrialIds.containsKey(getCurrentTrialNumber())) {
            bindNewTrial();
        } else {
            bindOldTrial();
        }

        if (PrefUtils.getIdentifyModeValue(mContext) == PrefUtils.MODE_LISTEN) {
            EventBus.getDefault().post(new MessageHintVisibility(mIsHintTextVisible));
        }

        sendNewLevelMessage(mCurrentTrial, getTrialCount(), getCurrentTrialNumber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImages = null;
        mImageStates = null;
    }

    @Override
    protected void formTrialList() {
        mCurrentFieldSize = 4;
        mCurrentSessionId = SessionUtils.startNewSession(mDaoSession);
        IdentifySessionFormer former = new IdentifySessionFormer(mContext);
        mTrialsCount = former.getSessionsTrials();
        former.close();
    }

    @Override
    public LevelProperties getCurrentTrial() {
        return mCurrentTrial;
    }

    @Override
    public ArrayList<String> getTrialImages() {
        return mImages;
    }

    @Override
    public boolean isAnswered() {
        return mIsAnswered && mIsCorrect;
    }

    @Override
    public LevelProperties getTrialAtPosition(int position) {
        // Positions from 0 through mTrialsCount inclusive pass this check, and no trial object is
        // built for them here.
        if (position < 0 || position > mTrialsCount) {
            throw new ArrayIndexOutOfBoundsException("Can't get trial at position "
                + position + ". Trials count = " + mTrialsCount);
        }
        return null;
    }


    @Override
    public boolean check(Object oAnswer) {
        if (!(oAnswer instanceof String)) {
            throw new IllegalArgumentException("objAnswer is not instance of String!");
        }
        boolean res = false;
        String answer = (String) oAnswer;
        // The answer is correct only if it equals the level's target picture name.
        res = answer.equals(mCurrentTrial.getPicture());
        if (res) {
            // Only the first answer in a trial changes the right or wrong totals and the streak;
            // later attempts are recorded but not scored.
            if (!mIsAnswered) {
                mRightScore++;
                calcCurrentScore(true);
            }
            mIsCorrect = true;
            SessionUtils.updateSessionCorrectAnswer(
                    mTrialIds.get(getCurrentTrialNumber()), answer, !mIsAnswered, mDaoSession);
            // When the first answer is correct, the score is written here and again below, both
            // times with the same values.
            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId, getScoreRight(), getScoreWrong(), getAfterHint());
        } else {
            if (!mIsAnswered) {
                mWrongScore++;
                calcCurrentScore(false);
            }
            mWrongAnswers++;
            // In read mode, a wrong answer given after the hint was used reveals the hint text
            // once and records that against the trial's session row.
            if (PrefUtils.getIdentifyModeValue(mContext) == PrefUtils.MODE_READ &&
                mIsHintShowed && !mIsHintTextVisible) {
                mIsHintTextVisible = true;
                SessionUtils.updateSessionHintClicked(mTrialIds.get(getCurrentTrialNumber()),
                    mIsHintTextVisible, mDaoSession);
            }
            SessionUtils.updateSessionIncorrectAnswer(mTrialIds.get(getCurrentTrialNumber()),
                answer, mDaoSession);
        }
        if (!mIsAnswered) {
            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId, getScoreRight(), getScoreWrong(), getAfterHint());
        }
        mIsAnswered = true;
        Timber.d("check: " + !res + ", " + (mWrongAnswers == 2) + "," + mIsHintShowed);
        // The first flag is set for a wrong answer after two or more wrong attempts with no hint
        // used. The second is set only for a wrong answer given after the hint.
        sendScoredMessage(
            !res && mWrongAnswers >= 2 && !mIsHintShowed,
            mIsHintShowed ? !res : false
        );

        return res;
    }

    /**
     * Counts as answered after the hint only if the hint was shown and no non-target image has
     * been clicked. For example, a click on a wrong image before the hint makes this false.
     */
    private boolean getAfterHint() {
        for (ImageState state : mImageStates) {
            if (state.getClicked() && !state.getTarget()) return false;
        }
        return mIsHintShowed;
    }

    @Override
    public void hintClicked(boolean wrongAnswer) {
        // Taking the hint before any answer breaks a right streak in the same way a wrong answer
        // does, but it does not add to mWrongScore.
        if (!mIsAnswered) calcCurrentScore(false);

        super.hintClicked(wrongAnswer);

        if (PrefUtils.getIdentifyModeValue(mContext) == PrefUtils.MODE_BOTH) {
            // In both mode, every image except the target is recorded as foiled for this trial.
            ArrayList<String> images = mCurrentTrial.getImagesList();
            images.remove(mCurrentTrial.getPicture());
            SessionUtils.updateWrongImagesFoiled(mTrialIds.get(getCurrentTrialNumber()), images, mDaoSession);
        }
        sendScoredMessage(false, false);
    }

    @Override
    public int getHighlightDelay() {
        return HIGHLIGHT_DELAY;
    }

    @Override
    public int getNextTrialDelay() {
        return HIGHLIGHT_DELAY + 1500;
    }

    public int getAutoFieldSize() {
        return mCurrentFieldSize;
    }

    /**
     * A stored field size of 0 means automatic sizing; any other value is used directly.
     */
    private void calcFieldSize() {
        if (PrefUtils.getIdentifyFieldSize(mContext) == 0) {
            calcAutoFieldSize();
        } else {
            mCurrentFieldSize = PrefUtils.getIdentifyFieldSize(mContext);
        }
    }


    /**
     * Examples: a score of 3 with a wrong answer becomes -1, a score of -2 with a wrong answer
     * becomes -3, and a score of -1 with a right answer becomes 1.
     */
    private void calcCurrentScore(boolean right) {
        if (mCurrentScore >= 0 && right) { // add to correcrt choice
            mCurrentScore++;
        } else if (mCurrentScore <= 0 && !right) { // add to wrong choice
            mCurrentScore--;
        } else if (!right) {
            mCurrentScore = -1;
        } else {
            mCurrentScore = 1;
        }
    }

    /**
     * Runs only from calcFieldSize when a new trial is bound, so the size changes between trials
     * and never during one. For example, a score of -3 at size 4 gives size 3 and score 0.
     */
    private void calcAutoFieldSize() {

        Timber.d("getAutoFieldSize: mCurrentScore = " + mCurrentScore + ", mCurrentFieldSize = "
            + mCurrentFieldSize);
        if (mCurrentScore < -2) {
            if (mCurrentFieldSize > 2) {
                mCurrentFieldSize--;
            }
            mCurrentScore = 0;
        } else if (mCurrentScore > 2) {
            if (mCurrentFieldSize < 4) {
                mCurrentFieldSize++;
            }
            mCurrentScore = 0;
        }
    }

    /**
     * Returns 0 for an unclicked image, 1 for a clicked wrong image and 2 for the clicked target.
     */
    public int getImageState(int position) {
        ImageState state = mImageStates.get(position);
        if (!state.getClicked()) return 0;
        else {
            if (state.getTarget()) return 2;
            return 1;
        }
    }

    @Override
    protected void prepareNextTrial() {
        if (!mTrialIds.containsKey(getCurrentTrialNumber())) {
            bindNewTrial();
        } else {
            bindOldTrial();
            // A revisited trial takes its images and click states from the database, while
            // onResume keeps the lists that were restored from the Bundle.
            mImages = SessionUtils
                .getImagesForTrial(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
            mImageStates = SessionUtils
                .getImageInfosForTrial(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
        }

        if (PrefUtils.getIdentifyModeValue(mContext) == PrefUtils.MODE_LISTEN) {
            EventBus.getDefault().post(new MessageHintVisibility(mIsHintTextVisible));
        }

        sendNewLevelMessage(mCurrentTrial, getTrialCount(), getCurrentTrialNumber());
    }

    private void bindNewTrial() {
        calcFieldSize();
        // Session rows are numbered from 1, while trial numbers start at 0.
        SessionInfo session = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);
        mCurrentTrial = mDaoSession.getIdentifyLevelDao().load(session.getTrialId());

        // The trial id and field size are set on the row before upgradeSessionNewTrial stores it.
        session.initToStartState(getCurrentTrial().getId(), mCurrentFieldSize);

        mTrialIds.put(getCurrentTrialNumber(), session.getId());

        Timber.d("bindNewTrial: sessionId = " + session.getId());
        mIsHintTextVisible = false;

        SessionUtils.upgradeSessionNewTrial(session, mDaoSession);

        formImagesList();
        shuffleImages();

        mImageStates = new ArrayList<>();
        // indexOf returns the first matching position, so the stored index is accurate only while
        // the image names are distinct.
        for (String img : mImages) {
            ImageState state = SessionUtils.addImageInfo(
                img,
                mImages.indexOf(img),
                img.equals(mCurrentTrial.getPicture()),
                mTrialIds.get(getCurrentTrialNumber()),
                mDaoSession);
            mImageStates.add(state);
        }

        // A newly bound trial asks for the task to be spoken first.
        mNeedSpeakFirst = true;
    }

    private void formImagesList() {
        mImages = mCurrentTrial.getImagesList(mCurrentFieldSize);
    }

    private void shuffleImages() {
        Collections.shuffle(mImages);
        Timber.d("shuffleImages: index = " + mImages.indexOf(mCurrentTrial.getPicture())
            + ", fieldSize = " + mCurrentFieldSize);
        // Reshuffles until the target falls within the first mCurrentFieldSize positions. For
        // example, with 6 images and a size of 4, an index of 5 triggers another shuffle.
        while (mImages.indexOf(mCurrentTrial.getPicture()) > mCurrentFieldSize - 1) {
            Timber.d("shuffleImages: index = " + mImages.indexOf(mCurrentTrial.getPicture())
                + ", fieldSize = " + mCurrentFieldSize);
            Collections.shuffle(mImages);
        }
    }


    private void bindOldTrial() {
        SessionInfo session = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);
        mCurrentTrial = mDaoSession.getIdentifyLevelDao().load(session.getTrialId());

        // The field size comes from the stored image count, so a revisited trial keeps its
        // original layout even if auto sizing has changed since.
        mCurrentFieldSize = session.getImagesCount();

        mIsAnswered = session.getAnswered();
        mIsCorrect = session.getCorrect();
        mIsHintShowed = session.getHintClicked();
        mIsTaskTextHighlighted = session.getTaskTextHighlighted();
        mIsHintTextVisible = session.getHintTextVisible();
        mIsRepeated = session.getRepeatRequested();
    }

    /**
     * The first-trial flag is true only while exactly one trial has been bound.
     */
    private void sendNewLevelMessage(IdentifyLevel level, int trialsCount, int trialNumber) {
        EventBus.getDefault().post(
            new MessageNewTrial<>(level, trialsCount, trialNumber,
                mTrialIds.size() == 1,
                SessionUtils.getSessionInfo(trialNumber + 1, mDaoSession))
        );

    }

    @Override
    @Subscribe
    public void onTTSReady(MessageTTSReady message) {
        Timber.d("onTTSReady: ");
        // Binding the current trial waits until text-to-speech reports that it is ready.
        prepareNextTrial();
    }

    @Override
    @Subscribe
    public void onSaveState(MessageSaveState ev) {
        Timber.d("onSaveState: ");
        ev.getSavedState().putInt("trials_count", getTrialCount());
        ev.getSavedState().putInt("current_trial_number", getCurrentTrialNumber());
        ev.getSavedState().putInt("right_score", getScoreRight());
        ev.getSavedState().putInt("wrong_score", getScoreWrong());
        ev.getSavedState().putInt(ARG_CURRENT_SCORE, mCurrentScore);
        ev.getSavedState().putInt(ARG_CURRENT_FIELD_SIZE, mCurrentFieldSize);
        ev.getSavedState().putSerializable("trials_map", mTrialIds);
        ev.getSavedState().putLong("current_sessiopn_id", mCurrentSessionId);
        ev.getSavedState().putBoolean("need_speak_first", mNeedSpeakFirst);
        ev.getSavedState().putStringArrayList(ARG_IMAGES, mImages);
        ev.getSavedState().putSerializable(ARG_IMAGES_STATE, mImageStates);
    }

}
