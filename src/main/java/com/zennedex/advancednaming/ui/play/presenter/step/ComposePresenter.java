/*
 * Runs the compose step: the patient writes three sentences for the current verb, by keyboard or
 * speech recognition, with an optional rating for each sentence. The constructor loads the
 * SingleOutput stored for the verb id or starts a new one, then fills the header, the three rows
 * and the ratings from it. saveCurrentTrial copies the texts and ratings back and stores them. It
 * runs on onSaveState and on onDestroy.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.SingleOutput;
import com.zennedex.advancednaming.model.database.dao.SingleOutputDao;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;
import com.zennedex.advancednaming.util.RecognitionHelper;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class ComposePresenter extends BaseStepPresenter {
    private final static String TAG_ITEM_1 = "TAG_ITEM_1";
    private final static String TAG_ITEM_2 = "TAG_ITEM_2";
    private final static String TAG_ITEM_3 = "TAG_ITEM_3";
    // logic
    private SingleOutput mOutput;

    // UI
    private TextView mHeader;
    /**
     * Index i of this array and the three others below belongs to row i, so every loop runs over
     * exactly 3 rows.
     */
    private EditText[] mComposeItem = new EditText[3];
    private RecognitionHelper mRecognitionHelper;
    private RadioGroup[] mRatings = new RadioGroup[3];
    private View[] mKeyboard = new View[3];
    private View[] mRecognition = new View[3];

    public ComposePresenter(final View contentView, final DaoSession daoSession, Activity activity,
                            int composePos, View rootView, List<CategoryCreate> categories) {
        super(contentView, daoSession, activity, composePos, categories);
        // Only the first stored output for this verb id is used. Without one, a new output is
        // tagged with the verb id so the later insertOrReplace links it to the verb.
        final  List<SingleOutput> outputs = mDaoSession.getSingleOutputDao().queryBuilder()
                .where(SingleOutputDao.Properties.VerbId.eq(mVisitedItems.getVerbId())).list();
        mRecognitionHelper = new RecognitionHelper(activity);
        mOutput = outputs.isEmpty()?new SingleOutput(): outputs.get(0);
        if (outputs.isEmpty()){
            mOutput.setVerbId(mVisitedItems.getVerbId());
        }
        mHeader = (TextView) rootView.findViewById(R.id.header_action);
        bindItems();
        bindRatings();
    }

    @Override
    protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
        // When the first sound finishes, the UI is unblocked. On a tablet where compose has not
        // been visited yet, the keyboard also opens on the first sentence.
        return (new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                EventBus.getDefault().post(new MessageBlockUi(false));
                if (isTablet && !mVisitedItems.getCompose()){
                    requestKeyBoard(mComposeItem[0]);
                }
            }
        });
    }

    @Override
    protected String getTitleSound() {
        return "create/generic/trytocreate3sentences.m4a";
    }

    private String getSoundValue() {
        // For example, a verb "run" gives create/neutral_verb_specific/neutralrun.m4a. The header
        // tap plays this file.
        return "create/neutral_verb_specific/neutral"+
                mCategoryCreateList.get(mPos).getVerb()+".m4a";
    }

    private void bindItems() {
        mHeader.setText(mCategoryCreateList.get(mPos).getVerb().toUpperCase());
        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(getSoundValue(), null);
            }
        });
        for (int i = 0; i < 3; i++) {
            bindKeyboard(i);
            bindEditItem(i);
            bindRecognition(i);
            mRatings[i] = (RadioGroup) mListLayouts[i].findViewById(R.id.radioGroup);
        }
    }

    private void bindRecognition(final int pos) {
        mRecognition[pos] = mListLayouts[pos].findViewById(R.id.btn_compose_microphone);
        mRecognition[pos].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's own EditText to the helper, so each microphone button targets
                // its own sentence.
                mRecognitionHelper.requestRecognition(mComposeItem[pos]);
            }
        });
    }

    private void bindEditItem(int pos) {
        mComposeItem[pos] = (EditText) mListLayouts[pos].findViewById(R.id.et_compose);
        mComposeItem[pos].setOnEditorActionListener(new BaseStepPresenter.EditorActionListener());
        EditListener listener = new EditListener(pos);
        mComposeItem[pos].setOnFocusChangeListener(listener);
        // Restores the sentence saved for this row, which is null for a new output.
        mComposeItem[pos].setText(getCompose(pos));
    }

    private void bindKeyboard(final int pos) {
        mKeyboard[pos] = mListLayouts[pos].findViewById(R.id.btn_compose_keyboard);
        mKeyboard[pos].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestKeyBoard(mComposeItem[pos]);
            }
        });

    }

    /**
     * Maps row 0 to 2 to the three stored sentences. Any other position returns null.
     */
    private String getCompose(int pos) {
        switch (pos){
            case 0:
                return mOutput.getCompose1();
            case 1:
                return mOutput.getCompose2();
            case 2:
                return mOutput.getCompose3();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the recognition helper and saves the sentences before calling the base teardown.
        mRecognitionHelper.onDestroy();
        saveCurrentTrial();
        super.onDestroy();
    }

    @Override
    protected void setVisited() {
        mVisitedItems.setCompose(true);
    }

    @Override
    protected String getHintSound() {
        return "create/generic/trytocreate3sentences.m4a";
    }

    private void bindRatings() {
        // Without scoring, the groups are made INVISIBLE rather than GONE, so the rows keep their
        // layout.
        if (!isScoringEnabled){
            for (int i = 0; i < 3; i++) {
                mRatings[i].setVisibility(View.INVISIBLE);
            }
        } else {
            String rating = mOutput.getCompose1Rat();
            // A rating is checked only when one was stored. A null rating leaves the group
            // unchecked.
            if (rating != null){
                mRatings[0].check(StepsUtil.getRatingId(rating));
            }
            rating = mOutput.getCompose2Rat();
            if (rating != null){
                mRatings[1].check(StepsUtil.getRatingId(rating));
            }
            rating = mOutput.getCompose3Rat();
            if (rating != null){
                mRatings[2].check(StepsUtil.getRatingId(rating));
            }
            mRatings[0].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    StepsUtil.getRating(checkedId).equals(mOutput.getCompose1Rat());
                }
            });
            mRatings[1].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    StepsUtil.getRating(checkedId).equals(mOutput.getCompose2Rat());
                }
            });
            mRatings[2].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    StepsUtil.getRating(checkedId).equals(mOutput.getCompose3Rat());
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        // Registers each sentence container with the overlay under its own tag and a small
        // padding. The create image is then centred on the second container, TAG_ITEM_2.
        OverlayHelper.sendView(mListLayouts[0].findViewById(R.id.et_container),
                mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_ITEM_1);
        OverlayHelper.sendView(mListLayouts[1].findViewById(R.id.et_container),
                mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_ITEM_2);
        OverlayHelper.sendView(mListLayouts[2].findViewById(R.id.et_container),
                mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),TAG_ITEM_3);
        mOverlayHelper.addOverlayImage(R.drawable.compose_create,
                R.dimen.compose_create_width,
                R.dimen.overlay_text_height,TAG_ITEM_2,false,
                OverlayHelper.GRAVITY_CENTER, 0);
    }

    @Override
    protected void setOverlayVisited() {
        mOverlayShowing.setCompose(true);
    }

    @Override
    protected boolean isOverlayShown() {
        return mOverlayShowing.getCompose();
    }


    @Override
    public void onSaveState() {
        super.onSaveState();
        saveCurrentTrial();
    }

    @Override
    protected void saveCurrentTrial() {
        // All three texts, and the ratings when scoring is enabled, are written back and stored in
        // one insertOrReplace. With scoring off the stored ratings are kept.
        if (isScoringEnabled){
            mOutput.setCompose1Rat(StepsUtil.getRating(mRatings[0].getCheckedRadioButtonId()));
            mOutput.setCompose2Rat(StepsUtil.getRating(mRatings[1].getCheckedRadioButtonId()));
            mOutput.setCompose3Rat(StepsUtil.getRating(mRatings[2].getCheckedRadioButtonId()));
        }
        mOutput.setCompose1(mComposeItem[0].getText().toString());
        mOutput.setCompose2(mComposeItem[1].getText().toString());
        mOutput.setCompose3(mComposeItem[2].getText().toString());
        mDaoSession.getSingleOutputDao().insertOrReplace(mOutput);
    }

    public int getPos() {
        return mPos;
    }

    @Subscribe
    public void onRecognitionNotSupported(MessageRecognitionNotSupported message){
        // Hides the microphone button on every row once recognition is reported as unavailable.
        // The keyboard buttons stay.
        for (int i = 0; i < 3; i++) {
            mRecognition[i].setVisibility(View.INVISIBLE);
        }
    }

    public boolean isLast() {
        // True when this verb is the last entry in the category list.
        return mPos == mCategoryCreateList.size()-1;
    }
}
