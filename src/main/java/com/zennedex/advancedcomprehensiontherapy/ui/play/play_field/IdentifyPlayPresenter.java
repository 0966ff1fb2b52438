/*
 * Drives the identify exercise grid, where each trial has a single correct picture.
 * onNewTrialMessage stores the trial, fetches its image ids and sizes the grid before passing the
 * message on to the base class. onClick runs the base click handling first, then checks the tapped
 * image. A correct tap locks the UI, highlights, plays a sound and requests the next trial. A
 * wrong tap fades the image and repeats the task unless the hint mode is 1.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.IdentifyGameplayPresenter;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class IdentifyPlayPresenter extends ImageGridPlayPresenter {

    private static final String TAG = "IdentifyPlayPresenter";
    private IdentifyLevel mCurrentTrial;
    private ArrayList<String> mImagesList;
    /**
     * Recomputed on every setGridSize call, from the stored preference or the gameplay object's
     * automatic size.
     */
    private int mFieldSize;

    public IdentifyPlayPresenter(Context context, GridLayout imageGridLayout, ImageButton hintButton, ImageButton hintSlowly, TextView textHint, RelativeLayout hintPanelLayout, Gameplay gameplay, String activityType) {
        super(context, imageGridLayout, hintButton, hintSlowly, textHint, hintPanelLayout, gameplay, activityType);

        setImageItemResId(R.layout.image_item);
    }

    @Override
    protected void setGridSize() {
        super.setGridSize();

        int size = PrefUtils.getIdentifyFieldSize(mContext);
        // A stored size of 0 selects the automatic size. For example, a stored 6 binds a grid of 6
        // regardless of the gameplay object.
        if (size == 0) {
            mFieldSize = getAutoFieldSize();
        } else {
            mFieldSize = size;
        }

        bindGridSize(mFieldSize);
    }

    private int getAutoFieldSize() {
        return ((IdentifyGameplayPresenter)mGameplayPresenter).getAutoFieldSize();
    }

    @Override
    protected boolean isOverlayShowing() {
        return !PrefUtils.isIdentifyOverlayShowed(mContext);
    }

    @Override
    protected String getImageFileName(int image) {
        // The id is wrapped in a fixed prefix and a ".jpg" suffix, so id "123" gives a name ending
        // "_123.jpg". getImageUri uses the bare id instead.
        return "shutterstock_" + mImagesList.get(image) + ".jpg";
    }

    @Override
    protected String getImageId(int item) {
        return mImagesList.get(item);
    }

    @Override
    protected String getImageUri(String imageId) {
        return "content://" + MediaProvider.AUTHORITY + "/images/identify/" + imageId;
    }

    @Override
    protected int getImageState(int item) { return ((IdentifyGameplayPresenter) mGameplayPresenter).getImageState(item); }

    @Override
    protected void inflateBothButtonsHintLayout() {
        super.inflateBothButtonsHintLayout();

        int mode = PrefUtils.getIdentifyModeValue(mContext);
        if (mode == 0) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }
        mHintButton.setTag(PrefUtils.getIdentifyModeValue(mContext));
        mHintSlowly.setImageResource(R.drawable.ic_repeatslowly_button);
    }

    @Override
    protected void inflateSingleButtonHintLayout() {
        super.inflateSingleButtonHintLayout();

        int mode = PrefUtils.getIdentifyModeValue(mContext);
        if (mode == 0) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            mHintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }
        mHintButton.setTag(PrefUtils.getIdentifyModeValue(mContext));
    }

    @Override
    public void onClick(View view) {
        // The base click handling runs before this subclass checks the answer.
        super.onClick(view);

        PlayImageHolder imageHolder = (PlayImageHolder) view.getTag();
        Timber.d("onClick: image: " + imageHolder.mImage.getTag());

        imageHolder.setSelectedHighlight();

        boolean isCorrect = mGameplayPresenter.check(imageHolder.mImage.getTag());

        if (isCorrect) {
            // A single correct tap ends the trial, so input is locked before the next trial is
            // requested.
            enableUICompletion();
            imageHolder.setRightHighlight();
            playCorrectSound();
            getNextTrial();
        } else {
            // A wrong image is always faded here, unlike the follow presenter, which leaves that
            // choice to its checker.
            imageHolder.setWrongHighlightAndFade();
            playIncorrectSound();
            if (!mHintButton.getTag().equals(1)) {
                repeatAfterError(getTrialTask());
            }
        }
    }

    private void prepareNextTrial() {
        // The image list must be set before setGridSize so that the grid reflects this trial.
        mImagesList = mGameplayPresenter.getTrialImages();
        setGridSize();
    }

    @Override
    protected void foilWrongTargets() {
        for (PlayImageHolder imageHolder : getAllImages()) {
            // Only the image whose tag equals the trial's picture keeps its look; every other
            // image is foiled.
            if (!(imageHolder.mImage.getTag().equals(mCurrentTrial.getPicture()))) {
                imageHolder.setFoiledHighlight();
            }
        }
    }

    @Override
    protected String getTrialTask() { return mCurrentTrial.getTrialTask(); }

    @Override
    public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
        mCurrentTrial = (IdentifyLevel) message.getTrial();
        prepareNextTrial();
        Timber.d("onNewTrialMessage: trial = " + mCurrentTrial.toString());

        super.onNewTrialMessage(message);

        // Session info is null-checked here. Repeat-slowly returns only in mode 1 after a hint
        // click; wrong answers alone do not trigger it.
        if (message.getSessionInfo() != null && message.getSessionInfo().getHintClicked() && 1 == PrefUtils.getIdentifyModeValue(mContext)) {
            showRepeatSlowly();
        }
    }
}
