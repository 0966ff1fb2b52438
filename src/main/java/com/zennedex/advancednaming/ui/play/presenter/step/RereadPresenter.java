/*
 * Runs the reread step: three text rows that each speak themselves on tap, plus an optional rating
 * radio group. When scoring is enabled, a saved rating is restored and any new pick is stored on
 * mInputCreate. The record is persisted through insertOrReplace, both on each new rating and on
 * onSaveState. The presenter subscribes to the event bus for a play-all request, which speaks the
 * who, action and what fields followed by the three rows. It also subscribes to overlay setup,
 * which registers each row's container and anchors a hint image to the first row.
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
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAll;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class RereadPresenter extends BaseExpandPresenter {

  protected TextView[] mTextItems;

  private static final String TAG_ITEM_1 = "TAG_ITEM_1";
  private static final String TAG_ITEM_2 = "TAG_ITEM_2";
  private static final String TAG_ITEM_3 = "TAG_ITEM_3";


  private RadioGroup mRating;

  public RereadPresenter(View rootView, DaoSession daoSession, View sentences,
      Context context, int trialNum, RadioGroup rating, List<CategoryCreate> listItems) {
    super(rootView, daoSession, sentences, context, trialNum, listItems);
    mRating = rating;
    // With scoring off, the rating is hidden and the early return skips both restoring and the
    // listener, so saveCurrentTrial never writes a rating either.
    if (!isScoringEnabled) {
      mRating.setVisibility(View.INVISIBLE);
      return;
    }
    // A null stored rating means none was recorded yet, so nothing is pre-checked.
    String ratingString = mInputCreate.getRereadRat();
    if (ratingString != null) {
      mRating.check(StepsUtil.getRatingId(ratingString));
    }
    // The listener is attached only after the restoring check, so restoring a saved rating does
    // not itself trigger a save.
    mRating.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        String rating = StepsUtil.getRating(checkedId);
        // Re-picking the rating that is already stored is ignored, which avoids a redundant
        // database write.
        if (rating.equals(mInputCreate.getRereadRat())) {
          return;
        }
        saveCurrentTrial();
      }
    });
  }

  @Override
  protected void bindLayoutItem(int position) {
    View layout = mListLayouts[position];
    mTextItems[position] = (TextView) layout.findViewById(R.id.tv_reread);

    // Every row shares mTtsListener, so tapping any row plays its text.
    mTextItems[position].setText(getTextValue(position));
    mTextItems[position].setOnClickListener(mTtsListener);
  }

  @Override
  public void onSaveState() {
    super.onSaveState();
    // Persisting here keeps the current rating even if it changed without a save.
    saveCurrentTrial();
  }

  @Override
  protected void saveCurrentTrial() {
    if (isScoringEnabled) {
      // The rating is read from the radio group's current checked id, not from the listener
      // argument.
      mInputCreate.setRereadRat(StepsUtil.getRating(mRating.getCheckedRadioButtonId()));
    }
    // insertOrReplace writes the record whether or not it already exists in the table.
    mDaoSession.getInputCreateDao().insertOrReplace(mInputCreate);
  }

  @Override
  protected void initValues() {
    // Three slots, matching the fixed three-row loops in onPlayAll and onInitOverlay.
    mTextItems = new TextView[3];
    super.initValues();
  }

  @Override
  protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
    return new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // Once the first sound finishes, the UI is unblocked again.
        EventBus.getDefault().post(new MessageBlockUi(false));
      }
    };
  }

  @Override
  protected String getTitleSound() {
    return "create/generic/nowreadthewholesentence.m4a";
  }

  @Override
  protected void setVisited() {
    mVisitedItems.setReread(true);
  }

  @Override
  protected String getHintSound() {
    return "create/generic/nowreadthewholesentence.m4a";
  }

  @Subscribe
  public void onPlayAll(MessagePlayAll message) {
    StringBuilder sb = new StringBuilder();
    // For example, who "The boy", action "kicks", what "a ball" and rows "hard", "today",
    // "outside" give "The boy kicks a ball hard today outside ", ending with a trailing space.
    sb.append(mWho.getText()).append(" ")
        .append(mHeaderAction.getText()).append(" ")
        .append(mWhat.getText()).append(" ");

    for (int i = 0; i < 3; ++i) {
      sb.append(mTextItems[i].getText()).append(" ");
    }

    onSpeechEvent(sb.toString());
  }

  @Override
  @Subscribe
  public void onInitOverlay(MessageInitOverlay message) {
    // Each row's container is registered under its own tag so overlays can be anchored to it.
    OverlayHelper.sendView(
        mListLayouts[0].findViewById(R.id.et_container),
        mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
        TAG_ITEM_1);

    OverlayHelper.sendView(
        mListLayouts[1].findViewById(R.id.et_container),
        mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
        TAG_ITEM_2);

    OverlayHelper.sendView(
        mListLayouts[2].findViewById(R.id.et_container),
        mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
        TAG_ITEM_3);

    // The vertical offset is half the difference between the image and sound heights. For example,
    // 60px and 40px give (60 - 40) / 2 = 10px.
    mOverlayHelper.addOverlayImage(
        R.drawable.ic_touch_to_hear_each_part,
        R.dimen.each_width, R.dimen.each_height,
        TAG_ITEM_1,
        OverlayHelper.GRAVITY_LEFT, mContext.getResources().getDimensionPixelOffset(R.dimen.each_margin_left),
        OverlayHelper.GRAVITY_ABOVE, (mContext.getResources().getDimensionPixelOffset(R.dimen.each_height) -
                mContext.getResources().getDimensionPixelOffset(R.dimen.sound_height)) /2);
  }

  @Override
  protected void setOverlayVisited() {
    mOverlayShowing.setReread(true);
  }

  @Override
  protected boolean isOverlayShown() {
    return mOverlayShowing.getReread();
  }
}
