/*
 * Concrete play fragment whose layout holds a sentence view, a keyboard, a target image, a check
 * button and a close image, plus the hint button. inflateView builds the view binding and sets the
 * hint icon. createPresenter passes those bound views, the shared Gameplay and the host's activity
 * type to a BuildPlayPresenter. When "show_overlay" is clicked, the fragment posts the positions
 * of three views so other listeners can place their overlay.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtBuildPlayFragmentBinding;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageCheckPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSentencePosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.ImageButton;

public class BuildPlayFragment extends BasePlayFragment {

  private static final String TAG = "BuildPlayFragment";

  private CtBuildPlayFragmentBinding binding;

  /**
   * The Gameplay set here is replaced in onCreateView by the one from PlayActivity. The empty
   * arguments bundle is only there so getArguments is non-null.
   */
  public static BuildPlayFragment newInstance(Gameplay gameplayPresenter){
    BuildPlayFragment fragment = new BuildPlayFragment();
    fragment.setGameplayPresenter(gameplayPresenter);
    fragment.setArguments(new Bundle());
    return  fragment;
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    // Inflated without attaching to the container, which the fragment machinery does later. The
    // binding must exist before createPresenter runs, because createPresenter reads its views.
    binding = CtBuildPlayFragmentBinding.inflate(inflater, container, false);

    bindHintLayout(binding.playHintButton, binding.textHint);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      // Applied only on devices at VANILLA_ICE_CREAM or later; older versions keep the layout's
      // own setting.
      binding.getRoot().setFitsSystemWindows(true);
    }
    return binding.getRoot();
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BuildPlayPresenter(getContext(),
      mGameplayPresenter,
      binding.playHintButton,
      binding.textHint,
      binding.sentence,
      binding.keyboard,
      binding.imageTarget,
      binding.checkButton,
      binding.closeImage,
        ((PlayActivity) getActivity()).getActivityType());
  }

  @Override
  protected void bindHintLayout(ImageButton hintButton, TextView hintButtonLabel) {
    // Only the icon is set; the text label passed in is left as the layout defines it.
    hintButton.setImageResource(R.drawable.ic_hint_button_text);
  }

  @Override
  protected void sendHintPositionMessage() {
    EventBus.getDefault().post(new MessageHintPosition(binding.playHintButton));
  }

  private void sendCheckPositionMessage() {
    EventBus.getDefault().post(new MessageCheckPosition(binding.checkButton));
  }

  private void sendSentencePosition() {
    EventBus.getDefault().post(new MessageSentencePosition(binding.sentence));
  }




  @Override
  public void onClickEvent(MessageOnClick message) {
    // Replaces the base behaviour for "show_overlay": it posts the hint button, check button and
    // sentence view positions in that order. Other tags are ignored.
    if (message.getButtonTag().equals("show_overlay")) {
      sendHintPositionMessage();
      sendCheckPositionMessage();
      sendSentencePosition();
    }
  }

}
