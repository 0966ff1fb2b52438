/*
 * Runs the "expand the sentence" step on top of BaseExpandPresenter. It adds three rows, where,
 * why and when, to the layouts in mListLayouts. The INDEX constants map each row to its layout.
 * Every row has a label that plays a question sound, a keyboard button, a microphone button that
 * fills the row's EditText through RecognitionHelper, and a rating group. The constructor must
 * call super first, because the row layouts and mInputCreate it reads are set there.
 * saveCurrentTrial copies the three texts and ratings into mInputCreate and writes it to the
 * database. It runs on every onSaveState. The overlay methods pin guide images to the three rows
 * by tag.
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
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;
import com.zennedex.advancednaming.util.RecognitionHelper;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;

import timber.log.Timber;

public class ExpandPresenter extends BaseExpandPresenter {

    /**
     * Label strings in row order; the position of each entry must match the INDEX constants.
     */
    private final static int[] ACTIONS = new int[]{ R.string.where, R.string.why, R.string.when };
    private static final int INDEX_WHERE = 0;
    private static final int INDEX_WHY = 1;
    private static final int INDEX_WHEN = 2;
    private TextView mWhere;
    private TextView mWhy;
    private TextView mWhen;
    private View mWhereKeyboard;
    private View mWhyKeyboard;
    private View mWhenKeyboard;
    private EditText mEditWhen;
    private EditText mEditWhere;
    private EditText mEditWhy;
    /**
     * One rating group and one microphone button per row, indexed by the INDEX constants.
     */
    private RadioGroup []mRatings = new RadioGroup[3];
    private View[] mRecognize = new View[3];
    private RecognitionHelper mRecognitionHelper;
    public ExpandPresenter(View layout, DaoSession daoSession,View parent, Activity context, int inputCreatePos, List<CategoryCreate> categories) {
        super(layout, daoSession, parent, context, inputCreatePos, categories);
        // The recognition helper must exist before bindRecognizer attaches the click handlers that
        // use it.
        mRecognitionHelper = new RecognitionHelper(context);
        bindListItems();
        bindRatings();
        bindRecognizer();
    }
    private void bindRecognizer(){
        mRecognize[INDEX_WHEN] = (mListLayouts[INDEX_WHEN].findViewById(R.id.btn_microphone));
        mRecognize[INDEX_WHEN].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each microphone button sends speech recognition into its own row's EditText.
                mRecognitionHelper.requestRecognition(mEditWhen);
            }
        });

        mRecognize[INDEX_WHY] = (mListLayouts[INDEX_WHY].findViewById(R.id.btn_microphone));
        mRecognize[INDEX_WHY].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecognitionHelper.requestRecognition(mEditWhy);
            }
        });
        mRecognize[INDEX_WHERE] = (mListLayouts[INDEX_WHERE].findViewById(R.id.btn_microphone));
        mRecognize[INDEX_WHERE].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecognitionHelper.requestRecognition(mEditWhere);
            }
        });
    }
    private void bindRatings(){
        Timber.d("bindRatings() called");
        mRatings[INDEX_WHEN] = mListLayouts[INDEX_WHEN].findViewById(R.id.radioGroup);
        mRatings[INDEX_WHERE] = mListLayouts[INDEX_WHERE].findViewById(R.id.radioGroup);
        mRatings[INDEX_WHY] = mListLayouts[INDEX_WHY].findViewById(R.id.radioGroup);
        if(!isScoringEnabled){
            for (int i = 0; i < mRatings.length; i++) {
                // INVISIBLE hides the rating groups but keeps their layout space, so the rows do
                // not shift.
                mRatings[i].setVisibility(View.INVISIBLE);
            }
        }
        // Only ratings already stored are restored; a null rating leaves the group unchecked.
        if(mInputCreate.getWhenRat() != null) {
            mRatings[INDEX_WHEN].check(StepsUtil.getRatingId(mInputCreate.getWhenRat()));
        }
        if(mInputCreate.getWhereRat() != null) {
            mRatings[INDEX_WHERE].check(StepsUtil.getRatingId(mInputCreate.getWhereRat()));
        }
        if(mInputCreate.getWhyRat() != null) {
            mRatings[INDEX_WHY].check(StepsUtil.getRatingId(mInputCreate.getWhyRat()));
        }
        mRatings[INDEX_WHEN].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(!StepsUtil.getRating(checkedId).equals(mInputCreate.getWhenRat())){
                }
            }
        });
        mRatings[INDEX_WHERE].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(!StepsUtil.getRating(checkedId).equals(mInputCreate.getWhereRat())){
                }

            }
        });
        mRatings[INDEX_WHY].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(!StepsUtil.getRating(checkedId).equals(mInputCreate.getWhyRat())){
                }
            }
        });

    }

    private void bindListItems(){
        mWhere = (TextView)mListLayouts[INDEX_WHERE].findViewById(R.id.action);
        mWhy = (TextView)mListLayouts[INDEX_WHY].findViewById(R.id.action);
        mWhen = (TextView)mListLayouts[INDEX_WHEN].findViewById(R.id.action);
        mWhereKeyboard = (mListLayouts[INDEX_WHERE].findViewById(R.id.btn_keyboard));
        mWhyKeyboard = (mListLayouts[INDEX_WHY].findViewById(R.id.btn_keyboard));
        mWhenKeyboard = (mListLayouts[INDEX_WHEN].findViewById(R.id.btn_keyboard));
        mEditWhen = (EditText)mListLayouts[INDEX_WHEN].findViewById(R.id.tv_expand);
        mEditWhere = (EditText)mListLayouts[INDEX_WHERE].findViewById(R.id.tv_expand);
        mEditWhy = (EditText)mListLayouts[INDEX_WHY].findViewById(R.id.tv_expand);

        mWhere.setText(ACTIONS[INDEX_WHERE]);
        mWhy.setText(ACTIONS[INDEX_WHY]);
        mWhen.setText(ACTIONS[INDEX_WHEN]);

        // Listeners are attached after the lookups above, because setOnClickListener is called on
        // those fields.
        bindListeners();
    }

    @Override
    protected void saveCurrentTrial() {
        mInputCreate.setWhere(mEditWhere.getText().toString());
        mInputCreate.setWhy(mEditWhy.getText().toString());
        mInputCreate.setWhen(mEditWhen.getText().toString());
        // Each checked radio id is turned into a rating by StepsUtil. The row is then persisted
        // with insertOrReplace, so repeated saves overwrite one record.
        mInputCreate.setWhenRat(StepsUtil.getRating(mRatings[INDEX_WHEN].getCheckedRadioButtonId()));
        mInputCreate.setWhyRat(StepsUtil.getRating(mRatings[INDEX_WHY].getCheckedRadioButtonId()));
        mInputCreate.setWhereRat(StepsUtil.getRating(mRatings[INDEX_WHERE].getCheckedRadioButtonId()));
        mDaoSession.getInputCreateDao().insertOrReplace(mInputCreate);
    }

    private void bindListeners() {
        mWhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row label plays that row's question prompt.
                playSound("create/generic/wherewhatlocation.m4a", null);
            }
        });
        mWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound("create/generic/whywhatreason.m4a", null);
            }
        });
        mWhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound("create/generic/whenwhattime.m4a", null);
            }
        });

        mWhenKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each keyboard button opens the keyboard for its own row's EditText.
                requestKeyBoard(mEditWhen);
            }
        });

        mWhereKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKeyBoard(mEditWhere);
            }
        });

        mWhyKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKeyBoard(mEditWhy);
            }
        });
    }

    @Override
    protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Once the first sound ends, the UI is unblocked. On a tablet, during the first
                // visit to this step, the keyboard then opens on the where field.
                EventBus.getDefault().post(new MessageBlockUi(false));
                if(isTablet && !mVisitedItems.getExpand()){
                    requestKeyBoard(mEditWhere);
                }}
        };
    }

    @Override
    protected String getTitleSound() {
        // The title and the hint play the same prompt.
        return "create/generic/expandthesentence.m4a";
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // The base class saves first, then the three rows are written to the database.
        saveCurrentTrial();
    }

    @Override
    protected void setVisited() {
        // This visited flag is the one getFirstCompletionListener checks, so the automatic
        // keyboard opens only on the first visit.
        mVisitedItems.setExpand(true);
    }

    @Override
    protected String getHintSound() {
        return "create/generic/expandthesentence.m4a";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recognition helper is released after the base teardown.
        mRecognitionHelper.onDestroy();
    }

    @Override
    protected void bindLayoutItem(int index) {
        // Fills the row's expand text from getTextValue and attaches the base class's animation
        // listener to it.
        TextView text = (TextView)mListLayouts[index].findViewById(R.id.tv_expand);
        text.setText(getTextValue(index));
        bindAnimationListener(text, index);
    }


    /**
     * Tags that name the three row containers, so overlay images can be anchored to them.
     */
    private static final String TAG_ITEM_1 = "TAG_ITEM_1";
    private static final String TAG_ITEM_2 = "TAG_ITEM_2";
    private static final String TAG_ITEM_3 = "TAG_ITEM_3";

    @Override
    protected void initOverlay() {
        // Each row's input container is registered under its tag with small padding, before images
        // are anchored to those tags.
        OverlayHelper.sendView(mListLayouts[0].findViewById(R.id.et_container), mContext.getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_ITEM_1);
        OverlayHelper.sendView(mListLayouts[1].findViewById(R.id.et_container), mContext.getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_ITEM_2);
        OverlayHelper.sendView(mListLayouts[2].findViewById(R.id.et_container),mContext.getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_ITEM_3);
        // The touch hint goes on row two for tablets. On phones it goes on row one, shifted left
        // by the where-icon width plus the main button padding.
        mOverlayHelper.addOverlayImage(R.drawable.ic_touch_the_boxes, R.dimen.touch_boxes_width, R.dimen.touch_the_boxes_height,
                isTablet ? TAG_ITEM_2 : TAG_ITEM_1, false,
                OverlayHelper.GRAVITY_LEFT, isTablet ? 0 :
                        (- mContext.getResources().getDimensionPixelOffset(R.dimen.where_width) - mContext.getResources()
                                .getDimensionPixelOffset(R.dimen.main_button_padding)));
        // The where, why and when icons sit to the left of their rows, centered vertically.
        mOverlayHelper.addOverlayImage(R.drawable.ic_where, R.dimen.where_width, R.dimen.where_height, TAG_ITEM_1, OverlayHelper.GRAVITY_TO_LEFT_OF, 0,
                OverlayHelper.GRAVITY_CENTER,0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_why, R.dimen.why_width, R.dimen.where_height, TAG_ITEM_2, OverlayHelper.GRAVITY_TO_LEFT_OF, 0,
                OverlayHelper.GRAVITY_CENTER,0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_when, R.dimen.when_width, R.dimen.where_height, TAG_ITEM_3, OverlayHelper.GRAVITY_TO_LEFT_OF, 0,
                OverlayHelper.GRAVITY_CENTER,0);
    }

    @Override
    protected void setOverlayVisited() {
        // Marks the expand overlay as shown, so that isOverlayShown returns true afterwards.
        mOverlayShowing.setExpand(true);
    }

    @Override
    protected boolean isOverlayShown() {
        return mOverlayShowing.getExpand();
    }

    @Subscribe
    public void onRecognitionNotSupported(MessageRecognitionNotSupported recognitionNotSupported){
        for (int i = 0; i < mRecognize.length; i++) {
            // When recognition is not supported, all three microphone buttons are hidden, but they
            // keep their layout space.
            mRecognize[i].setVisibility(View.INVISIBLE);
        }
    }
}
