/*
 * Runs one session of picture-choice "follow" trials: it starts or restores the session, builds
 * each trial, checks each picked picture and records scores and choices through SessionUtils and
 * the DAO session. mTrialIds, mapping trial number to session row id, is the shared state that
 * picks the path: a number with no entry goes through bindNewTrial, which generates, shuffles and
 * stores pictures, while a known number goes through bindOldTrial, which reloads the trial and its
 * answer progress. onCreate must run before onResume or prepareNextTrial, because it creates the
 * target generator factory and fills or restores the session fields. Results reach the UI only as
 * EventBus messages.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import android.content.Context;
import android.os.Bundle;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSReady;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTrialInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageState;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintVisibility;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSaveState;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker.BaseFollowChecker;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker.FollowCheckerFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.FollowSessionFormer;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.target_generator.TargetGeneratorFactory;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class FollowGameplayPresenter extends BaseGameplayPresenter {

    public static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String TAG = "FollowGameplayPresenter";
    private static final String ARG_IMAGES_STATE = "ARG_IMAGES_STATE";
    /**
     * Picture filenames of the current trial: target pictures first, then foils, then shuffled, so
     * list order is the on-screen order.
     */
    private ArrayList<String> mImages;
    /**
     * One ImageState per entry of mImages, built in the same order, holding its position, target
     * flag and clicked flag.
     */
    private ArrayList<ImageState> mImageStates;
    private FollowTrial mCurrentTrial;
    private TargetGeneratorFactory mGeneratorFactory;
    /**
     * Rebuilt for every trial; it tracks which target comes next and when the trial is complete.
     */
    private BaseFollowChecker mChecker;
    /**
     * Static and not final, so changing it changes both getHighlightDelay and getNextTrialDelay
     * for every instance.
     */
    public static int HIGHLIGHT_DELAY = 200;

    public FollowGameplayPresenter(Context ctx) {
        this.mContext = ctx;
        // The DAO session must be open before any SessionUtils or DAO call in this class.
        openDaoSession();
    }

    public BaseFollowChecker getChecker() {
        return mChecker;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without onCreate having created the factory, so the close is guarded.
        if (mGeneratorFactory != null) {
            mGeneratorFactory.close();
        }
        mImages = null;
        mImageStates = null;
    }

    @Override
    protected void formTrialList() {
        Timber.d("formTrialList: ");
        // Creates a new session record and keeps its id; the former supplies the trial count and
        // is closed at once after use.
        mCurrentSessionId = SessionUtils.startNewSession(mDaoSession);
        FollowSessionFormer former = new FollowSessionFormer(mContext);
        mTrialsCount = former.getSessionsTrials();
        former.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGeneratorFactory = new TargetGeneratorFactory(mContext);
        // A null bundle means a fresh start; otherwise every field is read back under the keys
        // onSaveState writes, so both sides must change together.
        if (savedInstanceState == null) {
            prepareNewSession();
        } else {
            mTrialsCount = savedInstanceState.getInt("trials_count");
            mCurrentTrialNumber = savedInstanceState.getInt("current_trial_number");
            mRightScore = savedInstanceState.getInt("right_score");
            mWrongScore = savedInstanceState.getInt("wrong_score");
            mTrialIds = (HashMap<Integer, Long>) savedInstanceState.getSerializable("trials_map");
            mCurrentSessionId = savedInstanceState.getLong("current_sessiopn_id");
            mNeedSpeakFirst = savedInstanceState.getBoolean("need_speak_first");
            mImages = savedInstanceState.getStringArrayList(ARG_IMAGES);
            // Only the pictures and their states come from the bundle; the trial object itself is
            // rebuilt from the database in onResume.
            mImageStates = (ArrayList<ImageState>) savedInstanceState.
                    getSerializable(ARG_IMAGES_STATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a restore, the current number is already in mTrialIds, so bindOldTrial reloads the
        // trial, and the non-target images are re-added as foils so later hint handling can see
        // them.
        if (!mTrialIds.containsKey(getCurrentTrialNumber())) {
            bindNewTrial();
        } else {
            bindOldTrial();
            for (ImageState img : mImageStates) {
                if (!img.getTarget()) {
                    mCurrentTrial.getTargetFoils().add(img.getFilename());
                }
            }
        }
        // Hint visibility is posted only in listen mode.
        if (PrefUtils.getFollowModeValue(mContext) == PrefUtils.MODE_LISTEN) {
            EventBus.getDefault().post(new MessageHintVisibility(mIsHintTextVisible));
        }
        sendNewLevelMessage(mCurrentTrial, getTrialCount(), getCurrentTrialNumber());
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public boolean isUiBlocked() {
        // In every mode except read, input stays blocked until the trial has been solved
        // correctly.
        return PrefUtils.getFollowModeValue(mContext) != PrefUtils.MODE_READ && !mIsCorrect;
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
        // True only when the trial has been answered and the answer was correct.
        return mIsAnswered && mIsCorrect;
    }

    @Override
    public LevelProperties getTrialAtPosition(int position) {
        if (position < 0 || position > mTrialsCount) {
            throw new ArrayIndexOutOfBoundsException("Can't get trial at position " +
                    mCurrentTrialNumber + ". Trials count = " + mTrialsCount);
        }
        return null;
    }

    @Override
    public boolean check(Object objAnswer) {
        // Answers are picture filenames; any other type is rejected before the checker sees it.
        if (!(objAnswer instanceof String)) {
            throw new IllegalArgumentException("objAnswer is not instance of String!");
        }
        String answer = (String) objAnswer;
        Timber.d("check: " + answer);
        // The checker keeps the progress through multi-target trials, so a correct pick may leave
        // the trial still open.
        boolean result = getChecker().check(answer);
        if (result) {
            SessionUtils.updateSessionCorrectAnswer(
                    mTrialIds.get(getCurrentTrialNumber()), answer,
                    getChecker().targetNumber(), mDaoSession);
            // The right score rises only when no earlier pick in this trial was scored. For
            // example, a wrong pick followed by the correct one gives wrong score +1 and right
            // score +0, yet mIsCorrect still becomes true.
            if (getChecker().isTrialEnded()) {
                if (!mIsAnswered) {
                    mRightScore++;
                    sendScoredMessage(false, mIsHintShowed, false);
                    mIsAnswered = true;
                }
                SessionUtils.updateSessionCorrectTrial(mTrialIds.get(getCurrentTrialNumber()),
                        mCurrentSessionId, getAfterHint(), mDaoSession);
                mIsCorrect = true;
            }
            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId,
                    getScoreRight(), getScoreWrong());
        } else {
            // Only the first scored pick of a trial counts toward the wrong score, while
            // mWrongAnswers counts every miss.
            if (!mIsAnswered) {
                mWrongScore++;
            }
            mWrongAnswers++;
            // In read mode, the first miss after the hint was shown reveals the hint text and
            // records that in the session row.
            if (PrefUtils.getFollowModeValue(mContext) == PrefUtils.MODE_READ
                    && mIsHintShowed && !mIsHintTextVisible) {
                mIsHintTextVisible = true;
                SessionUtils.updateSessionHintClicked(mTrialIds.get(getCurrentTrialNumber()),
                        mIsHintTextVisible, mDaoSession);
            }
            // The first flag is set from the second miss onward while no hint is shown, and the
            // third flag only on the first miss. For example, a second miss without a hint sends
            // (true, false, false).
            sendScoredMessage(mWrongAnswers >= 2
                            && !mIsHintShowed, mIsHintShowed,
                    mWrongAnswers == 1);
            SessionUtils.updateSessionIncorrectAnswer(mTrialIds.get(getCurrentTrialNumber()),
                    answer, mChecker.isNeedFade(), mDaoSession);
            mIsAnswered = true;
        }
        // The wrong branch always sets mIsAnswered first, so this runs only after a correct pick
        // that leaves the trial open before anything was scored.
        if (!mIsAnswered) {
            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId,
                    getScoreRight(), getScoreWrong());
        }
        return result;
    }

    @Override
    public void hintClicked(boolean selectedByUser) {
        super.hintClicked(selectedByUser);
        // In the mode that uses both reading and listening, a hint click stores the trial's foils
        // as faded.
        if (PrefUtils.getFollowModeValue(mContext) == PrefUtils.MODE_BOTH) {
            SessionUtils.updateWrongImagesFoiled(mTrialIds.get(getCurrentTrialNumber()),
                    mCurrentTrial.getTargetFoils(), mDaoSession);
        }
        // The second argument is always false here, unlike the call in check.
        sendScoredMessage(mWrongAnswers >= 2
                && !mIsHintShowed, false, mWrongAnswers == 1);
    }

    @Override
    public int getHighlightDelay() {
        return HIGHLIGHT_DELAY;
    }

    @Override
    public int getNextTrialDelay() {
        return HIGHLIGHT_DELAY + NEXT_TRIAL_DELAY;
    }

    /**
     * The result is 0 for an unclicked image, 2 for a correct target, 1 for a wrong pick and 3 for
     * the first target picture of a conditional trial. In a conditional trial, the second target
     * picture counts as correct only when the condition is true and the third only when it is
     * false; with the condition false, a click on the second picture returns 1.
     */
    public int getImageState(int i) {
        ImageState item = mImageStates.get(i);
        Timber.d("getImageState: item = " + item.toString());
        if (!item.getClicked()) {
            return 0;
        }
        if (mCurrentTrial.getType().equals("conditional")) {
            if (item.getFilename().equals(mCurrentTrial.getTargetPictures().get(0))) {
                return 3;
            }
            if (item.getFilename().equals(mCurrentTrial.getTargetPictures().get(1))
                    && mCurrentTrial.getCondition()) {
                return 2;
            }
            if (item.getFilename().equals(mCurrentTrial.getTargetPictures().get(2))
                    && !mCurrentTrial.getCondition()) {
                return 2;
            }
            return 1;
        }

        if (item.getTarget()) {
            return 2;
        }

        return 1;
    }

    /**
     * The stored position is returned only when the trial needs more than one answer; otherwise
     * every image reports 0.
     */
    public int getImageIndex(int position) {
        if (mCurrentTrial.getAnswers() > 1) {
            return mImageStates.get(position).getIndex();
        }
        return 0;
    }

    /**
     * Unlike onResume, a revisited trial reloads its pictures and states from the database,
     * because the lists in memory belong to the trial shown before.
     */
    @Override
    protected void prepareNextTrial() {
        if (!mTrialIds.containsKey(getCurrentTrialNumber())) {
            bindNewTrial();
        } else {
            bindOldTrial();
            mImages = SessionUtils.getImagesForTrial(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
            mImageStates = SessionUtils.getImageInfosForTrial(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
            for (ImageState img : mImageStates) {
                if (!img.getTarget()) {
                    mCurrentTrial.getTargetFoils().add(img.getFilename());
                }
            }
        }
        if (PrefUtils.getFollowModeValue(mContext) == PrefUtils.MODE_LISTEN) {
            EventBus.getDefault().post(new MessageHintVisibility(mIsHintTextVisible));
        }
        sendNewLevelMessage(mCurrentTrial, getTrialCount(), getCurrentTrialNumber());
    }

    private void bindNewTrial() {
        Timber.d("bindNewTrial: ");
        // Looks up the session row by the zero-based current number plus one.
        SessionInfo sessionInfo = SessionUtils.getSessionInfo(
                getCurrentTrialNumber() + 1, mDaoSession
        );
        FollowTrialInfo followTrialInfo = mDaoSession.getFollowTrialInfoDao().load(sessionInfo
                .getTrialId());
        mCurrentTrial = new FollowTrial(mDaoSession.getFollowLevelDao().load(followTrialInfo
                .getFollowLevelInfoId()));
        mCurrentTrial.loadData(followTrialInfo, (ArrayList)
                followTrialInfo.getFollowTargetList());
        mChecker = FollowCheckerFactory.getChecker((FollowTrial) getCurrentTrial());
        // Registering the row id here sends later visits to this trial number through
        // bindOldTrial.
        mTrialIds.put(getCurrentTrialNumber(), sessionInfo.getId());

        mIsHintTextVisible = false;
        SessionUtils.upgradeSessionNewTrial(sessionInfo, mDaoSession);
        // No stored foils yet: let the generator pick the pictures for this trial
        if (mCurrentTrial.getTargetFoils().size() == 0) {
            String temp = "";
            for (String str : (Iterable<String>) mCurrentTrial.getTargetNames()) {
                temp += str + " | ";
            }
            Timber.d("bindNewTrial: mCurrentTrial = " + mCurrentTrial.getDescription() + ", " + temp);
            mCurrentTrial = mGeneratorFactory.getTargetGenerator(mCurrentTrial).generateTrialPictures();
        }
        mImages = new ArrayList<>();
        mImages.addAll(mCurrentTrial.getTargetPictures());
        mImages.addAll(mCurrentTrial.getTargetFoils());

        // Saves the chosen target pictures against the trial's target rows.
        SessionUtils.updateTargetsPictures((ArrayList) followTrialInfo
                .getFollowTargetList(), mCurrentTrial.getTargetPictures(), mDaoSession);

        // Shuffling happens before the states are built, so each stored index is the shuffled
        // screen position. If a filename appears twice, indexOf gives both entries the first
        // position.
        shuffleImages();
        mImageStates = new ArrayList<>();
        for (String item : mImages) {
            ImageState img =
                    SessionUtils.addImageInfo(item, mImages.indexOf(item),
                            mCurrentTrial.getTargetPictures().contains(item),
                            mTrialIds.get(getCurrentTrialNumber()), mDaoSession
                    );
            mImageStates.add(img);
        }
        // A freshly bound trial must be spoken before the user answers.
        mNeedSpeakFirst = true;
    }

    private void shuffleImages() {
        Collections.shuffle(mImages);
    }

    private void bindOldTrial() {
        Timber.d("bindOldTrial: ");
        SessionInfo sessionInfo = SessionUtils.getSessionInfo(
                getCurrentTrialNumber() + 1, mDaoSession
        );
        FollowTrialInfo followTrialInfo = mDaoSession.getFollowTrialInfoDao().load(sessionInfo
                .getTrialId());
        mCurrentTrial = new FollowTrial(mDaoSession.getFollowLevelDao().load(followTrialInfo
                .getFollowLevelInfoId()));
        mCurrentTrial.loadData(followTrialInfo, (ArrayList)
                (followTrialInfo.getFollowTargetList()));
        // The checker resumes at the stored next answer, so a partly solved trial continues where
        // it stopped.
        mChecker = FollowCheckerFactory.getChecker((FollowTrial) getCurrentTrial(),
                followTrialInfo.getNextAnswer());
        // Answer, hint and highlight flags come from the session row, so a revisited trial keeps
        // its earlier outcome.
        mIsAnswered = sessionInfo.getAnswered();
        mIsCorrect = sessionInfo.getCorrect();
        mIsHintShowed = sessionInfo.getHintClicked();
        mWrongAnswers = sessionInfo.getWrongAnswers();
        mIsTaskTextHighlighted = sessionInfo.getTaskTextHighlighted();
        mIsHintTextVisible = sessionInfo.getHintTextVisible();
        mIsRepeated = sessionInfo.getRepeatRequested();
    }

    private void sendNewLevelMessage(FollowTrial trial, int trialCount, int trialNumber) {
        EventBus.getDefault().post(
                new MessageNewTrial<>(
                        trial,
                        trialCount,
                        trialNumber,
                        mTrialIds.size() == 1,
                        SessionUtils.getSessionInfo(trialNumber + 1, mDaoSession)
                )
        );
    }

    /**
     * Returns false as soon as any clicked image is not a target; otherwise it returns whether the
     * hint was shown. So a trial counts as solved after the hint only if no foil was picked.
     */
    private boolean getAfterHint() {
        for (ImageState img :
                mImageStates) {
            if (img.getClicked() && !img.getTarget()) {
                return false;
            }
        }
        return mIsHintShowed;
    }

    @Subscribe
    @Override
    public void onTTSReady(MessageTTSReady msg) {
        // Speech readiness is what builds and announces the trial.
        prepareNextTrial();
    }

    @Subscribe
    @Override
    public void onSaveState(MessageSaveState msg) {
        // These keys must match the ones onCreate reads back.
        msg.getSavedState().putInt("trials_count", getTrialCount());
        msg.getSavedState().putInt("current_trial_number", getCurrentTrialNumber());
        msg.getSavedState().putInt("right_score", getScoreRight());
        msg.getSavedState().putInt("wrong_score", getScoreWrong());
        msg.getSavedState().putSerializable("trials_map", mTrialIds);
        msg.getSavedState().putLong("current_sessiopn_id", mCurrentSessionId);
        msg.getSavedState().putBoolean("need_speak_first", mNeedSpeakFirst);
        msg.getSavedState().putStringArrayList(ARG_IMAGES, mImages);
        msg.getSavedState().putSerializable(ARG_IMAGES_STATE, mImageStates);
    }
}
