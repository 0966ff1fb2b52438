/*
 * Drives the type-the-sentence play screen: buttons in the inflated layout forward to a
 * TypePresenter, while EventBus messages rebind views after a move, enable or disable input, show
 * the hint sentence and build the tutorial overlay. The presenter comes from the base class
 * through createPresenter and is cast to TypePresenter at each use, so every handler assumes that
 * type. The fadeOut animation is shared: onMove restarts it on each move, and the listener set in
 * onCreate detaches it from the input container when it ends. Overlay building first reads, then
 * resets, the presenter's check-shown flag.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.databinding.FragmentPlayTypeBinding;
import lannotra.advwriting.play.fragment.presener.BasePlayPresenter;
import lannotra.advwriting.play.fragment.presener.TypePresenter;
import lannotra.advwriting.play.message.MessageDisableUi;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageMove;
import lannotra.advwriting.play.message.MessageShowHint;
import lannotra.advwriting.util.message.MessageAddOverlayView;
import lannotra.advwriting.util.message.MessageCheck;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class TypePlayFragment extends BasePlayFragment {

    /**
     * Tags link each view sent to the overlay with the caption or image anchored to it; a
     * sendTextView or addOverlayImage call uses the same tag as its sendView call, e.g. TAG_REPEAT
     * pairs typeRepeat with the hear-again image.
     */
    private static final String TAG_CENTER_LIST = "TAG_CENTER_LIST";
    private static final String TAG_SENTENCE = "TAG_SENTENCE";
    private static final String TAG_CHECK = "TAG_CHECK";
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_REPEAT = "TAG_REPEAT";
    private static final String TAG_REPEAT_SLOWLY = "TAG_REPEAT_SLOWLY";
    private static final String TAG_INPUT = "TAG_INPUT";
    private FragmentPlayTypeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayTypeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        bindView();
        mRoot = view;
        // Tapping blank space on the root posts MessageHideKeyboard, so the keyboard closes
        // without a dedicated button.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageHideKeyboard());
            }
        });
        return view;
    }

    private void bindView() {
        binding.actionPrev.setOnClickListener(view -> onPrev());
        binding.actionNext.setOnClickListener(view -> onNext());
        binding.check.setOnClickListener(view -> onCheck());
        binding.typeRepeat.setOnClickListener(view -> onRepeat());
        binding.typeRepeatSlowly.setOnClickListener(view -> onRepeatSlowly());
        binding.actionHint.setOnClickListener(view -> onHint());
        binding.textHint.setOnClickListener(view -> onHint());
        binding.typeClear.setOnClickListener(view -> onClear());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new TypePresenter(mSavedState);
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached here, before any view exists; it touches binding only in
        // onAnimationEnd, which can run only after onMove has started the animation on the
        // inflated container.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.actionInputContainer.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void onPrev() {
        ((TypePresenter) mPresenter).onPrev();
    }

    void onNext() {
        ((TypePresenter) mPresenter).onNext();
    }

    /**
     * The presenter reads the typed text from the EditText itself, and the keyboard is hidden
     * afterwards; this path is also reached through MessageCheck.
     */
    void onCheck() {
        ((TypePresenter) mPresenter).onCheck(binding.actionInput);
        EventBus.getDefault().post(new MessageHideKeyboard());
    }

    void onRepeat() {
        ((TypePresenter) mPresenter).onRepeat();
    }

    void onRepeatSlowly() {
        ((TypePresenter) mPresenter).onRepeatSlowly();
    }

    void onHint() {
        ((TypePresenter) mPresenter).onHint();
    }

    void onClear() {
        // Clearing only touches the view; the presenter is not told.
        binding.actionInput.setText("");
    }

    // Fades the input container in (alpha 0 -> 1) after moving to another item
    Animation fadeOut = new AlphaAnimation(0.0f, 1.0f);

    @Subscribe
    public void onMove(MessageMove message) {
        if (mPresenter != null) {
            ((TypePresenter) mPresenter).bindViews(mRoot);
        }
        // Cancelling and clearing any running fade first makes each move restart from alpha 0
        // rather than continue a half-finished fade, e.g. two quick moves both end with a full 888
        // ms fade-in.
        fadeOut.cancel();
        if (binding.actionInputContainer != null) {
            binding.actionInputContainer.clearAnimation();
        }
        fadeOut.setDuration(888);
        // Starting through post runs the animation from the view's message queue, after work
        // already queued there such as layout of the views rebound above.
        binding.actionInputContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.actionInputContainer.startAnimation(fadeOut);
            }
        });
    }

    @Subscribe
    public void disableUi(MessageDisableUi message) {
        boolean enabled = message.isEnabled();
        // INVISIBLE rather than GONE keeps the check button's space, so the layout does not shift
        // while the UI is disabled.
        binding.check.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        binding.actionInput.setEnabled(enabled);
    }

    @Subscribe
    public void onCheckClick(MessageCheck message) {
        onCheck();
    }

    @Subscribe
    public void onShowHint(MessageShowHint message) {
        String hint = message.getAction();
        binding.textHint.setText(hint);
        // The hint button shows only while the hint text is empty: a null or empty hint makes it
        // VISIBLE, and a non-empty sentence hides it while the sentence is shown instead.
        binding.actionHint.setVisibility(TextUtils.isEmpty(hint) ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay message) {
        // Overlay choice in priority order: a pending check result highlights only the check
        // button, else an open hint gets the sentence overlay, else the full tutorial. The check
        // flag is cleared right after being read, so the next overlay request falls through to the
        // hint or full case.
        boolean showHint = ((TypePresenter) mPresenter).isHintShowed();
        boolean showCheck = ((TypePresenter) mPresenter).isCheckShowed();
        ((BasePlayPresenter) mPresenter).setCheckShowed(false);
        if (showCheck) {
            EventBus.getDefault().post(new MessageAddOverlayView(binding.check));
        } else if (showHint) {
            sendHintFragment();
        } else {
            sendFullFragment();
        }
        // Hidden in every branch so the keyboard does not cover the overlay.
        EventBus.getDefault().post(new MessageHideKeyboard());
    }

    private void sendFullFragment() {
        OverlayHelper.sendView(binding.check, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_CHECK);
        OverlayHelper.sendView(binding.actionHint, -getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        OverlayHelper.sendView(binding.typeRepeat, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_REPEAT);
        OverlayHelper.sendView(binding.typeRepeatSlowly, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_REPEAT_SLOWLY);
        OverlayHelper.sendView(binding.centerList, -1, TAG_CENTER_LIST);
        // Both images sit below their buttons, shifted by half their own width, left for
        // hear-again and right for hear-slowly; with a 100 px width the offsets are -50 and +50.
        mOverlayHelper.addOverlayImage(R.drawable.ic_hear_again, R.dimen.hear_again_width, R.dimen.hear_again_height, TAG_REPEAT, OverlayHelper.GRAVITY_CENTER, -getResources().getDimensionPixelOffset(R.dimen.hear_again_width) / 2, OverlayHelper.GRAVITY_BELOW, 0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_hear_slowly, R.dimen.hear_slowly_width, R.dimen.hear_slowly_height, TAG_REPEAT_SLOWLY, OverlayHelper.GRAVITY_CENTER, +getResources().getDimensionPixelOffset(R.dimen.hear_slowly_width) / 2, OverlayHelper.GRAVITY_BELOW, 0);
        OverlayHelper.sendView(binding.inputOverlay, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_INPUT);
        // Each caption refers to a tag already sent earlier in this method.
        sendTextView(R.string.submit_your_answer, R.dimen.tl_overlay_text_size_small, TAG_CHECK, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_RIGHT, Gravity.TOP | Gravity.RIGHT, R.dimen.tl_overlay_text_width_small);
        sendTextView(R.string.see_the_sentence, R.dimen.tl_overlay_text_size_medium, TAG_HINT, OverlayHelper.GRAVITY_ABOVE, OverlayHelper.GRAVITY_CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width_small);
        sendTextView(R.string.type_the_sentence, R.dimen.tl_overlay_text_size_large, TAG_CENTER_LIST, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_CENTER, Gravity.CENTER, R.dimen.tl_overlay_text_width);
    }

    private void sendHintFragment() {
        // Only the hint sentence is highlighted, with a caption below it.
        OverlayHelper.sendView(binding.textHint, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SENTENCE);
        sendTextView(R.string.copy_this_sentence, R.dimen.tl_overlay_text_size_large, TAG_SENTENCE, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width_small);
    }
}
