/*
 * Builds the general settings page as a preference fragment. newInstance packs the target keys and
 * parallel arrays of titles, labels, images and messages into the fragment arguments.
 * bindContentView looks up and wires one preference per target, and onPreferenceViewBind dresses
 * each preference row. Each row gets a fixed height, a help image whose click opens a hint dialog,
 * and a title from the dialog title array, all chosen by the key's position. The speech rate row
 * also gets a test button image and, when the small margin flag was passed, a different left
 * offset.
 */
package com.zennedex.advancednaming.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.preferences.ClickableCheckBoxPreference;
import lannotra.therapylib.ui.preferences.ClickableSpeedPreference;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.DeprecatedWrapper;

public class NamingGeneralSettings extends BaseSettingsFragment {
    /**
     * Argument key for the flag that onPreferenceViewBind reads back to replace the speed
     * control's left margin.
     */
    private static final String ARG_SMALL_MARGIN = "ARG_SMALL_MARGIN";


    /**
     * Stores every array under a fixed Bundle key and sets the Bundle as the fragment's arguments;
     * entry i of each array belongs to targets[i].
     */
    protected static void putArguments(Fragment fragment, String[] targets, int[] dialogTitleIds,
                                       int[] preferenceLabelIds, int[] imageIds, int[] messageIds,
                                       int layoutId, boolean smallMargin) {
        Bundle args = new Bundle();

        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitleIds);
        args.putIntArray("ARG_TITLES", preferenceLabelIds);

        args.putIntArray("ARG_IMAGES", imageIds);
        args.putIntArray("ARG_MESSAGES", messageIds);

        args.putInt("ARG_LAYOUT", layoutId);
        args.putBoolean(ARG_SMALL_MARGIN, smallMargin);
        fragment.setArguments(args);
    }

    public static NamingGeneralSettings newInstance(String[] targets, int[] dialogTitleIds,
                                                    int[] preferenceLabelIds, int[] imageIds,
                                                    int[] messageIds, int layoutId, boolean smallMargin) {
        NamingGeneralSettings fragment = new NamingGeneralSettings();
        putArguments(fragment, targets, dialogTitleIds, preferenceLabelIds, imageIds, messageIds,
                layoutId, smallMargin);
        return fragment;
    }

    @Override
    protected
    @DrawableRes
    int getCheckBoxBackground() {
        return R.drawable.nt_choose_category_checkbox;
    }

    @Override
    public void onPreferenceViewBind(View preferenceView, String key, final Preference pref) {
        // Forces each row to the shared category height, overriding the height the inflated layout
        // gave it.
        preferenceView.getLayoutParams().height = TherapyApplication.getInstance().
            getResources().getDimensionPixelOffset(lannotra.therapylib.R.dimen.settings_category_height);

        final ImageView smImageView = (ImageView) preferenceView.findViewById(R.id.help_image_view);

        // The key's position among the targets picks the image, dialog title and message; e.g. a
        // key at position 2 uses IMAGES[2], DIALOG_TITLES[2] and MESSAGES[2].
        int index = indexes.get(key);
        smImageView.setImageDrawable(getResources().getDrawable(IMAGES[index]));
        // One listener serves both help images and opens a hint dialog with this row's title and
        // message on the fragment's background.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(DIALOG_TITLES[index]);
                SettingHintDialog dialog = SettingHintDialog.newInstance(title,
                        getString(MESSAGES[index]), getBackground());
                getFragmentManager().beginTransaction().add(dialog, null).commit();
            }
        };
        // Only checkbox rows get the custom checkbox drawable; other preference types keep their
        // own look.
        if (pref instanceof ClickableCheckBoxPreference) {
            View checkBox = preferenceView.findViewById(lannotra.therapylib.R.id.cb_value);
            DeprecatedWrapper.setBackgroundForView(checkBox, getCheckBoxBackground(),
                TherapyApplication.getInstance());
        }
        preferenceView.findViewById(R.id.help_image_view_small).setOnClickListener(clickListener);

        smImageView.setOnClickListener(clickListener);

        final TextView textView = (TextView) preferenceView.findViewById(R.id.tv_hint_title);
        textView.setText(getString(DIALOG_TITLES[index]));
        textView.setHorizontallyScrolling(false);
        textView.setVerticalScrollBarEnabled(false);

        // this is the specific part of this fragment
        if (PrefUtil.SPEECH_RATE.equals(TARGETS[index])) {
            ((ClickableSpeedPreference) pref).setOnButtonPreferenceClick((OnButtonPreferenceClick)
                    getActivity());

            // Reached only for the speech rate row; the casts just above require pref to be a
            // ClickableSpeedPreference and the hosting activity to implement
            // OnButtonPreferenceClick, or a ClassCastException is thrown.
            ImageView testBtn = (ImageView) preferenceView.findViewById(R.id.btn_test);
            testBtn.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable
                    .nt_ic_settings_test_button, getContext()));

            // Only with the flag set is the left margin replaced; SettingsActivity passes false,
            // which leaves the layout's own margin.
            if (getArguments().getBoolean(ARG_SMALL_MARGIN)) {
                View box = preferenceView.findViewById(R.id.container_speed);
                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) box.getLayoutParams();
                l.leftMargin = getResources().getDimensionPixelOffset(R.dimen
                        .settings_play_speed_left_margin);
            }
        }
    }

    @Override
    protected int getBackground() {
        return R.drawable.bg_round_gold;
    }

    @Override
    protected void bindContentView() {
        // Appends each preference and reads it back at i, so mPreferences must be empty on entry
        // for position i to match TARGETS[i]. Each preference must implement ValueSetter; it is
        // loaded, gets this fragment as its listener, and is bound to its summary.
        for (int i = 0; i < TARGETS.length; i++) {
            mPreferences.add(findPreference(TARGETS[i]));
            Preference pref = mPreferences.get(i);
            ((ValueSetter) pref).setValue();
            ((ValueSetter) pref).setListener(this);
            bindPreferenceSummaryToValue(pref);
        }
    }
 }
