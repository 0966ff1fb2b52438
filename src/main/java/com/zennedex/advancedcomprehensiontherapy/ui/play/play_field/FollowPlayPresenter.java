/*
 * Drives the follow exercise grid, where a trial can need more than one correct image.
 * onNewTrialMessage stores the trial, fetches its image ids from the gameplay object, then sizes
 * and fills the grid. It then restores answer numbers and hint effects from the session info.
 * onClick checks each tap through the gameplay object and its FollowGameplayPresenter checker,
 * then highlights, numbers and sounds the result. It asks for the next trial once the checker
 * reports the trial ended. The isLastAnswer flag links onClick to the delayed runnable in
 * playCorrectSound.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.FollowGameplayPresenter;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker.BaseFollowChecker;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class FollowPlayPresenter extends ImageGridPlayPresenter {

    private static final String TAG = "FollowPlayPresenter";
    private FollowTrial mCurrentTrial;
    private ArrayList<String> mImagesList;
    /**
     * Set to true only after the final correct tap of a trial, so that the delayed sound runnable
     * stops speech instead of re-enabling input.
     */
    private boolean isLastAnswer;

    public FollowPlayPresenter(Context context, GridLayout imageGridLayout, ImageButton hintButton, ImageButton hintSlowly, TextView textHint, RelativeLayout hintPanelLayout, Gameplay gameplay, String activityType) {
        super(context, imageGridLayout, hintButton, hintSlowly, textHint, hintPanelLayout, gameplay, activityType);

        Timber.d("FollowPlayPresenter: gameplay = " + mGameplayPresenter.getClass().getSimpleName());

        // Starts empty and is replaced with the gameplay object's list on every new trial.
        mImagesList = new ArrayList<>();

        setImageItemResId(R.layout.image_item_follow);
    }

    @Override
    protected void setGridSize() {
        super.setGridSize();

        // mCurrentTrial is null until the first trial message arrives, so only the base sizing
        // applies before then.
        if(mCurrentTrial != null) {
            bindGridSize(mCurrentTrial.getFieldSize());
        }
    }

    @Override
    protected void playCorrectSound() {
        // Runs after the gameplay's highlight delay. It enables the hint, then either re-enables
        // the UI for further taps or, once the trial is over, sends the stop-TTS message.
        // isLastAnswer is read when the runnable runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSoundPool.play(mSoundCorrect, 1, 1, 1, 0, 1);
                enableHint(true);
                if(!isLastAnswer) {
                    enableUI(true);
                } else {
                    sendStopTTSMessage();
                }
            }
        }, mGameplayPresenter.getHighlightDelay());
    }

    @Override
    protected boolean isOverlayShowing() {
        // Returns true while the follow-overlay preference has not yet been recorded as shown.
        return !PrefUtils.isFollowOverlayShowed(mContext);
    }

    @Override
    protected String getImageFileName(int image) {
        return mImagesList.get(image);
    }

    @Override
    protected String getImageId(int item) {
        return mImagesList.get(item);
    }

    @Override
    protected String getImageUri(String imageId) {
        return "content://" + MediaProvider.AUTHORITY + "/images/follow/" + imageId;
    }

    @Override
    protected int getImageState(int item) { return ((FollowGameplayPresenter)mGameplayPresenter).getImageState(item); }

    @Override
    protected void inflateBothButtonsHintLayout() {
        super.inflateBothButtonsHintLayout();

        // Uses the same mode-to-icon mapping as the fragment. The tag keeps the mode for the check
        // in onClick.
        int mode = PrefUtils.getFollowModeValue(mContext);
        if (mode == 0) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }
        mHintButton.setTag(PrefUtils.getFollowModeValue(mContext));
        mHintSlowly.setImageResource(R.drawable.ic_repeatslowly_button);
    }

    @Override
    protected void inflateSingleButtonHintLayout() {
        super.inflateSingleButtonHintLayout();

        int mode = PrefUtils.getFollowModeValue(mContext);
        if (mode == 0) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }
        mHintButton.setTag(PrefUtils.getFollowModeValue(mContext));
    }

    private void prepareNewTrial() {
        // The image list is replaced first, so that the grid calls that follow see this trial's
        // images.
        mImagesList = mGameplayPresenter.getTrialImages();
        setGridSize();
        fillGrid();
    }

    private void setAnsweredCounters() {

        // For each grid position, a positive index from the gameplay object means that image was
        // already answered, so its number is shown again. For example, an index of 2 at position 0
        // shows 2 on the first image.
        for (int i = 0; i < getAllImages().size(); i++) {
            int number = ((FollowGameplayPresenter)mGameplayPresenter).getImageIndex(i);
            if (number > 0) {
                PlayImageHolder imageHolder = getAllImages().get(i);
                imageHolder.showItemIndex(number);
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Reset on every tap; only the trial-ending branch below sets it to true.
        isLastAnswer = false;
        PlayImageHolder imageHolder = (PlayImageHolder) view.getTag();
        Timber.d("onClick: image: " + imageHolder.mImage.getTag());

        imageHolder.setSelectedHighlight();

        boolean isCorrect = mGameplayPresenter.check(imageHolder.mImage.getTag());

        BaseFollowChecker checker = ((FollowGameplayPresenter) mGameplayPresenter).getChecker();

        if (isCorrect) {
            imageHolder.setRightHighlight();

            // Answer numbers are shown only when the trial needs more than one answer.
            if (mCurrentTrial.getAnswers() > 1)
                imageHolder.setItemIndex(checker.targetNumber());

            playCorrectSound();

            // On the last answer, input is locked and every pending handler callback is removed,
            // including the runnable posted just above. The sound is then posted again.
            // isLastAnswer is set right after, before the delayed runnable can run, so that
            // runnable stops speech instead of re-enabling input.
            if (checker.isTrialEnded()) {
                enableUICompletion();
                mHandler.removeCallbacksAndMessages(null);
                playCorrectSound();
                isLastAnswer = true;
                getNextTrial();
            }
        } else {
            // The checker decides whether a wrong image is also faded.
            if (checker.isNeedFade())
                imageHolder.setWrongHighlightAndFade();
            else
                imageHolder.setWrongHighlight();
            playIncorrectSound();
            // The tag holds the mode as an Integer. In mode 1 the task is not repeated after an
            // error.
            if (!mHintButton.getTag().equals(1)) {
                repeatAfterError(mCurrentTrial.getTrialTask());
            }
        }
    }

    @Override
    protected void foilWrongTargets() {
        for (PlayImageHolder imageHolder : getAllImages()) {
            // Every image whose tag is not among the trial's target pictures gets the foiled
            // highlight.
            if (!isTarget(imageHolder.mImage.getTag().toString())) {
                imageHolder.setFoiledHighlight();
            }
        }
    }

    @Override
    protected String getTrialTask() { return mCurrentTrial.getTrialTask(); }

    private boolean isTarget(String image) {
        // Linear scan by string equality, so it returns false when the trial has no target
        // pictures.
        for (String trialImage : mCurrentTrial.getTargetPictures()) {
            if (image.equals(trialImage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
        mCurrentTrial = (FollowTrial) message.getTrial();
        prepareNewTrial();

        Timber.d("onNewTrialMessage: trial = " + mCurrentTrial.toString());

        // Answer counters are applied only after the base class has handled the message.
        super.onNewTrialMessage(message);
        setAnsweredCounters();

        // Hint effects are restored from the session. Mode 2 with the hint clicked foils the
        // non-targets. Mode 1 shows repeat-slowly after a hint or any wrong answer.
        if (message.getSessionInfo().getHintClicked() && 2 == PrefUtils.getFollowModeValue(mContext)) {
            foilWrongTargets();
        }

        if ((message.getSessionInfo().getHintClicked() || message.getSessionInfo().getWrongAnswers() > 0) && 1 == PrefUtils.getFollowModeValue(mContext)) {
            showRepeatSlowly();
        }
    }
}
