/*
 * Runs the compare step of a play session. It inflates the view binding and passes the two target
 * images and two target labels to a ComparePresenter, then turns taps into EventBus messages. Five
 * prompt buttons each post a fixed asset sound, and target taps post the tapped view's id. The
 * hint, text-hint and navigation buttons post messages, and the @Subscribe handlers in this class
 * react by changing view visibility. Hint visibility is held in isHintVisible, saved in the
 * instance-state bundle and cleared before moving to another trial. When MessageInitOverlay
 * arrives, overlay images are anchored by tag to the next button and both target images.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.FragmentCompareBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageBindHint;
import com.zennedex.advancednaming.ui.play.message.MessageBindHintVisible;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageCompareHintValues;
import com.zennedex.advancednaming.ui.play.message.MessageCompareText;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAssetSound;
import com.zennedex.advancednaming.ui.play.message.MessageTargetClick;
import com.zennedex.advancednaming.ui.play.presenter.step.ComparePresenter;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

public class FragmentCompare extends BaseNamingFragment {

    /**
     * Bundle key that carries isHintVisible across recreation; it is written in
     * onSaveInstanceState and read back in onCreateView.
     */
    private static final String ARG_HINT_VISIBILITY = "ARG_HINT_VISIBILITY";
    /**
     * Tags link a view sent to the overlay system with the overlay images positioned against it,
     * so each sendView tag must match the tag passed to addOverlayImage.
     */
    private static final String TAG_LEFT = "TAG_LEFT";
    private static final String TAG_RIGHT = "TAG_RIGHT";
    private static final String TAG_NEXT = "TAG_NEXT";

    /**
     * True while the five spoken-prompt buttons are shown; it is restored from the bundle and
     * forced back to false by onNextClick (when not on the last trial) and by onPrevClick.
     */
    boolean isHintVisible = false;
    /**
     * Created in createPresenter and destroyed in onDetach, so onDetach relies on createPresenter
     * having run first.
     */
    private OverlayHelper mOverlayHelper;

    /**
     * Mirrors the last MessageCompareText received, so onText can request the opposite state.
     */
    private boolean isTextTargetVisible = false;
    private FragmentCompareBinding binding;

    public static Fragment newInstance() {
        return new FragmentCompare();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built from views in binding, so this method only works after
        // onCreateView has inflated binding.
        mOverlayHelper = new OverlayHelper(getContext());
        return new ComparePresenter(binding.ivCompareTargetLeft,
                binding.ivCompareTargetRight,
                binding.tvCompareTargetLeft,
                binding.tvCompareTargetRight,
                ((Session) getActivity()).getDaoSession(), mSavedState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come before bindView and onCreateFragment, because both read views from
        // binding.
        binding = FragmentCompareBinding.inflate(inflater, container, false);
        View mRootView = binding.getRoot();
        bindView();
        onCreateFragment(savedInstanceState);
        // The saved flag is read after onCreateFragment, and bindHints then applies it; without a
        // saved bundle the prompts start invisible.
        if(savedInstanceState != null) {
            isHintVisible = savedInstanceState.getBoolean(ARG_HINT_VISIBILITY);
        }
        bindHints();

        ViewTreeObserver vto = mRootView.getViewTreeObserver();
        // Reports the next and previous buttons as clickable views after the first full layout,
        // once they have real positions.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(binding.navigationContainer.btnNext));
                EventBus.getDefault().post(new MessageClickableView(binding.navigationContainer.btnPrev));
                // Removing the listener makes the two messages post only once; otherwise every
                // later layout pass would post them again.
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return mRootView;
    }

    private void bindView() {
        binding.compareAlike.setOnClickListener(view -> onAlikeClick());
        binding.compareTheyBoth.setOnClickListener(view -> onBothClick());
        binding.thisOne.setOnClickListener(view -> onThisOneClick());
        binding.whileThisOne.setOnClickListener(view -> onWhileThisClick());
        binding.compareDifferent.setOnClickListener(view -> onDifferentClick());
        binding.btnHint.setOnClickListener(view -> onHint());
        binding.navigationContainer.btnNext.setOnClickListener(view -> onNextClick());
        binding.navigationContainer.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.btnHintText.setOnClickListener(view -> onText());

        // All six target views share one handler, which posts the clicked view's id, so the
        // receiver tells left from right and image from label by id.
        for (View view : Arrays.asList(binding.ivCompareTargetLeft, binding.ivCompareTargetRight,
                binding.tvCompareTargetLeft, binding.tvCompareTargetRight,
                binding.tvLeftHint, binding.tvRightHint)) {

            view.setOnClickListener(this::onTargetText);
        }
    }

    void onAlikeClick() {
        EventBus.getDefault().post(new MessagePlayAssetSound("compare/howaretheyalike.m4a"));
    }

    void onBothClick() {
        EventBus.getDefault().post(new MessagePlayAssetSound("compare/theyboth.m4a"));
    }

    void onThisOneClick() {
        EventBus.getDefault().post(new MessagePlayAssetSound("compare/thisone.m4a"));
    }

    void onWhileThisClick() {
        EventBus.getDefault().post(new MessagePlayAssetSound("compare/whilethisone.m4a"));
    }

    void onDifferentClick() {
        EventBus.getDefault().post(new MessagePlayAssetSound("compare/howaretheydifferent.m4a"));
    }

    @Subscribe
    public void onHintVisible(MessageBindHintVisible msg) {
        isHintVisible = msg.isVisible();
        bindHints();
    }

    private void bindHints() {
        // INVISIBLE rather than GONE keeps the buttons' space, so toggling the prompts does not
        // move the rest of the layout.
        int visibility = isHintVisible ? View.VISIBLE : View.INVISIBLE;
        binding.compareAlike.setVisibility(visibility);
        binding.thisOne.setVisibility(visibility);
        binding.whileThisOne.setVisibility(visibility);
        binding.compareDifferent.setVisibility(visibility);
        binding.compareTheyBoth.setVisibility(visibility);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //We save whether or not the hints are currently visible
        outState.putBoolean(ARG_HINT_VISIBILITY, isHintVisible);
    }

    /**
     * The new value is not bound here; it is broadcast, and the views change when onHintVisible
     * receives the message. Example: hidden prompts turn true and post
     * MessageBindHintVisible(true).
     */
    void onHint() {
        isHintVisible = !isHintVisible;
        EventBus.getDefault().post(new MessageBindHintVisible(isHintVisible));
    }

    void onNextClick() {
        // On the last trial, next leaves for home and keeps the hint state. Otherwise the prompts
        // are hidden first so the next trial starts without them.
        if (((ComparePresenter) mPresenter).isLast()) {
            EventBus.getDefault().post(new MessageHome());
        } else {
            isHintVisible = false;
            bindHints();

            EventBus.getDefault().post(new MessageNextFrag());
        }
    }

    /**
     * Unlike next, previous always hides the prompts and posts MessagePrevFrag with no last-trial
     * check.
     */
    void onPrevClick() {
        isHintVisible = false;
        bindHints();

        EventBus.getDefault().post(new MessagePrevFrag());
    }

    void onTargetText(View v) {
        EventBus.getDefault().post(new MessageTargetClick(v.getId()));
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay msg) {
        // Each view is registered under its tag with the small overlay padding before any image
        // refers to that tag.
        OverlayHelper.sendView(binding.navigationContainer.btnNext, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_NEXT);
        OverlayHelper.sendView(binding.ivCompareTargetLeft, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_LEFT);
        OverlayHelper.sendView(binding.ivCompareTargetRight, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RIGHT);

        mOverlayHelper.addOverlayImage(R.drawable.ic_overlay_move_next_one, R.dimen.overlay_text_next_width, R.dimen.overlay_text_height, TAG_NEXT, false,
                OverlayHelper.GRAVITY_RIGHT, 0);

        // The arrow is placed to the left of the next button, centred, with a vertical offset of
        // minus half the arrow's own height.
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_next, R.dimen.verb_arrow_next_width, R.dimen.verb_arrow_next_height, TAG_NEXT,
                OverlayHelper.GRAVITY_TO_LEFT_OF, 0, OverlayHelper.GRAVITY_CENTER, -getResources().getDimensionPixelOffset(R.dimen.verb_arrow_next_height) / 2);

        // The discuss image is placed relative to the left target: its horizontal offset is half
        // its width plus the compare image margin, and it sits below the target, offset by the
        // main button padding.
        mOverlayHelper.addOverlayImage(R.drawable.ic_compare_discuss, R.dimen.discuss_width, R.dimen.discuss_height, TAG_LEFT,
                OverlayHelper.GRAVITY_RIGHT, getResources().getDimensionPixelOffset(R.dimen.discuss_width) / 2 + getResources().getDimensionPixelOffset(R.dimen.compare_image_margin), OverlayHelper.GRAVITY_BELOW, getResources().getDimensionPixelOffset(R.dimen.main_button_padding));
    }

    @Subscribe
    public void bindTextCue(MessageBindHint msg) {
        binding.btnHintText.setVisibility(msg.getVisibility() ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void bindTextVisible(MessageCompareText msg) {
        isTextTargetVisible = msg.isVisible();

        int visibility = msg.isVisible() ? View.VISIBLE : View.INVISIBLE;

        binding.tvLeftHint.setVisibility(visibility);
        binding.tvRightHint.setVisibility(visibility);
    }

    void onText() {
        EventBus.getDefault().post(new MessageCompareText(!isTextTargetVisible));
    }

    @Subscribe
    public void onBintHintFields(MessageCompareHintValues msg) {
        // Word1 goes to the left label and word2 to the right label, matching the left and right
        // targets.
        binding.tvLeftHint.setText(msg.getWord1());
        binding.tvRightHint.setText(msg.getWord2());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOverlayHelper.destroy();
    }

    @Override
    protected void sendFragmentReadyMessage() {}
  
    @Subscribe
    public void onBindPrev(MessageBindPrevButton msg) {
        // The previous button is hidden only on the first trial. Example: trial 0 gives INVISIBLE,
        // and trial 1 or higher gives VISIBLE.
        binding.navigationContainer.btnPrev.setVisibility(msg.getCurrentTrial() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
