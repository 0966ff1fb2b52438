/*
 * Lets the user pick one of up to three entered sentences to carry forward to the next step.
 * Tapping a row clears any earlier selection and the output record for the same verb. It then
 * marks the tapped row selected with its where, why and when fields cleared, fades the list out,
 * and posts MessageNextFrag once the fade time has passed. mSelecting blocks further taps during
 * that window and is reset by initSavedValues and onDialog. Rows whose who and what fields are
 * both empty are hidden, and if all three are hidden, MessageShowNext is posted instead.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;
import com.zennedex.advancednaming.model.database.dao.SingleOutput;
import com.zennedex.advancednaming.model.database.dao.SingleOutputDao;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.message.MessagePlaySentence;
import com.zennedex.advancednaming.ui.play.message.MessageShowNext;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;

public class SelectPresenter extends BaseInputStepPresenter {


  private Animation mFadeAnimation = new AlphaAnimation(1f, 0f);

  private boolean mSelecting = false;

  /**
   * Fade length in milliseconds, also used as the delay before moving to the next step, so the
   * step changes as the fade ends.
   */
  private static final long DURATION_FADE = 800;

  private static final String TAG_ITEM = "TAG_ITEM_SELECT";

  public SelectPresenter(View rootView, DaoSession daoSession,
      Context context, int trialNum, List<CategoryCreate> listItems) {
    super(rootView, daoSession, context, trialNum, listItems);
    mFadeAnimation.setDuration(DURATION_FADE);
    mFadeAnimation.setFillAfter(true);
  }

  @Override
  protected String getTitleSound() {
    return getHintSound();
  }

  @Override
  protected void setVisited() {
    mVisitedItems.setSelect(true);
  }

  @Override
  protected String getHintSound() {
    return "create/generic/touchonetoexpand.m4a";
  }

  @Override
  protected void initSavedValues() {
    super.initSavedValues();
    // Resetting here makes rows tappable again each time saved values are bound.
    mSelecting = false;

    int numHidden = 0;
    for (int i = 0; i < 3; ++i) {
      // A copy of the loop index, since the anonymous listener can only capture an effectively
      // final variable.
      final int finalPos = i;
      mListLayouts[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A second tap during the fade is ignored, so only one row is selected and only one
          // next-step event is posted.
          if (mSelecting) {
            return;
          }
          mSelecting = true;
          bindSelection(finalPos);

          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              EventBus.getDefault().post(new MessageNextFrag());
            }
          }, DURATION_FADE);

          Animation fadeOut = new AlphaAnimation(1f, 0f);
          fadeOut.setDuration(DURATION_FADE);
          // setFillAfter keeps the list transparent after the fade instead of snapping back to
          // full opacity.
          fadeOut.setFillAfter(true);
          mList.startAnimation(fadeOut);

          EventBus.getDefault().post(new MessagePlayPool(true));
        }
      });

      // A row is hidden only when both fields are empty. INVISIBLE keeps its space, so the
      // remaining rows do not shift.
      if (mEditWhat[i].getText().toString().isEmpty()
          && mEditWho[i].getText().toString().isEmpty()) {
        ++numHidden;
        mListLayouts[i].setVisibility(View.INVISIBLE);
      }
    }

    // Only when all three rows are hidden is the next control shown directly.
    if (numHidden == 3) {
      EventBus.getDefault().post(new MessageShowNext());
    }
  }

  private void bindSelection(int pos) {
    // Only the first record already marked selected for the current verb is unselected below.
    List<InputCreate> inputCreate = mDaoSession.getInputCreateDao()
        .queryBuilder()
        .where(InputCreateDao.Properties.Selected.eq(true),
            InputCreateDao.Properties.VerbId.eq(mVisitedItems.getVerbId()))
        .list();

    if (!inputCreate.isEmpty()) {
      inputCreate.get(0).setSelected(false);
      mDaoSession.getInputCreateDao().update(inputCreate.get(0));
    }

    // The verb's output record is removed, since the selected sentence is about to change.
    deleteOutput();

    // update rather than insert, so the tapped row's record must already be in the table.
    mItems.get(pos).setSelected(true);
    mItems.get(pos).setWhere(null);
    mItems.get(pos).setWhy(null);
    mItems.get(pos).setWhen(null);
    mDaoSession.getInputCreateDao().update(mItems.get(pos));
  }

  private void deleteOutput() {
    List<SingleOutput> singleOutput = mDaoSession.getSingleOutputDao()
        .queryBuilder()
        .where(SingleOutputDao.Properties.VerbId.eq(mVisitedItems.getVerbId()))
        .list();

    // With no output for this verb there is nothing to delete, and only the first match is
    // removed.
    if (singleOutput.isEmpty()) {
      return;
    }

    mDaoSession.getSingleOutputDao().delete(singleOutput.get(0));
  }


  @Override
  protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
    return null;
  }

  @Subscribe
  public void playSentence(MessagePlaySentence message) {
    int position = message.getPosition();
    // Speaks the row at the message's position as "who action what", joined with spaces.
    onSpeechEvent(mEditWho[position].getText().toString() + " "
        + mTextAction[position].getText().toString() + " "
        + mEditWhat[position].getText().toString()
    );
  }

  @Override
  protected void initOverlay() {
    // Tags are TAG_ITEM_SELECT0 to TAG_ITEM_SELECT2, one per row background.
    for (int i = 0; i < 3; ++i) {
      OverlayHelper.sendView(
          mListLayouts[i].findViewById(R.id.background_container),
          mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
          TAG_ITEM + i);
    }
  }

  @Override
  protected void setOverlayVisited() {
    mOverlayShowing.setSelect(true);
  }

  @Override
  protected boolean isOverlayShown() {
    return mOverlayShowing.getSelect();
  }

  @Override
  @Subscribe
  public void onDialog(MessageDialog message) {
    super.onDialog(message);
    // Opening a dialog stops any running fade on the list, and drops the pending next step, so a
    // row may be picked again.
    mSelecting = false;
    mList.clearAnimation();
    mFadeAnimation.cancel();
  }
}
