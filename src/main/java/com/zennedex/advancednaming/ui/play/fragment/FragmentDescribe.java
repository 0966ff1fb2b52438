/*
 * Runs the describe step of a play session. It inflates the binding and passes the target view and
 * the text-hint view to a DescribePresenter, then maps taps to EventBus messages. The next button
 * goes home on the presenter's last trial and otherwise posts MessageNextFrag, while previous
 * always posts MessagePrevFrag. The text-hint and describe-hint taps only post messages, keeping
 * no state here. The @Subscribe handlers show the previous button after the first trial and the
 * describe hint only in answer mode, and on MessageInitOverlay they register the hint area and
 * next button for overlay images.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.FragmentDescribeBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageBindAnswerMode;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageDescribeHint;
import com.zennedex.advancednaming.ui.play.message.MessageDescribeTextHint;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.presenter.step.DescribePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

public class FragmentDescribe extends BaseNamingFragment {

    /**
     * Overlay tags that pair each view passed to sendView with the images placed relative to it.
     */
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_NEXT = "TAG_NEXT";

    private FragmentDescribeBinding binding;
    /**
     * Built in createPresenter and released in onDetach, so onDetach needs createPresenter to have
     * run.
     */
    private OverlayHelper mOverlayHelper;

    @Override
    protected BasePresenter createPresenter() {
        mOverlayHelper = new OverlayHelper(getContext());
        // Reads binding and casts the host activity to Session for its DAO session, so the
        // activity must implement Session and the view must already be inflated.
        return new DescribePresenter(binding.describeTarget, binding.describeTextHint, ((Session) getActivity()).getDaoSession(), mSavedState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation comes first because bindView and onCreateFragment both use views from binding.
        binding = FragmentDescribeBinding.inflate(inflater, container, false);
        View mRootView = binding.getRoot();
        bindView();
        onCreateFragment(savedInstanceState);

        ViewTreeObserver vto = mRootView.getViewTreeObserver();
        // After the first layout, reports both navigation buttons as clickable views, then removes
        // itself so this happens only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(binding.navigationContainer.btnNext));
                EventBus.getDefault().post(new MessageClickableView(binding.navigationContainer.btnPrev));
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return mRootView;
    }

    public static Fragment newInstance() {
        return new FragmentDescribe();
    }

    @Subscribe
    public void bindPrevButton(MessageBindPrevButton msg) {
        // Example: trial 0 hides the previous button, and trial 2 shows it.
        binding.navigationContainer.btnPrev.setVisibility(msg.getCurrentTrial() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void bindAnswer(MessageBindAnswerMode msg) {
        // The describe hint button appears only while the presenter's message reports answer mode;
        // otherwise it stays invisible but keeps its layout space.
        binding.describeHint.setVisibility(msg.isAnwerMode() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void sendFragmentReadyMessage() {}

    private void bindView() {

        binding.navigationContainer.btnNext.setOnClickListener(view -> onNext());
        binding.navigationContainer.btnPrev.setOnClickListener(view -> onPrev());
        binding.describeTextHint.setOnClickListener(view -> onTextHint());

        binding.describeHint.setOnClickListener(view -> onDescribeHint());

    }

    void onNext() {
        // The presenter decides whether this is the final trial; if so, next returns home instead
        // of advancing.
        if (((DescribePresenter) mPresenter).isLast()) {
            EventBus.getDefault().post(new MessageHome());
        } else {
            EventBus.getDefault().post(new MessageNextFrag());
        }
    }

    void onPrev() {
        EventBus.getDefault().post(new MessagePrevFrag());
    }

    /**
     * These taps carry no data; the state changes are left to whatever subscribes to
     * MessageDescribeTextHint and MessageDescribeHint.
     */
    void onTextHint() {
        EventBus.getDefault().post(new MessageDescribeTextHint());
    }

    void onDescribeHint() {
        EventBus.getDefault().post(new MessageDescribeHint());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOverlayHelper.destroy();
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay msg) {
        Log.d("FragmentDescribe", "onInitOverlay: ");
        // The text-hint overlay area is registered with no padding, and the next button uses the
        // small overlay padding; the images below refer to these tags.
        OverlayHelper.sendView(binding.describeTextHintOverlay, 0, TAG_HINT);
        OverlayHelper.sendView(binding.navigationContainer.btnNext, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_NEXT);

        mOverlayHelper.addOverlayImage(R.drawable.ic_overlay_move_next_one, R.dimen.overlay_text_next_width, R.dimen.overlay_text_height, TAG_NEXT, false,
                OverlayHelper.GRAVITY_RIGHT, 0);
        // The arrow sits to the left of the next button, centred, shifted by minus half its
        // height.
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_next, R.dimen.verb_arrow_next_width, R.dimen.verb_arrow_next_height, TAG_NEXT,
                OverlayHelper.GRAVITY_TO_LEFT_OF, 0, OverlayHelper.GRAVITY_CENTER, -getResources().getDimensionPixelOffset(R.dimen.verb_arrow_next_height) / 2);

        // The answer image is centred horizontally on the hint area and placed above it, offset by
        // the answer hint bottom margin.
        mOverlayHelper.addOverlayImage(R.drawable.ic_answer_the_question, R.dimen.answer_hint_width, R.dimen.answer_hint_height, TAG_HINT,
                OverlayHelper.GRAVITY_CENTER, 0, OverlayHelper.GRAVITY_ABOVE, getResources().getDimensionPixelOffset(R.dimen.answer_hint_margin_bottom));
    }

}
