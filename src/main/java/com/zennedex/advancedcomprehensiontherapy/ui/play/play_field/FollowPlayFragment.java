/*
 * Builds the follow exercise's image-grid play screen. newInstance creates the fragment with an
 * empty argument bundle and hands it the gameplay object. createPresenter passes the bound grid
 * and hint views to a FollowPlayPresenter, and bindHintLayout picks the hint button icon from the
 * stored follow mode.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.os.Bundle;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.ImageButton;

public class FollowPlayFragment extends ImageGridPlayFragment {

    public static FollowPlayFragment newInstance(Gameplay gameplayPresenter) {

        FollowPlayFragment fragment = new FollowPlayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setGameplayPresenter(gameplayPresenter);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast to PlayActivity means this fragment must be hosted by that activity, or
        // creating the presenter throws ClassCastException.
        return new FollowPlayPresenter(getContext(), mImagesGrid, mHintButton, mHintSlowly, mTextHint, mHintButtonLayout, mGameplayPresenter, ((PlayActivity) getActivity()).getActivityType());
    }

    @Override
    protected void bindHintLayout(ImageButton hintButton, TextView hintText) {
        // Mode 0, 1 and 2 choose the text, audio and fade icons. Any other value leaves the icon
        // as it was, but it is still stored as the tag. FollowPlayPresenter.onClick compares that
        // tag with 1 to decide whether to repeat the task after a wrong tap.
        int mode = PrefUtils.getFollowModeValue(getContext());
        if (mode == 0) {
            hintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            hintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            hintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }
        hintButton.setTag(PrefUtils.getFollowModeValue(getContext()));
    }
}
