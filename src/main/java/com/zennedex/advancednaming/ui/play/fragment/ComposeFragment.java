/*
 * Compose step of play mode: builds a ComposePresenter from the session DAO, the current trial
 * argument and the ordered list, and shows only the action container, hiding the what and who
 * containers. The next button either returns home on the last trial or posts a trial position
 * message. Overlay setup marks the hint and next views and pins a done image to the next button.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeComposeBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessageTrialPosition;
import com.zennedex.advancednaming.ui.play.presenter.step.ComposePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ComposeFragment extends FragmentPlay
{
    View mBtnAction;
    View mBtnWhat;
    View mBtnWho;

    /**
     * These tags link the views sent in onInitOverlay to the image anchored afterwards.
     */
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_NEXT = "TAG_NEXT";

    private CreateModeComposeBinding binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeComposeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getTextInstruction()
    {
        return R.string.try_to_create_again;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the next button's image after the base view setup has run.
        mNext.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.ic_btn_next_verb, getContext()));

    }

    @Override
    protected void bindChildViews(View view)
    {
        super.bindChildViews(view);

        mBtnAction = view.findViewById(R.id.action_container);
        mBtnWhat = view.findViewById(R.id.what_container);
        mBtnWho = view.findViewById(R.id.who_container);

        // INVISIBLE rather than GONE keeps the two containers' space, so the action container
        // stays where it is.
        mBtnWhat.setVisibility(View.INVISIBLE);
        mBtnWho.setVisibility(View.INVISIBLE);
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // Needs an activity that implements Session and an ARG_CURRENT_TRIAL argument;
        // Bundle.getInt yields 0 when the key is missing.
        return new ComposePresenter(mList, ((Session)getActivity()).getDaoSession(), getActivity(), getArguments().getInt("ARG_CURRENT_TRIAL"), mHeader, getOrderedList());
    }

    @Override
    public void onNext()
    {
        // The cast holds only when mPresenter is the ComposePresenter built in createPresenter.
        if(((ComposePresenter) mPresenter).isLast())
        {
            EventBus.getDefault().post(new MessageHome());
        }
        else
        {
            EventBus.getDefault().post(new MessageTrialPosition(1));
        }
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message)
    {
        OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        OverlayHelper.sendView(mNext, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_NEXT);

        // The done image is placed by TAG_NEXT, the tag just given to mNext, with right gravity.
        mOverlayHelper.addOverlayImage(R.drawable.compose_done, R.dimen.compose_done_width, R.dimen.overlay_text_height, TAG_NEXT, false, OverlayHelper.GRAVITY_RIGHT, 0);
    }

    @Override
    protected boolean isHeaderPresent()
    {
        return true;
    }
}
