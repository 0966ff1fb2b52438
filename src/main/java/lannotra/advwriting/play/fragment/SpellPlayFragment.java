/*
 * Runs the spelling screen, where the learner types a word and submits it with the check button.
 * Buttons forward to SpellPresenter, created from the saved state. Event bus messages move between
 * items, show hint text, enable or disable input and set up the tutorial overlay. The hint toggle
 * opens and closes a hint fragment through the child fragment manager, and most paths ask to hide
 * the keyboard. The overlay set shown depends on whether a check, copy or hint state is active.
 */
package lannotra.advwriting.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.databinding.FragmentPlaySpellBinding;
import lannotra.advwriting.play.fragment.presener.BasePlayPresenter;
import lannotra.advwriting.play.fragment.presener.SpellPresenter;
import lannotra.advwriting.play.message.MessageDisableUi;
import lannotra.advwriting.play.message.MessageExitFoil;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageItemClick;
import lannotra.advwriting.play.message.MessageMove;
import lannotra.advwriting.play.message.MessageShowHint;
import lannotra.advwriting.util.message.MessageAddOverlayView;
import lannotra.advwriting.util.message.MessageCheck;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class SpellPlayFragment extends BasePlayFragment {

    private static final String TAG_CHECK = "TAG_CHECK";
    private static final String TAG_TARGET = "TAG_TARGET";
    private static final String TAG_HINT = "TAG_HINT";
    private FragmentPlaySpellBinding binding;
    /**
     * Created once per fragment and reused on each move. It fades alpha from 0 to 1, so the input
     * area fades in, and its listener is set in onCreate.
     */
    Animation fadeOut = new AlphaAnimation((float) 0.0, (float) 1.0);
    private static final String TAG_SENTENCE = "TAG_SENTENCE";

    @Override
    protected BasePresenter createPresenter() {
        return new SpellPresenter(mSavedState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the animation on the input container once the fade ends.
                binding.actionInputContainer.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    void onNext() {
        ((SpellPresenter) mPresenter).onNext();
    }


    void onPrev() {
        ((SpellPresenter) mPresenter).onPrev();
    }

    void onSentenceButton() {
        ((SpellPresenter) mPresenter).onSentenceButton();
    }

    void onRepeat() {
        ((SpellPresenter) mPresenter).onRepeatButton();
    }

    @Subscribe
    public void onCheckClick(MessageCheck msg) {
        onCheckClick();
    }

    @Subscribe
    public void onMove(MessageMove messageMove) {
        if (mPresenter == null) {
            return;
        }
        // Unchecking the toggle goes through onHint, which closes a hint still open from the
        // previous item.
        binding.actionHint.setChecked(false);
        ((SpellPresenter) mPresenter).bindViews(mRoot);
        // Stops any fade still running and clears it from the container so the restart begins from
        // alpha 0.
        fadeOut.cancel();
        if (binding.actionInputContainer != null) {
            binding.actionInputContainer.clearAnimation();
        }
        fadeOut.setDuration(888);
        // Posted so the fade starts after the container has handled pending layout from bindViews.
        binding.actionInputContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.actionInputContainer.startAnimation(fadeOut);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Input is editable only while no hint is shown and the current word has not already been
        // answered correctly.
        binding.actionInput.setEnabled(!((SpellPresenter) mPresenter).isHintShowed(getChildFragmentManager()) && !((SpellPresenter) mPresenter).getPlaySpell().getGotCorrect());
    }

    void onHint(CompoundButton compoundButton, boolean checked) {
        if (mPresenter == null) {
            return;
        }
        // Skips when the toggle already matches the hint state. Programmatic setChecked(false)
        // calls from onMove, exit and the root tap only act when a hint is actually open.
        if (checked == ((SpellPresenter) mPresenter).isHintShowed(getChildFragmentManager())) {
            return;
        }
        ((SpellPresenter) mPresenter).onHint(getChildFragmentManager(), checked);
        EventBus.getDefault().post(new MessageHideKeyboard());
    }

    @Subscribe
    public void onShowHint(MessageShowHint messageHint) {
        if (mPresenter == null) {
            return;
        }
        String hintAction = messageHint.getAction();
        // The toggle shows only when there is no hint action text and the word is not yet correct.
        // INVISIBLE keeps its layout space.
        binding.actionHint.setVisibility(TextUtils.isEmpty(hintAction) && !((SpellPresenter) mPresenter).getPlaySpell().getGotCorrect() ? View.VISIBLE : View.INVISIBLE);
        binding.textHint.setText(hintAction);
    }

    @Subscribe
    public void exit(MessageExitFoil messageExitFoil) {
        binding.actionHint.setChecked(false);
    }

    @Subscribe
    public void onItemClick(MessageItemClick msg) {
        ((SpellPresenter) mPresenter).onItemClick(msg.getAction(), msg.getIndex(), getChildFragmentManager());
    }

    void onCheckClick() {
        // A check is ignored while the hint is open; otherwise the presenter checks the typed
        // input.
        if (((SpellPresenter) mPresenter).isHintShowed(getChildFragmentManager())) {
            return;
        }
        ((SpellPresenter) mPresenter).onCheck(binding.actionInput);
    }

    @Subscribe
    public void disableUi(MessageDisableUi msg) {
        // isEnabled() == true shows check and hint and enables the input.
        boolean enabled = msg.isEnabled();
        // INVISIBLE rather than GONE keeps the layout stable while the check button and hint
        // toggle are hidden.
        binding.check.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        binding.actionHint.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE );
        binding.actionInput.setEnabled(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlaySpellBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        bindView();
        mRoot = view;
        // Tapping the background hides the keyboard and unchecks the hint toggle, which closes an
        // open hint through onHint.
        mRoot.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageHideKeyboard());
                binding.actionHint.setChecked(false);
            }
        });
        return view;
    }

    private void bindView() {
        binding.actionNext.setOnClickListener(view -> onNext());
        binding.actionPrev.setOnClickListener(view -> onPrev());
        binding.hearSentence.setOnClickListener(view -> onSentenceButton());
        binding.spellRepeat.setOnClickListener(view -> onRepeat());
        binding.actionHint.setOnCheckedChangeListener(this::onHint);
        binding.check.setOnClickListener(view -> onCheckClick());
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay msg) {
        // Reads all three states before the check flag is reset. The first one set wins, in the
        // order check, copy, hint, then the full tutorial.
        boolean copyShow = ((SpellPresenter) mPresenter).isCopyShow();
        boolean hintShow = ((SpellPresenter) mPresenter).isHintShowed(getChildFragmentManager());
        boolean checkShow = ((SpellPresenter) mPresenter).isCheckShowed();
        ((BasePlayPresenter) mPresenter).setCheckShowed(false);
        if (checkShow) {
            EventBus.getDefault().post(new MessageAddOverlayView(binding.check));
        } else if (copyShow) {
            sendCopyFragment();
        } else if (hintShow) {
            sendHintFragment();
        } else {
            sendFullFragment();
        }
        // Keyboard is hidden after every overlay choice so it does not cover the highlighted
        // views.
        EventBus.getDefault().post(new MessageHideKeyboard());
    }

    private void sendCopyFragment() {
        // Highlights the hint text with a "copy this word" label below it.
        OverlayHelper.sendView(binding.textHint, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        sendTextView(R.string.copy_this_word, R.dimen.tl_overlay_text_size_large, TAG_HINT, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width_small);
    }

    private void sendHintFragment() {
        // Highlights the hear-sentence button with its label placed above it.
        OverlayHelper.sendView(binding.hearSentence, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SENTENCE);
        sendTextView(R.string.hear_the_word, R.dimen.tl_overlay_text_size_small, TAG_SENTENCE, OverlayHelper.GRAVITY_ABOVE, OverlayHelper.GRAVITY_CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width_small);
    }

    private void sendFullFragment() {
        // Registers the check button, hint toggle and input area under their own tags, then places
        // one label for each, anchored by tag.
        OverlayHelper.sendView(binding.check, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_CHECK);
        OverlayHelper.sendView(binding.actionHint, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        OverlayHelper.sendView(binding.inputOverlay, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_TARGET);
        sendTextView(R.string.see_choices, R.dimen.tl_overlay_text_size_small, TAG_HINT, OverlayHelper.GRAVITY_ABOVE, OverlayHelper.GRAVITY_CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
        sendTextView(R.string.submit_your_answer, R.dimen.tl_overlay_text_size_small, TAG_CHECK, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width_small);
        sendTextView(R.string.type_the_word, R.dimen.tl_overlay_text_size_medium, TAG_TARGET, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
    }
}
