/*
 * Shows the task text of a reading trial in the bottom bar, wires the previous and next buttons to
 * the base fragment's onPrev and onNext, and on follow trials underlines target names and colours
 * key words. The view binding is created in inflateView and every later method reads it.
 * Highlighting is started by two EventBus messages, a new trial or a score, and in both cases it
 * runs only when the presenter's current trial is a FollowTrial. The styled text is applied after
 * a delay taken from the presenter, so it shows some time after the event arrives.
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
import com.zennedex.advancedcomprehensiontherapy.databinding.ReadBottomBarBinding;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageBottomBarPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

public class ReadBottomBarFragment extends BaseBottomBarFragment {
    /**
     * Set only in inflateView, so every other method here relies on inflateView having run first.
     */
    private ReadBottomBarBinding binding;

    public static ReadBottomBarFragment newInstance() {

        Bundle args = new Bundle();

        ReadBottomBarFragment fragment = new ReadBottomBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = ReadBottomBarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindLayout(View view) {
        binding.prevTrialButton.setOnClickListener(v -> onPrev());
        binding.nextTrialButton.setOnClickListener(v -> onNext());
        // The larger text size applies only when the host activity reports the type "Follow" and
        // the tablet_screen flag is true; the cast assumes the host is a PlayActivity.
        if (((PlayActivity) getActivity()).getActivityType().equals("Follow")
                && getResources().getBoolean(R.bool.tablet_screen)) {
            binding.tvTrialTask.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.bottom_text_size_follow));
        }
    }

    @Override
    public void setTaskText(String text) {
        // Pipe characters are removed before display, so "Touch the |cup" is shown as "Touch the
        // cup".
        binding.tvTrialTask.setText(text.replace("|", ""));
    }

    @Override
    protected void hideNextButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // bar does not shift.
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
        // Posts the task text view so subscribers can position themselves against it; the second
        // argument is deliberately null here.
        EventBus.getDefault().post(new MessageBottomBarPosition(binding.tvTrialTask, null));
    }

    @Override
    @Subscribe
    public void onNewTrialMessage(MessageNewTrial<LevelProperties> messageNewTrial) {
        super.onNewTrialMessage(messageNewTrial);
        // The base handler runs first; after any new trial the bar is no longer in its initial
        // state.
        mIsInitial = false;
        if (!(mGameplayPresenter.getCurrentTrial() instanceof FollowTrial)) {
            return;
        }
        // Re-applies the highlight on a new trial message when the presenter still marks the task
        // text as highlighted.
        if (mGameplayPresenter.isTaskTextHighlighted()) {
            highlighteTaskText();
        }
    }

    @Subscribe
    public void onScoredMessage(MessageScored messageScored) {
        if (!(mGameplayPresenter.getCurrentTrial() instanceof FollowTrial)) {
            return;
        }

        // A score highlights only when the message asks for it, so plain scores leave the text
        // unstyled.
        if (!messageScored.isNeedHighlightWords()) return;
        highlighteTaskText();
    }

    private void highlighteTaskText() {
        Timber.d("READ_BOTTOM: highlighteTaskText: ");
        // Works from the text already shown, so it must run after setTaskText has set it.
        final String text = binding.tvTrialTask.getText().toString();
        SpannableString spannable = new SpannableString(text);
        for (String word : ((FollowTrial) mGameplayPresenter.getCurrentTrial()).getTargetNames()) {
            Object underLineSpan = new UnderlineSpan();
            // Underlines the first occurrence of each target name, matched case-sensitively; for
            // "Touch the cup" and "cup", indexOf gives 10 and the span covers 10 to 13.
            spannable.setSpan(underLineSpan, text.indexOf(word), text.indexOf(word) + word.length(), 0);
        }

        for (String word : ((FollowTrial) mGameplayPresenter.getCurrentTrial()).getKeyWords()) {
            Object color = new ForegroundColorSpan(DeprecatedWrapper.getColor(R.color.mainRed, getContext()));
            // Key words are searched in the lowercased text, so "Cup" in the text matches the key
            // word "cup"; the key word itself is not lowercased.
            spannable.setSpan(color, text.toLowerCase().indexOf(word), text.toLowerCase().indexOf(word) + word.length(), 0);
        }

        final SpannableString finalSpannable = spannable;
        // The Handler posts to the calling thread's looper and swaps in the styled text 30 ms
        // after the presenter's highlight delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("READ_BOTTOM: run: highlighteTaskText");
                binding.tvTrialTask.setText(finalSpannable);
            }
        }, mGameplayPresenter.getHighlightDelay() + 30);
    }
}
