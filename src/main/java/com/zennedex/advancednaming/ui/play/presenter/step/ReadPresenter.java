/*
 * Runs the read-aloud step over three entry rows whose fields, layouts and items come from the
 * base input-step presenter. Each row gets a rating radio group, restored from the stored read
 * rating. The ratings are written back to the InputCreate rows by saveInputValues on both trial
 * save and state save. Tapping a row's text speaks it, and a MessagePlaySentence event speaks a
 * whole row. The visited and overlay flags for this step are set on the shared mVisitedItems and
 * mOverlayShowing objects.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessagePlaySentence;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReadPresenter extends BaseInputStepPresenter {

    /**
     * One rating group per row index 0 to 2, looked up and wired by bindRatings from the
     * constructor.
     */
    private RadioGroup[] mRatingRead = new RadioGroup[3];

    public ReadPresenter(View rootView,
                         DaoSession daoSession,
                         Context context,
                         int pos,
                         List<CategoryCreate> categoryList) {
        super(rootView, daoSession, context, pos, categoryList);
        // Runs after the base constructor, so mListLayouts and mItems must already be populated by
        // the time it returns.
        for (int i = 0; i < 3; i++) {
            bindRatings(i);
        }
    }

    private void bindRatings(final int i) {
        mRatingRead[i] = (RadioGroup) mListLayouts[i].findViewById(R.id.radioGroup);
        // INVISIBLE rather than GONE keeps the group's space, so the row layout does not shift
        // when scoring is off.
        if (!isScoringEnabled) {
            mRatingRead[i].setVisibility(View.INVISIBLE);
        }
        // A null rating means none was stored, so no button is pre-checked.
        String rating = mItems.get(i).getReadRat();
        if (rating != null) {
            mRatingRead[i].check(StepsUtil.getRatingId(rating));
        }
        mRatingRead[i].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String ratingString = StepsUtil.getRating(checkedId);
                // Reselecting the stored rating returns at once; a new choice is not written here
                // but reaches the database when saveInputValues reads the checked button.
                if (ratingString.equals(mItems.get(i).getReadRat())) {
                    return;
                }
            }
        });
    }

    @Override
    protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Posts MessageBlockUi(false) on the default EventBus once the first sound
                // finishes playing.
                EventBus.getDefault().post(new MessageBlockUi(false));
            }
        };
    }

    @Override
    protected void saveCurrentTrial() {
        saveInputValues();
    }

    @Override
    protected void initSavedValues() {
        super.initSavedValues();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks whatever text the tapped field currently shows.
                onSpeechEvent(((TextView) v).getText().toString());
            }
        };
        for (int i = 0; i < 3; i++) {
            // Runs after super.initSavedValues so the check sees any text that call put in the
            // fields; a row with both fields empty is hidden.
            if (mEditWhat[i].getText().toString().isEmpty() &&
                    mEditWho[i].getText().toString().isEmpty()) {
                mListLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
        for (int j = 0; j < 3; j++) {
            mEditWhat[j].setOnClickListener(listener);
            mEditWho[j].setOnClickListener(listener);
            mTextAction[j].setOnClickListener(listener);
        }
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        saveInputValues();
    }

    private void saveInputValues() {
        // Writes all three rows; a null slot gets a fresh InputCreate that carries only the
        // rating.
        for (int i = 0; i < 3; i++) {
            InputCreate inputCreate = mItems.get(i);
            if (inputCreate == null) {
                inputCreate = new InputCreate();
            }
            // With nothing checked, getCheckedRadioButtonId returns -1, and that value is passed
            // to StepsUtil.getRating as is.
            inputCreate.setReadRat(StepsUtil.getRating(mRatingRead[i].getCheckedRadioButtonId()));
            mDaoSession.getInputCreateDao().insertOrReplace(inputCreate);
        }
    }


    @Override
    protected String getTitleSound() {
        // The title and hint sounds use the same asset path.
        return "create/generic/readeachsetaloud.m4a";
    }

    @Override
    protected void setVisited() {
        mVisitedItems.setRead(true);
    }

    @Override
    protected String getHintSound() {
        return "create/generic/readeachsetaloud.m4a";
    }

    @Subscribe
    public void playSentence(MessagePlaySentence message) {
        // The message position indexes the three-element arrays, so it must be 0 to 2. For
        // example, who "The chef", action "cuts" and what "bread" are spoken as "The chef cuts
        // bread".
        int index = message.getPosition();
        onSpeechEvent(mEditWho[index].getText().toString() + " " +
                mTextAction[index].getText().toString() + " " +
                mEditWhat[index].getText().toString());
    }

    @Override
    protected void setOverlayVisited() {
        mOverlayShowing.setRead(true);
    }

    @Override
    protected boolean isOverlayShown() {
        return mOverlayShowing.getRead();
    }
}
