/*
 * Reread step screen: it inflates its binding and wires the sound button to broadcast a play-all
 * event. It also keeps the rating radio group and passes it into the RereadPresenter, together
 * with the list, DAO session, header view, context, trial index and ordered list. On an
 * overlay-init event it registers the header, the hint and the sound button under three tags, then
 * anchors a picture to the sound button's tag.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeRereadBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAll;
import com.zennedex.advancednaming.ui.play.presenter.step.RereadPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class RereadFragment extends FragmentPlay {

    private static final String TAG_HEADER = "TAG_HEADER";
    private static final String TAG_INSTRUCTIONS = "TAG_INSTRUCTIONS";
    private static final String TAG_SOUND = "TAG_SOUND";

    private CreateModeRereadBinding binding;
    private View mSoundView;
    private RadioGroup mRating;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeRereadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindChildViews(View view) {
        super.bindChildViews(view);
        // The sound button sits three containers deep, so each lookup narrows into the next one.
        // If any of these ids is missing, the chained call throws a NullPointerException.
        mSoundView = view.findViewById(R.id.rl_container_play_sound)
                .findViewById(R.id.container_play_sound)
                .findViewById(R.id.iv_play_sound);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click carries no data; the subscriber to MessagePlayAll decides what is
                // played.
                EventBus.getDefault().post(new MessagePlayAll());
            }
        });
        // createPresenter passes this field as it stands, so the presenter receives null unless
        // bindChildViews has already run.
        mRating = (RadioGroup) view.findViewById(R.id.radioGroup);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RereadPresenter(mList, ((Session) getActivity()).getDaoSession(), getView().findViewById(R.id.header),
                getContext(), getArguments().getInt("ARG_CURRENT_TRIAL"),
                mRating, getOrderedList());
    }

    @Override
    public int getTextInstruction() {
        return R.string.read_whole;
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        OverlayHelper.sendView(mHeader.findViewById(R.id.header_container_internal), getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HEADER);
        OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_INSTRUCTIONS);
        OverlayHelper.sendView(mSoundView, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SOUND);
        // The image refers to the sound view only through TAG_SOUND, which was sent a line above.
        // It is right-aligned with a left margin and sits above that view, offset by the main
        // button padding.
        mOverlayHelper.addOverlayImage(R.drawable.ic_hear_all_together,
                R.dimen.hear_all_width, R.dimen.hear_all_height, TAG_SOUND,
                OverlayHelper.GRAVITY_RIGHT, getResources().getDimensionPixelOffset(R.dimen.hear_all_margin_left),
                OverlayHelper.GRAVITY_ABOVE, getResources().getDimensionPixelSize(R.dimen.main_button_padding));
    }

    @Override
    protected boolean isHeaderPresent() {
        return true;
    }

}
