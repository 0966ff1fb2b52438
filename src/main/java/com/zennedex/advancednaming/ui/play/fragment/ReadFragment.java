/*
 * Shows a reading step with three items, each with a sound icon that posts MessagePlaySentence
 * carrying that item's index 0 to 2. The layout comes from data binding in inflateView, and the
 * base bindChildViews finds the shared views before this class adds the item icons. ReadPresenter
 * gets the list view, the DAO session, the trial index from the ARG_CURRENT_TRIAL argument and the
 * ordered category list from the Session host. On MessageInitOverlay, item containers, icons and
 * the hint text are registered under tags and two overlay images are anchored to them.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeReadBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessagePlaySentence;
import com.zennedex.advancednaming.ui.play.presenter.step.ReadPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

import timber.log.Timber;

public class ReadFragment extends FragmentPlay {
    private static final String TAG_ITEM_1 = "TAG_ITEM_1";
    private static final String TAG_ITEM_2 = "TAG_ITEM_2";
    private static final String TAG_ITEM_3 = "TAG_ITEM_3";
    private static final String TAG_SOUND_1 = "TAG_SOUND_1";
    private static final String TAG_SOUND_2 = "TAG_SOUND_2";
    private static final String TAG_SOUND_3 = "TAG_SOUND_3";
    private static final String TAG_INSTRUCTIONS = "TAG_INSTRUCTIONS";
    /**
     * Index i holds the icon of item i+1, and the same index is sent in MessagePlaySentence.
     */
    private View[] mSpeechAll = new View[3];
    private CreateModeReadBinding binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = CreateModeReadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindChildViews(View root) {
        // super runs first so the shared fields, including mList, are set before the item lookups.
        super.bindChildViews(root);
        View item1 = root.findViewById(R.id.item1);
        View item2 = root.findViewById(R.id.item2);
        View item3 = root.findViewById(R.id.item3);
        View[] items = {item1, item2, item3};
        // The bound of 3 matches the items array; the layout must contain item1 to item3, each
        // with an iv_play_sound child.
        for (int i = 0; i < 3; i++) {
            mSpeechAll[i] = items[i].findViewById(R.id.iv_play_sound);

            // A final copy of i is captured so each listener posts its own index instead of the
            // loop variable.
            final int finalI = i;
            mSpeechAll[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MessagePlaySentence(finalI));
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("ReadPresenter detach");
    }

    @Override
    public int getTextInstruction() {
        return R.string.read_sentence;
    }

    @Override
    protected BasePresenter createPresenter() {
        // getInt returns 0 when ARG_CURRENT_TRIAL is absent, so a fragment created without it
        // starts at trial 0.
        return new ReadPresenter(mList, ((Session) getActivity()).getDaoSession(), getContext(),
                getArguments().getInt("ARG_CURRENT_TRIAL"), getOrderedList());
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        // Item containers are registered with zero padding, while the sound icons get the small
        // overlay padding.
        OverlayHelper.sendView(mList.findViewById(R.id.item1).findViewById(R.id.padding_container), 0, TAG_ITEM_1);
        OverlayHelper.sendView(mList.findViewById(R.id.item2).findViewById(R.id.padding_container), 0, TAG_ITEM_2);
        OverlayHelper.sendView(mList.findViewById(R.id.item3).findViewById(R.id.padding_container), 0, TAG_ITEM_3);
        OverlayHelper.sendView(mHintInstructions, getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_INSTRUCTIONS);
        OverlayHelper.sendView(mList.findViewById(R.id.item1).findViewById(R.id.iv_play_sound), getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SOUND_1);
        OverlayHelper.sendView(mList.findViewById(R.id.item2).findViewById(R.id.iv_play_sound), getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SOUND_2);
        OverlayHelper.sendView(mList.findViewById(R.id.item3).findViewById(R.id.iv_play_sound), getResources()
                .getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_SOUND_3);
        mOverlayHelper.addOverlayImage(R.drawable.ic_touch_to_hear_words,
                R.dimen.touch_to_hear_width,
                R.dimen.touch_to_hear_height,
                TAG_ITEM_1,
                false,
                OverlayHelper.GRAVITY_LEFT,
                0);

        // This image is shifted by minus half the sound icon width from the right side of the
        // second icon.
        mOverlayHelper.addOverlayImage(R.drawable.ic_touch_to_hear_phrases,
                R.dimen.heear_phrases_width,
                R.dimen.hear_phrases_height,
                TAG_SOUND_2,
                false,
                OverlayHelper.GRAVITY_RIGHT,
                -getResources().getDimensionPixelSize(R.dimen.sound_width) / 2);
    }

    @Override
    protected boolean isHeaderPresent() {
        // The base class then makes the header INVISIBLE for this screen.
        return false;
    }
}
