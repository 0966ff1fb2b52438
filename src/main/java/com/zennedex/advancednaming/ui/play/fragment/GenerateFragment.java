/*
 * Shows the scoring screen for generation trials: it extends BaseNamingFragment directly, inflates
 * its layout with data binding and builds a GeneratePresenter for the mode stored in its
 * arguments. Six scoring buttons post MessagePlayControlClick with the tapped view's id, except
 * after a MessageStopTimer has faded them; MessageResetClick or MessageUnblockControls restores
 * them. Tapping the title posts its text for speech with the quoted target letters spelled out,
 * and the navigation buttons post stop-timer and next/prev messages, or MessageHome on the last
 * trial. createPresenter reads binding, so it relies on onCreateView having inflated it first.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.FragmentGenerateBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageBindInstructions;
import com.zennedex.advancednaming.ui.play.message.MessageBindPlayProgress;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBindScore;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessagePlayControlClick;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageStopTimer;
import com.zennedex.advancednaming.ui.play.message.MessageUnblockControls;
import com.zennedex.advancednaming.ui.play.presenter.GeneratePresenter;
import com.zennedex.advancednaming.ui.settings.MessageSpeechTextEvent;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

public class GenerateFragment extends BaseNamingFragment {

    public static final String ARG_MODE = "ARG_MODE";
    private static final String TAG_SCORES = "TAG_SCORES";
    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String TAG_NEXT = "TAG_NEXT";
    private FragmentGenerateBinding binding;
    /**
     * Matches any one of four two-letter sequences together with their surrounding double quotes.
     */
    private static final String TARGET_REGEX = "\"st\"|\"dr\"|\"sm\"|\"pl\"";
    Pattern targetPattern = Pattern.compile(TARGET_REGEX);
    private OverlayHelper mOverlayHelper;
    private boolean isFaded = false;
    private int mMode;

    /**
     * The mode goes into the arguments bundle so it is still there when the fragment is recreated.
     */
    public static GenerateFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        GenerateFragment fragment = new GenerateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        mMode = getArguments().getInt(ARG_MODE);
        // Both test modes, and play mode with zero or negative targets, hide the bar; any other
        // case sets the maximum to the target count, e.g. 10 targets means the bar is full once
        // the correct score reaches 10 through onProgressUpdate.
        if (mMode == ActivityPlayGenerate.MODE_PHONEMIC_TEST ||
                mMode == ActivityPlayGenerate.MODE_SEMANTIC_TEST ||
                (mMode == ActivityPlayGenerate.MODE_PLAY && PrefUtil.getNumberTargets(getContext()) <= 0)) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else {
            binding.progressBar.setMax(PrefUtil.getNumberTargets(getContext()));
        }
        return new GeneratePresenter(getContext(), ((Session) getActivity()).getDaoSession(), mMode);
    }

    void onControlClick(View view) {
        // Set once the countdown stops; scoring taps are dropped until a reset or unblock clears
        // it.
        if (isFaded) {
            return;
        }
        EventBus.getDefault().post(new MessagePlayControlClick(view.getId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentGenerateBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        bindView();

        // Unregistering only happens in onDetach, so onCreateView can run again while still
        // registered; EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A helper left from an earlier view is destroyed before its replacement is made.
        if (mOverlayHelper != null) {
            mOverlayHelper.destroy();
        }
        mOverlayHelper = new OverlayHelper(getContext());
        return root;
    }

    private void bindView() {
        // All six scoring controls share one handler; receivers of the message tell them apart by
        // view id.
        final List<View> actionButtons = Arrays.<View>asList(binding.btnIncorrect,
                binding.btnCorrect,
                binding.btnRepeat,
                binding.minusIncorrect,
                binding.minusCorrect,
                binding.minusRepeat
        );
        for (View button : actionButtons) {
            button.setOnClickListener(this::onControlClick);
        }
        binding.tvTitle.setOnClickListener(this::onTitleClick);
        // The sound icon speaks the title exactly like a tap on the title.
        binding.include.ivPlaySound.setOnClickListener(this::onTitleClick);
        binding.navigationContainer.btnNext.setOnClickListener(v -> onNextClick());
        binding.navigationContainer.btnPrev.setOnClickListener(v -> onPrevClick());
    }


    @Subscribe
    public void onFinishCountdown(MessageStopTimer timer) {
        // EventBus calls this subscriber on the posting thread by default, so the view changes are
        // sent to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Half alpha is the visual sign of the isFaded state that blocks onControlClick.
                isFaded = true;
                binding.btnCorrect.setAlpha(0.5f);
                binding.btnIncorrect.setAlpha(0.5f);
                binding.btnRepeat.setAlpha(0.5f);
                binding.minusCorrect.setAlpha(0.5f);
                binding.minusIncorrect.setAlpha(0.5f);
                binding.minusRepeat.setAlpha(0.5f);
            }
        });
    }

    @Subscribe
    public void onProgressUpdate(MessageBindPlayProgress messageBindPlayProgress) {
        // Progress is the correct-answer count; ProgressBar clamps it to the maximum set in
        // createPresenter.
        binding.progressBar.setProgress(messageBindPlayProgress.getmScoreCorrect());
    }

    @Subscribe
    public void unblockButtons(MessageUnblockControls ubc) {
        // Reuses onReset with null, which restores the buttons but keeps the current progress.
        onReset(null);
    }

    @Subscribe
    public void onReset(MessageResetClick reset) {
        // Only a real reset message sets the progress back to 0.
        if (reset != null) {
            binding.progressBar.setProgress(0);
        }
        isFaded = false;
        binding.btnCorrect.setAlpha(1.f);
        binding.btnIncorrect.setAlpha(1.f);
        binding.btnRepeat.setAlpha(1.f);
        binding.minusCorrect.setAlpha(1.f);
        binding.minusIncorrect.setAlpha(1.f);
        binding.minusRepeat.setAlpha(1.f);
    }

    @Subscribe
    public void onBindValues(MessageBindScore messageBindScore) {
        binding.tvCorrect.setText(String.valueOf(messageBindScore.getmScoreCorrect()));
        binding.tvIncorrect.setText(String.valueOf(messageBindScore.getmScoreIncorrect()));
        binding.tvRepeat.setText(String.valueOf(messageBindScore.getmScoreRepeat()));
    }

    @Subscribe
    public void bindInstructions(MessageBindInstructions messageBindInstructions) {
        binding.tvTitle.setText(messageBindInstructions.getText());
    }

    void onTitleClick(View view) {
        // Example: for a title of Say words "st" the first match is the quoted "st", and bindMatch
        // returns Say words followed by " s t " with a space after each character.
        String censoredString = binding.tvTitle.getText().toString();
        Matcher match = targetPattern.matcher(censoredString);
        String matchString = null;
        if (match.find()) {
            matchString = match.group();
        }

        String text = bindMatch(matchString, censoredString);

        EventBus.getDefault().post(new MessageSpeechTextEvent(text));
    }

    private String bindMatch(String matchString, String censoredString) {
        // No target found means the title is spoken unchanged.
        if (matchString == null) {
            return censoredString;
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = matchString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            builder.append(chars[i]);
            builder.append(" ");
        }
        String text = builder.toString();
        // replaceAll removes every occurrence of the matched target, while the spelled copy is
        // added once at the end; other target strings in the title stay as they are.
        censoredString = censoredString.replaceAll(matchString, "");
        text = censoredString + text;
        return text;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach releases the helper and the bus registration; onCreateView creates and registers
        // them again.
        mOverlayHelper.destroy();
        mOverlayHelper = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    void onNextClick() {
        // On the last trial only MessageHome is posted, with no stop-timer message.
        if (((GeneratePresenter) mPresenter).isLast()) {
            EventBus.getDefault().post(new MessageHome());
        } else {
            // The timer is stopped before the move so the next or previous trial starts without
            // the old countdown.
            EventBus.getDefault().post(new MessageStopTimer(true));
            EventBus.getDefault().post(new MessageNextFrag());
        }
    }

    void onPrevClick() {
        EventBus.getDefault().post(new MessageStopTimer(true));
        EventBus.getDefault().post(new MessagePrevFrag());
    }

    @Subscribe
    public void bindPrevBtn(MessageBindPrevButton messageBindPrevButton) {
        // The first trial (index 0) hides prev with INVISIBLE, keeping the navigation layout in
        // place.
        binding.navigationContainer.btnPrev.setVisibility(messageBindPrevButton.getCurrentTrial() == 0 ? View.INVISIBLE :
                View.VISIBLE);

    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        // Each view is registered under a tag with its padding; the overlay images below are
        // anchored to these tags, so the strings must match.
        OverlayHelper.sendView(binding.tvTitle, getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_TITLE);
        OverlayHelper.sendView(binding.overlayScoring, getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_SCORES);
        OverlayHelper.sendView(binding.navigationContainer.btnNext, getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_NEXT);

        mOverlayHelper.addOverlayImage(R.drawable.ic_generate_words,
                R.dimen.generate_words_width,
                R.dimen.generate_words_height,
                TAG_TITLE,
                OverlayHelper.GRAVITY_LEFT,
                0,
                OverlayHelper.GRAVITY_BELOW,
                0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_score_answers,
                R.dimen.score_answers_width,
                R.dimen.score_answers_height,
                TAG_SCORES,
                OverlayHelper.GRAVITY_CENTER,
                0,
                OverlayHelper.GRAVITY_ABOVE,
                0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_overlay_move_next_one,
                R.dimen.overlay_text_next_width,
                R.dimen.overlay_text_height,
                TAG_NEXT,
                false,
                OverlayHelper.GRAVITY_RIGHT,
                0);
        // The arrow sits to the left of the next button, moved by minus half its own height.
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_next,
                R.dimen.verb_arrow_next_width,
                R.dimen.verb_arrow_next_height,
                TAG_NEXT,
                OverlayHelper.GRAVITY_TO_LEFT_OF,
                0,
                OverlayHelper.GRAVITY_CENTER,
                -getResources().getDimensionPixelOffset(R.dimen.verb_arrow_next_height) / 2);
    }

}
