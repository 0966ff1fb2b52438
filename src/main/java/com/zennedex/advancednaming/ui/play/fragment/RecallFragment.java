/*
 * Recall step screen: it inflates its own binding and gives the base class a RecallPresenter. That
 * presenter is built from the inherited list, the activity's DAO session, the header view, the
 * trial index and the ordered list. On an overlay-init event it registers only the instruction
 * hint with the help overlay.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeRecallBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.presenter.step.RecallPresenter;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class RecallFragment extends FragmentPlay {

    /**
     * Key under which the overlay helper later finds the instruction view sent in onInitOverlay.
     */
    private static final String TAG_INSTRUCTIONS = "TAG_INSTRUCTIONS";

    private CreateModeRecallBinding binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeRecallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This must run after the view exists, since getView() returns null before that. The host
        // activity must implement Session, and a missing trial argument reads as 0.
        return new RecallPresenter(mList, ((Session) getActivity()).getDaoSession(), getView().findViewById(R.id.header),
                getActivity(), getArguments().getInt("ARG_CURRENT_TRIAL"), getOrderedList());
    }

    @Override
    public int getTextInstruction() {
        return R.string.what_was_the_verb;
    }


    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_INSTRUCTIONS);
    }

    @Override
    protected boolean isHeaderPresent() {
        return true;
    }

}
