/*
 * Verb step screen built around a three-part header: action, who and what. A click on any part
 * posts a header-pressed event carrying the clicked view's id, and a bind-header event writes the
 * verb into the action part. The VerbPresenter also receives the child fragment manager, and
 * onNext has it save the current trial before the base class handles the move. On tablets the
 * overlay adds two pictures anchored to the next button.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeVerbBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageBindHeader;
import com.zennedex.advancednaming.ui.play.message.MessageHeaderPressed;
import com.zennedex.advancednaming.ui.play.presenter.step.VerbPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class VerbFragment extends FragmentPlay {

    private CreateModeVerbBinding binding;
    private View mHeaderAction;
    private View mHeaderWho;
    private View mHeaderWhat;

    private static final String TAG_INTSRUCTIONS = "TAG_INTSRUCTIONS";
    private static final String TAG_HEADER_ACTION = "TAG_HEADER_ACTION";
    private static final String TAG_NEXT = "TAG_NEXT";

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeVerbBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindChildViews(View view) {
        super.bindChildViews(view);
        // One listener is shared by all three header parts; subscribers tell them apart by the
        // view id carried in the event.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageHeaderPressed(view.getId()));
            }
        };
        mHeaderWhat = view.findViewById(R.id.header_what);
        mHeaderWho = view.findViewById(R.id.header_who);
        mHeaderAction = view.findViewById(R.id.header_action);
        mHeaderAction.setOnClickListener(listener);
        mHeaderWhat.setOnClickListener(listener);
        mHeaderWho.setOnClickListener(listener);
        // This step hides the previous button, but INVISIBLE keeps its space in the layout.
        mPrev.setVisibility(View.INVISIBLE);
    }


    @Override
    protected BasePresenter createPresenter() {
        return new VerbPresenter(mList, ((Session) getActivity()).getDaoSession(), getChildFragmentManager(),
                getActivity(), getArguments().getInt("ARG_CURRENT_TRIAL"), getOrderedList());
    }

    @Override
    public int getTextInstruction() {
        return R.string.create_sentences;
    }

    /**
     * The action part must be a TextView, or the cast in this handler throws ClassCastException.
     */
    @Subscribe
    public void bindHeader(MessageBindHeader message) {
        ((TextView) mHeaderAction).setText(message.getVerb());
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        OverlayHelper.sendView(mHeaderAction, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_HEADER_ACTION);
        OverlayHelper.sendView(mNext, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_NEXT);
        OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_INTSRUCTIONS);
        // Phones stop after registering the three views, so the two pictures below are added only
        // on tablets.
        if (!isTablet) {
            return;
        }
        mOverlayHelper.addOverlayImage(R.drawable.ic_overlay_move_next, R.dimen.overlay_text_next_width,
                R.dimen.overlay_text_height, TAG_NEXT, false,
                OverlayHelper.GRAVITY_RIGHT, 0);
        // The arrow sits to the left of the next button, and its vertical offset is minus half the
        // arrow's own height; for a height of 40 pixels the offset is -20.
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_next, R.dimen.verb_arrow_next_width, R.dimen.verb_arrow_next_height,
                TAG_NEXT, OverlayHelper.GRAVITY_TO_LEFT_OF, 0, OverlayHelper.GRAVITY_CENTER, -getResources().getDimensionPixelOffset(R.dimen.verb_arrow_next_height) / 2);
    }

    @Override
    public void onNext() {
        ((VerbPresenter) mPresenter).saveCurrentTrial();
        super.onNext();
    }

    @Override
    protected boolean isHeaderPresent() {
        return true;
    }
}
