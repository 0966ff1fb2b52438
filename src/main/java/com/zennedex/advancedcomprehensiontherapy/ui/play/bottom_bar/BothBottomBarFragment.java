/*
 * Bottom bar that shows the task text alongside previous, next, repeat and repeat-slowly controls,
 * and tapping the text also repeats it. Task text arrives through setTaskText, which strips pipe
 * characters before display. For FollowTrial trials, highlighteTaskText underlines target names
 * and colours key words in the shown text, then applies the styled text after the presenter's
 * highlight delay plus 30 ms. It runs on new trials when the presenter reports highlighted text
 * and on scoring events that ask for it. Overlay requests are answered with both the text view and
 * the repeat controls.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtBothBottomBarBinding;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageBottomBarPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

/**
 * Represents the bottom bar that shows the task text together with
 * navigation and repeat controls.
 */
public class BothBottomBarFragment extends BaseBottomBarFragment {

  /**
   * Set in inflateView; every other method reaches views through it, so none may run before
   * inflation.
   */
  private CtBothBottomBarBinding binding;

  public BothBottomBarFragment() {
    // Required empty public constructor
  }

  /**
   * Required method to instantiate fragment
   *
   * @return A new instance of fragment BothBottomBarFragment.
   */
  public static BothBottomBarFragment newInstance() {
    // An empty argument Bundle is attached.
    BothBottomBarFragment fragment = new BothBottomBarFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    binding = CtBothBottomBarBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  protected void bindLayout(View root) {
    bindView();
    // Only for the Follow activity on screens whose tablet_screen resource is true is the text
    // size replaced.
    if (((PlayActivity) getActivity()).getActivityType().equals("Follow")
        && getResources().getBoolean(R.bool.tablet_screen)) {
      // getDimensionPixelSize returns whole pixels, so setTextSize uses COMPLEX_UNIT_PX to avoid
      // scaling the value again.
      float size = getResources().getDimensionPixelSize(R.dimen.bottom_text_size_follow);
      binding.tvTrialTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  private void bindView() {

    binding.prevTrialButton.setOnClickListener(view -> onPrev());

    binding.nextTrialButton.setOnClickListener(view -> onNext());

    binding.repeatButton.setOnClickListener(view ->
        onRepeat());

    binding.repeatSlowlyButton.setOnClickListener(view -> onRepeatSlowly()
    );

    // Tapping the task text acts like the repeat button and is gated the same way.
    binding.tvTrialTask.setOnClickListener(view -> onRepeat());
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

  /**
   * Sends message with position of views for overlay
   */
  @Override
  protected void sendMessageBottomBarPosition() {
    // Sends both views, whereas the listen bar sends null for the text view.
    MessageBottomBarPosition message = new MessageBottomBarPosition(binding.tvTrialTask, binding.repeatControls);
    EventBus.getDefault().post(message);
  }

  @Override
  @Subscribe
  public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
    // The base handler runs first, so the new task text is already shown before highlighting reads
    // it back from the view.
    super.onNewTrialMessage(message);
    // Trials that are not FollowTrial get no highlighting.
    if (!(mGameplayPresenter.getCurrentTrial() instanceof FollowTrial)) {

      return;
    }
    if(mGameplayPresenter.isTaskTextHighlighted()){
      highlighteTaskText();
    }


  }

  @Subscribe
  public void onScoredMessage(MessageScored message) {
    // The cast inside highlighteTaskText depends on this check.
    if (!(mGameplayPresenter.getCurrentTrial() instanceof FollowTrial)) {
      return;
    }
    // Two-argument MessageScored instances leave this false and stop here.
    if (!message.isNeedHighlightWords()) {
      return;
    }
    highlighteTaskText();
  }


  @Override
  public void setTaskText(String text) {
    super.setTaskText(text);
    // Pipes are removed only for display, while mTaskText and mSpeakText keep them; e.g. "Point to
    // the| cup" shows "Point to the cup".
    binding.tvTrialTask.setText(text.replace("|", ""));
  }

  private void highlighteTaskText(){
    Timber.d("BOTH_BOTTOM: highlighteTaskText: ");
    // Reads the text currently shown, so spans line up with the pipe-free text and any inserted
    // line break.
    final String str = binding.tvTrialTask.getText().toString();
    final SpannableString taskTextSpannable = new SpannableString(str);
    ArrayList<String> names = ((FollowTrial) mGameplayPresenter.getCurrentTrial()).getTargetNames();
    ArrayList<String> keyWords = ((FollowTrial) mGameplayPresenter.getCurrentTrial()).getKeyWords();
    // Each name is matched case-sensitively at its first occurrence and must appear in the shown
    // text, since a missing one gives index -1, which setSpan rejects.
    for (String name : names) {
      taskTextSpannable.setSpan(new UnderlineSpan(), str.indexOf(name),
          str.indexOf(name) + name.length(), 0);
    }
    // Key words are searched in a lower-cased copy, so a lower-case key word matches whatever the
    // case of the text; only its first occurrence is coloured.
    for (String keyWord : keyWords){
      taskTextSpannable
          .setSpan(new ForegroundColorSpan(DeprecatedWrapper.getColor(R.color.mainRed,getContext())),
              str.toLowerCase().indexOf(keyWord), str.toLowerCase().indexOf(keyWord) + keyWord.length(), 0);
    }
    // The Handler is bound to the calling thread's looper; e.g. with a 500 ms highlight delay the
    // spans appear after 530 ms.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Timber.d("BOTH_BOTTOM: run: highlighteTaskText");
        // Replaces whatever text is shown at that moment with the styled copy.
        binding.tvTrialTask.setText(taskTextSpannable);
      }
    }, ( mGameplayPresenter.getHighlightDelay() + 30));
  }
}
