/*
 * Shared base for the bottom bars: it builds the view, takes the gameplay presenter from the
 * hosting PlayActivity and reacts to EventBus events. onCreateView runs a fixed sequence of
 * inflate, take presenter, onCreateFragment, bindLayout and hide the previous button, so a
 * subclass binding must exist before bindLayout and the hide hooks run. Navigation and repeat are
 * gated by two flags that enable events set. New-trial events update the task text and the
 * previous button's visibility. Subclasses supply inflateView and override the empty show, hide
 * and position hooks.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSEnded;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSStarted;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableBottomControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.OnRepeatMessage;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.LastTrialException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

/**
 * Represents common functionality for any bottom bar
 */

public abstract class BaseBottomBarFragment extends BaseFragment {

  private static final String TAG = "BaseBottomBarFragment";

  /**
   * Set from the hosting PlayActivity in onCreateView; the navigation handlers and
   * onNewTrialMessage call it, so it must be set before they run.
   */
  protected Gameplay mGameplayPresenter;
  protected String mTaskText;
  /**
   * Text posted in repeat requests; setTaskText always sets it together with mTaskText.
   */
  protected String mSpeakText;
  /**
   * While false, onNext and onPrev return without navigating; MessageEnableControls changes it.
   */
  protected boolean mIsControlsEnabled = true;
  /**
   * Set when a new trial arrives that the presenter reports as unanswered, and cleared at the next
   * speech start.
   */
  protected boolean mIsInitial;

  /**
   * Starts false, so repeat does nothing until a MessageEnableBottomControls event or a pause
   * turns it on.
   */
  protected boolean mIsRepeatEnabled;


  public BaseBottomBarFragment() {
  }

  public void setGameplayPresenter(Gameplay mGameplayPresenter) {
    this.mGameplayPresenter = mGameplayPresenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflation comes first so that subclass bindings exist before bindLayout and hidePrevButton
    // touch them.
    View result = inflateView(inflater, container);
    // The cast is unconditional, so this fragment must be hosted by PlayActivity.
    PlayActivity activity = (PlayActivity) getActivity();
    setGameplayPresenter(activity.getGameplayPresenter());
    onCreateFragment(savedInstanceState);
    bindLayout(result);
    // The previous button starts hidden; onNewTrialMessage shows it again for any trial number
    // other than 0.
    hidePrevButton();
    return result;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration is attempted on every resume, but the check keeps it to one subscription; it is
    // removed only in onDestroy, so events keep arriving while paused.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Turns repeat back on at every pause, whatever the last MessageEnableBottomControls value
    // was.
    mIsRepeatEnabled = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BaseBottomBarPresenter();
  }

  /**
   * Must create and return the root view; it runs before the presenter and layout are bound.
   */
  protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

  protected void bindLayout(View root) {
  }

  protected void hideNextButton() {
  }

  protected void showNextButton() {
  }

  protected void hidePrevButton() {
  }

  protected void showPrevButton() {
  }

  @Override
  protected void sendFragmentReadyMessage() {
  }

  /**
   * Called when a show_overlay click event arrives; subclasses post their view references here.
   */
  protected void sendMessageBottomBarPosition() {
  }

  protected void onNext() {
    if (!mIsControlsEnabled) {
      return;
    }
    // A LastTrialException from goToNextTrial means there is no next trial; it becomes a
    // last_trial click event instead of propagating.
    try {
      mGameplayPresenter.goToNextTrial();
    } catch (LastTrialException e) {
      e.printStackTrace();
      Timber.d("run: last trial");
      sendMessageOnClick("last_trial");
    }
  }

  protected void onPrev() {
    if (!mIsControlsEnabled) {
      return;
    }
    // A LastTrialException here is only logged, leaving the current trial in place.
    try {
      mGameplayPresenter.goToPrevTrial();
    } catch (LastTrialException e) {
      e.printStackTrace();
      Timber.d("run: already on first trial");
    }
  }

  protected void onRepeat() {
    Timber.d("onRepeat: ");
    // Gated by mIsRepeatEnabled rather than mIsControlsEnabled, so repeat is enabled independently
    // of navigation.
    if (!mIsRepeatEnabled) {
      return;
    }
    OnRepeatMessage message = new OnRepeatMessage(mSpeakText, false);
    EventBus.getDefault().post(message);
  }

  protected void onRepeatSlowly() {
    Timber.d("onRepeatSlowly: ");
    if (!mIsRepeatEnabled) {
      return;
    }
    // Same request as onRepeat, but with the slow flag set.
    OnRepeatMessage message = new OnRepeatMessage(mSpeakText, true);
    EventBus.getDefault().post(message);
  }

  /**
   * Subclasses override this to also display the text; both fields receive the same string.
   */
  protected void setTaskText(String text) {
    mTaskText = text;
    mSpeakText = text;
  }


  protected String getActivityType() {
    PlayActivity activity = (PlayActivity) getActivity();
    return activity.getActivityType();
  }

  /**
   * Posts a click event tagged with the given string on the default bus.
   */
  private void sendMessageOnClick(String tag) {
    MessageOnClick message = new MessageOnClick(tag);
    EventBus.getDefault().post(message);
  }

  @Subscribe
  public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
    Timber.d("onNewTrialMessage: ");

    // Uses the display form, so for FollowTrial tasks the spoken text also carries the inserted
    // line break.
    setTaskText(message.getTextTrialTask());

    // Nothing here clears mIsInitial for an already answered trial; the previous value stays.
    if (!mGameplayPresenter.isAnswered()) {
      mIsInitial = true;
    }
    // Trial number 0 hides the previous button; 1 and above show it.
    if (message.getCurrentTrialNumber() == 0) {
      hidePrevButton();
    } else {
      showPrevButton();
    }
  }

  @Subscribe
  public void onClickEvent(MessageOnClick message) {
    // Only the show_overlay tag is handled; other tags, including the last_trial posted by onNext,
    // are ignored here.
    if (message.getButtonTag().equals("show_overlay")) {
      sendMessageBottomBarPosition();
    }
  }

  @Subscribe
  public void onTTSSpeech(MessageTTSStarted message) {
    Timber.d("onTTSSpeech: ");

    // Clears the initial flag at the first speech start after a new unanswered trial.
    if (mIsInitial) {
      mIsInitial = false;
    }
  }

  @Subscribe
  public void onTTSEnded(MessageTTSEnded message) {
    Timber.d("onTTSEnded: ");
  }

  @Subscribe
  public void onEnableBottomControls(MessageEnableBottomControls message) {
    // Gates both repeat actions.
    mIsRepeatEnabled = message.isEnabled();
  }

  @Subscribe
  public void onEnableControlls(MessageEnableControls message) {
    // Gates onNext and onPrev.
    mIsControlsEnabled = message.isEnabled();
  }


}
