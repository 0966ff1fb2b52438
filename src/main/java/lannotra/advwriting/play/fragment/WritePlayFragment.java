/*
 * Runs the free-writing play screen: layout buttons forward to a WritePresenter, a hint toggle
 * opens or closes a word bank that the presenter handles through the child fragment manager, and
 * EventBus messages fill the hint name, close the word bank and build the tutorial overlay.
 * Keyboard visibility is tied to the toggle: unchecking it, by a tap or by MessageExitFoil, asks
 * for the keyboard back on the answer field. Overlay building reads the presenter's check-shown
 * flag, clears it, then picks one of four overlay layouts from the screen state.
 */
package lannotra.advwriting.play.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.databinding.FragmentPlayWriteBinding;
import lannotra.advwriting.play.fragment.presener.BasePlayPresenter;
import lannotra.advwriting.play.fragment.presener.MessageName;
import lannotra.advwriting.play.fragment.presener.WritePresenter;
import lannotra.advwriting.play.message.MessageExitFoil;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageShowKeyboard;
import lannotra.advwriting.play.message.MessageWriteOverlayToolbar;
import lannotra.advwriting.util.message.MessageAddOverlayView;
import lannotra.advwriting.util.message.MessageCheck;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class WritePlayFragment extends BasePlayFragment {

    private static final String TAG_SOUND = "TAG_SOUND";
    private static final String TAG_INPUT = "TAG_INPUT";
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_TEXT_HINT = "TAG_TEXT_HINT";
    private static final String TAG_NEXT = "TAG_NEXT";
    private static final String TAG_SUBMIT = "TAG_SUBMIT";
    private static final String TAG_CENTER = "TAG_CENTER";
    private FragmentPlayWriteBinding binding;

    @Override
    protected BasePresenter createPresenter() {
        return new WritePresenter(mSavedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayWriteBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        bindView();
        mRoot = view;
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on empty space hides the keyboard and unchecks the hint toggle; if it was
                // checked, this fires onHint with false, so the word bank closes too.
                EventBus.getDefault().post(new MessageHideKeyboard());
                binding.actionHint.setChecked(false);
            }
        });
        return view;
    }

    private void bindView() {
        binding.actionNext.setOnClickListener(view -> onNext());
        binding.actionPrev.setOnClickListener(view -> onPrev());
        binding.writeSubmit.setOnClickListener(view -> onSubmit());
        // The toggle has two listeners: the checked-change listener drives the word bank, and the
        // click listener, run after a tap has already flipped the state, decides on the keyboard.
        binding.actionHint.setOnCheckedChangeListener((compoundButton, b) -> onHint(compoundButton, b));
        binding.actionHint.setOnClickListener(view -> onHintClick());
        binding.writeReplay.setOnClickListener(view -> onReplay());
        binding.writeClear.setOnClickListener(view -> onClear());
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    void onNext() {
        ((BasePlayPresenter) mPresenter).onNext();
    }

    void onPrev() {
        ((BasePlayPresenter) mPresenter).onPrev();
    }

    void onSubmit() {
        ((WritePresenter) mPresenter).onSubmit(binding.actionInput);
    }

    void onHint(CompoundButton compoundButton, boolean checked) {
        // The listener may run when no presenter is set; the change is dropped then.
        if (mPresenter == null) {
            return;
        }
        ((WritePresenter) mPresenter).onHint(checked, getChildFragmentManager());
    }

    void onHintClick() {
        // By the time onClick runs the CompoundButton has already toggled, so false here means the
        // tap just closed the word bank, and the keyboard is offered again.
        if (binding.actionHint.isChecked() == false) {
            EventBus.getDefault().post(new MessageShowKeyboard(binding.actionInput, false));
        }
    }

    @Subscribe
    public void bindName(MessageName message) {
        // BufferType.NORMAL stores the name as a plain, non-editable buffer.
        binding.textHint.setText(message.getName(), TextView.BufferType.NORMAL);
    }

    void onReplay() {
        ((WritePresenter) mPresenter).playInstruction();
    }

    void onClear() {
        ((WritePresenter) mPresenter).onClear();
    }

    @Subscribe
    public void exit(MessageExitFoil message) {
        // MessageExitFoil is posted with true by the word bank's close button; unchecking here
        // closes the bank through onHint, and the flag decides whether the answer field gets the
        // keyboard again.
        binding.actionHint.setChecked(false);
        if (message.isShowKeyboard()) {
            EventBus.getDefault().post(new MessageShowKeyboard(binding.actionInput, false));
        }
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay message) {
        // Priority: a pending submit result highlights only the submit button, else an open tablet
        // keyboard gets the keyboard layout, else an open word bank gets the toolbar overlay, else
        // the full tutorial. The submit flag is cleared after reading, so it affects only this one
        // overlay.
        boolean hasKeyboard = isKeyboardShow();
        boolean hasHint = ((WritePresenter) mPresenter).isHintShowed(getChildFragmentManager());
        boolean hasSubmit = ((WritePresenter) mPresenter).isCheckShowed();
        ((BasePlayPresenter) mPresenter).setCheckShowed(false);
        if (hasSubmit) {
            EventBus.getDefault().post(new MessageAddOverlayView(binding.writeSubmit));
        } else if (hasKeyboard) {
            sendKeyboardFragment();
        } else if (hasHint) {
            sendHintFragment();
        } else {
            sendFullFragment();
        }
    }

    @Subscribe
    public void onCheckClick(MessageCheck message) {
        onSubmit();
    }

    private boolean isKeyboardShow() {
        // Counts the keyboard as shown only on tablet layouts (the tablet_screen boolean resource)
        // where the input method is active for the answer field; on other screens this returns
        // false, so the keyboard layout is not chosen there.
        InputMethodManager mInputMethodManager = (InputMethodManager) TherapyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isTable = TherapyApplication.getInstance().getResources().getBoolean(R.bool.tablet_screen);
        return isTable && mInputMethodManager.isActive(binding.actionInput);
    }

    private void sendKeyboardFragment() {
        OverlayHelper.sendView(binding.writeSubmit, 0, TAG_SUBMIT);
        OverlayHelper.sendView(binding.actionHint, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_HINT);
        OverlayHelper.sendView(binding.hintContainer, 0, TAG_TEXT_HINT);
        OverlayHelper.sendView(binding.writeReplay, 0, TAG_SOUND);
        sendCenterView();

        sendTextView(R.string.hear_you_type, R.dimen.tl_overlay_text_size_medium, TAG_SUBMIT, OverlayHelper.GRAVITY_TOP, OverlayHelper.GRAVITY_TO_LEFT_OF, Gravity.BOTTOM | Gravity.RIGHT, R.dimen.tl_overlay_text_width);
        sendTextView(R.string.use_word_bank, R.dimen.tl_overlay_text_size_medium, TAG_HINT, OverlayHelper.GRAVITY_TOP, OverlayHelper.GRAVITY_TO_RIGHT_OF, Gravity.BOTTOM | Gravity.LEFT, R.dimen.tl_overlay_text_width);
        // The hear-prompt image is placed left of the replay button, offset by a third of
        // sound_width and pushed down by the large padding; with sound_width at 90 px the offset
        // is 30 px.
        mOverlayHelper.addOverlayImage(R.drawable.ic_hear_prompt, R.dimen.hear_prompt_width, R.dimen.hear_prompt_height, TAG_SOUND, OverlayHelper.GRAVITY_TO_LEFT_OF, getResources().getDimensionPixelOffset(R.dimen.sound_width) / 3, OverlayHelper.GRAVITY_BELOW, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large));
    }

    private void sendCenterView() {
        OverlayHelper.sendView(binding.centerView, 0,TAG_CENTER);
        // Built by hand instead of through sendTextView so a bottom margin of keyboard_padding can
        // be added to the params; the caption is placed above the center view, with its text at
        // top center.
        TextView textView = OverlayHelper.getTextView(R.string.type_you_answer, getContext().getApplicationContext(), R.dimen.tl_overlay_text_size_large);
        textView.setTypeface(getFont());
        RelativeLayout.LayoutParams params = OverlayHelper.createParams(getActivity(), R.dimen.tl_overlay_text_width, R.dimen.tl_overlay_text_height);
        params.bottomMargin = TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.keyboard_padding);
        textView.setGravity(Gravity.CENTER | Gravity.TOP);
        EventBus.getDefault().post(new MessageAddInstructions(params, textView, TAG_CENTER, OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_ABOVE));
    }

    private void sendHintFragment() {
        // The word bank overlay is built by whatever subscribes to MessageWriteOverlayToolbar;
        // this fragment sends no views of its own here.
        EventBus.getDefault().post(new MessageWriteOverlayToolbar());
    }

    private void sendFullFragment() {
        // Full tutorial: highlights the next button and the answer field, captioning each under
        // the same tag.
        OverlayHelper.sendView(binding.actionNext, 0,TAG_NEXT);
        OverlayHelper.sendView(binding.actionInput, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_INPUT);
        sendTextView(R.string.touch_to_move, R.dimen.tl_overlay_text_size_medium, TAG_NEXT, OverlayHelper.GRAVITY_ABOVE, OverlayHelper.GRAVITY_RIGHT, Gravity.BOTTOM | Gravity.RIGHT, R.dimen.tl_overlay_text_width);
        sendTextView(R.string.make_any_edits, R.dimen.tl_overlay_text_size_large, TAG_INPUT, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
    }
}
