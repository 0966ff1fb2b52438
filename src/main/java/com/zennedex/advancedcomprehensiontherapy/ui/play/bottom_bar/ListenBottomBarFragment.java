/*
 * Listen-mode bottom bar with previous, next, repeat and repeat-slowly buttons but no task text
 * view. A next click goes to the base navigation unless the presenter is a BuildGameplayPresenter;
 * in that case a next_trial click event is posted for other subscribers to handle. Overlay
 * requests report only the repeat controls, with a null text view.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.databinding.ListenBottomBarBinding;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageBottomBarPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.BuildGameplayPresenter;

import org.greenrobot.eventbus.EventBus;

public class ListenBottomBarFragment extends BaseBottomBarFragment {

  /**
   * Set in inflateView, before bindLayout and the hide hooks use it.
   */
  private ListenBottomBarBinding binding;

  public ListenBottomBarFragment() {
    // Required empty public constructor
  }

  /**
   * Required method to instantiate fragment
   * @return A new instance of fragment ListenBottomBarFragment.
   */
  public static ListenBottomBarFragment newInstance() {
    ListenBottomBarFragment fragment = new ListenBottomBarFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    binding = ListenBottomBarBinding.inflate(inflater, container, false );
    return binding.getRoot();
  }

  @Override
  protected void bindLayout(View root) {
    binding.prevTrialButton.setOnClickListener(view -> onPrevTrialClick());

    binding.nextTrialButton.setOnClickListener(view -> onNextTrialClick());

    binding.repeatButton.setOnClickListener(view -> onRepeat());

    binding.repeatSlowlyButton.setOnClickListener(view -> onRepeatSlowly());
  }

  public void onPrevTrialClick(){
    // onPrev applies the controls-enabled check itself.
    onPrev();
  }

  public void onNextTrialClick(){
    // ignore clicks while controls are disabled
    if (!mIsControlsEnabled){
      return;
    }

    // With Build gameplay, no trial step happens here; only the next_trial event is posted.
    if(mGameplayPresenter instanceof BuildGameplayPresenter) {
      sendOnClickMessage("next_trial");
    }else {
      onNext();
    }
  }

  @Override
  protected void hideNextButton() {
    binding.nextTrialButton.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void showNextButton() {
    binding.nextTrialButton.setVisibility(View.VISIBLE);

  }

  @Override
  protected void hidePrevButton() {
    binding.prevTrialButton.setVisibility(View.INVISIBLE);

  }

  @Override
  protected void showPrevButton() {
    binding.prevTrialButton.setVisibility(View.VISIBLE);
  }

  @Override
  protected void sendMessageBottomBarPosition() {
    // This layout has no task text view, so null is sent in its place.
    MessageBottomBarPosition message = new MessageBottomBarPosition(null, binding.repeatControls);
    EventBus.getDefault().post(message);
  }

  private void sendOnClickMessage(String buttonTag) {
    MessageOnClick message = new MessageOnClick(buttonTag);
    EventBus.getDefault().post(message);
  }

}
