/*
 * Tracks the current step index, 0 to 6, and the current trial index for the steps flow, driven by
 * event bus messages. Prev and next messages move the step within those bounds and post
 * MessageChangeFragment with a new step fragment that carries the trial number as an argument.
 * Because the presenter also subscribes to MessageChangeFragment, mCurrentStep follows any step
 * change, including its own posts. A trial change by delta is bounds-checked against mTrialsCount,
 * resets to step 0 and posts progress. Both indices survive through the saved-state Bundle, and
 * onResume announces the current step.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageInitStep;
import com.zennedex.advancednaming.ui.play.message.MessageTrialPosition;
import com.zennedex.advancednaming.util.StepsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

public class StepsPresenter extends BasePresenter {

  private static final String ARG_CURRENT_STEP = "ARG_CURRENT_STEP";
  public static final String ARG_CURRENT_TRIAL = "ARG_CURRENT_TRIAL";

  private Bundle mSavedState;

  private int mCurrentStep = 0;
  private int mTrialNum = 0;

  private int mTrialsCount;

  public StepsPresenter(int trialsCount) {
    mTrialsCount = trialsCount;
  }


  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    mSavedState = bundle;
    // A null bundle means a fresh start, so both indices keep their default of 0.
    if (mSavedState == null) {
      return;
    }

    mCurrentStep = mSavedState.getInt(ARG_CURRENT_STEP);
    mTrialNum = mSavedState.getInt(ARG_CURRENT_TRIAL);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(ARG_CURRENT_STEP, mCurrentStep);
    outState.putInt(ARG_CURRENT_TRIAL, mTrialNum);
  }

  @Override
  public void onDestroy() {

  }

  private void onStepChanges() {
    // A new fragment is built for each step change, and it receives the trial through its
    // arguments.
    Fragment f = StepsUtil.getStepByPos(mCurrentStep);

    Bundle args = new Bundle();
    args.putInt(StepsPresenter.ARG_CURRENT_TRIAL, mTrialNum);
    f.setArguments(args);


    EventBus.getDefault().post(new MessageChangeFragment(f, mCurrentStep));
  }

  @Subscribe
  public void onPrev(MessagePrevFrag message) {

    // Step 0 is the lower bound, so "previous" on the first step does nothing.
    if (mCurrentStep == 0) {
      return;
    }
    mCurrentStep--;

    onStepChanges();
  }

  @Subscribe
  public void onFragmentChanges(MessageChangeFragment message) {
    // Keeps the index in sync when a fragment change comes from elsewhere; its own posts simply
    // set the same value again.
    mCurrentStep = message.getPos();
  }

  @Subscribe
  public void onNext(MessageNextFrag message) {
    // Step 6 is the last index, so "next" there does nothing.
    if (mCurrentStep == 6) {
      return;
    }
    mCurrentStep++;

    onStepChanges();
  }

  public int getCurrentTrial() {
    return mTrialNum;
  }

  @Subscribe
  public void onTrialPositionChange(MessageTrialPosition message) {
    int delta = message.getDelta();
    // For example, with 5 trials a delta of +1 from trial 4 gives 5, which is ignored; a delta of
    // -2 from trial 1 gives -1, also ignored.
    if (mTrialNum + delta < 0 || mTrialNum + delta >= mTrialsCount) {
      return;
    }

    mTrialNum += delta;
    // Switching trials always restarts at the first step, and onFragmentChanges then sets
    // mCurrentStep to 0.
    MessageChangeFragment changeFrag = new MessageChangeFragment(StepsUtil.getStepByPos(0), 0);

    EventBus.getDefault().post(changeFrag);
    bindProgress();
  }

  private void bindProgress() {
    EventBus.getDefault().post(new MessageBindProgress(mTrialNum, mTrialsCount));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Posted on every resume so listeners can set themselves up for the restored step.
    EventBus.getDefault().post(new MessageInitStep(mCurrentStep));
  }
}
