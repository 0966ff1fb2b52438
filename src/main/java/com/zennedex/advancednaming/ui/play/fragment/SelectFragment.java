/*
 * Select step screen offering three sentence items. Each item's sound button posts a play-sentence
 * event carrying its index, and the next button stays invisible until a show-next event arrives.
 * The SelectPresenter gets the list, DAO session, context, trial index and ordered list but no
 * header view, in line with isHeaderPresent returning false. Only the hint is registered with the
 * overlay.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeSelectBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessagePlaySentence;
import com.zennedex.advancednaming.ui.play.message.MessageShowNext;
import com.zennedex.advancednaming.ui.play.presenter.step.SelectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class SelectFragment extends FragmentPlay {

    private CreateModeSelectBinding binding;

    /**
     * Holds one sound button per item, in the same order as the id array in bindChildViews. Its
     * length of 3 must match that array.
     */
    private View mSpeechAll [] = new View[3];

    private static final String TAG_HINT = "TAG_HINT";
    @Override
    protected void bindChildViews(View view) {
        super.bindChildViews(view);
        int [] views = new int []{R.id.item1, R.id.item2, R.id.item3};

        for (int i = 0; i < views.length; i++) {
            // The loop index is copied into a final local so each listener keeps its own value;
            // for example, the second item posts MessagePlaySentence(1).
            final int finalI = i;
            mSpeechAll[i] = view.findViewById(views[i]).findViewById(R.id.iv_play_sound);
            mSpeechAll[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessagePlaySentence(finalI));
                }
            });
        }
        // INVISIBLE keeps the button's layout space, so the screen does not shift when showNext
        // later makes it visible.
        mNext.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SelectPresenter(mList, ((Session) getActivity()).getDaoSession(),
                getContext(), getArguments().getInt("ARG_CURRENT_TRIAL"), getOrderedList());
    }

    @Override
    public int getTextInstruction() {
        return R.string.touch_one;
    }

    @Subscribe
    public void showNext(MessageShowNext next) {
        mNext.setVisibility(View.VISIBLE);
    }


    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
    }

    @Override
    protected boolean isHeaderPresent() {
        return false;
    }

}
