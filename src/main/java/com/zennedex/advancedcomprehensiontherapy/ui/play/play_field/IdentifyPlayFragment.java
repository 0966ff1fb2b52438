/*
 * Builds the identify exercise's image-grid play screen. newInstance creates the fragment with an
 * empty argument bundle and the gameplay object. createPresenter passes the bound views to an
 * IdentifyPlayPresenter, and bindHintLayout picks the hint icon from the stored identify mode.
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

public class IdentifyPlayFragment extends ImageGridPlayFragment {

    public static IdentifyPlayFragment newInstance(Gameplay gameplayPresenter) {

        IdentifyPlayFragment fragment = new IdentifyPlayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setGameplayPresenter(gameplayPresenter);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The host activity must be a PlayActivity, because its activity type is passed to the
        // presenter.
        return new IdentifyPlayPresenter(getContext(), mImagesGrid, mHintButton, mHintSlowly, mTextHint, mHintButtonLayout, mGameplayPresenter, ((PlayActivity)getActivity()).getActivityType());
    }

    @Override
    protected void bindHintLayout(ImageButton hintButton, TextView hintText) {

        // Modes 0, 1 and 2 choose the text, audio and fade icons. Other values keep the current
        // icon. The tag always stores the mode, and the presenter compares it with 1 when a tap is
        // wrong.
        int mode = PrefUtils.getIdentifyModeValue(getContext());
        if (mode == 0) {
            hintButton.setImageResource(R.drawable.ic_hint_button_text);
        } else if (mode == 1) {
            hintButton.setImageResource(R.drawable.ic_hint_button_audio);
        } else if (mode == 2) {
            hintButton.setImageResource(R.drawable.ic_hint_button_fade);
        }

        hintButton.setTag(PrefUtils.getIdentifyModeValue(getContext()));
    }
}
