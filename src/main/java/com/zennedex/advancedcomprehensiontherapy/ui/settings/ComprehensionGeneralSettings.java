/*
 * Binds the general settings section, giving each preference row a help icon that opens a hint
 * dialog, a title, and extra setup for checkbox and speech-rate rows. The arrays passed to
 * newInstance are parallel, so one index picks a setting's key, image, dialog title and message.
 * The inherited indexes map turns a key back into that index whenever a row is bound.
 * bindContentView walks the target keys in order to collect and wire the preferences, and
 * onPreferenceViewBind styles each row's view as it is shown.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.preferences.ClickableCheckBoxPreference;
import lannotra.therapylib.ui.preferences.ClickableSpeedPreference;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ComprehensionGeneralSettings extends BaseSettingsFragment {

    /**
     * Argument key for the flag that moves the speech-rate row's controls to a smaller left
     * margin.
     */
    private static final String ARG_SMALL_MARGIN = "ARG_SMALL_MARGIN";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ComprehensionGeneralSettings.
     */
    public static ComprehensionGeneralSettings newInstance(String[] targets,
                                                      int[] dialogTitles,
                                                      int[] allTitles,
                                                      int[] images,
                                                      int[] texts,
                                                      int layout,
                                                      boolean smallMargin)
    {
        ComprehensionGeneralSettings fragment = new ComprehensionGeneralSettings();
        putArguments(fragment, targets, dialogTitles, allTitles, images,
                texts, layout, smallMargin);
        return fragment;
    }

    /**
     * Stores the arrays and the layout under fixed string keys, and anything that reads them back
     * must use the same strings. The arrays are indexed together, so an index that is valid in one
     * must be valid in each.
     */
    protected static void putArguments(Fragment fragment,
                                       String[] targets,
                                       int[] dialogTitles,
                                       int[] allTitles,
                                       int[] images,
                                       int[] messages,
                                       int layout,
                                       boolean smallMargin)
    {
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_TITLES", allTitles);
        args.putIntArray("ARG_IMAGES", images);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", layout);
        args.putBoolean(ARG_SMALL_MARGIN, smallMargin);
        fragment.setArguments(args);
    }

    @Override
    protected int getCheckBoxBackground() {
        return R.drawable.bg_custom_checkbox;
    }

    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        // Every row gets the fixed category height, replacing whatever height the layout gave it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = TherapyApplication.getInstance().getResources().
                getDimensionPixelOffset(lannotra.therapylib.R.dimen.settings_category_height);

        final ImageView imageView = (ImageView) view.findViewById(R.id.help_image_view);
        imageView.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(key)]));
        // The index is looked up at click time from the key captured when the row was bound, and
        // it selects the matching dialog title and message.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexes.get(key);
                SettingHintDialog dialog = SettingHintDialog.newInstance(
                        getString(DIALOG_TITLES[index]),
                        getString(MESSAGES[index]),
                        getBackground());
                getFragmentManager().beginTransaction().add(dialog, null).commit();
            }
        };

        // The small help icon and the large one open the same hint.
        view.findViewById(R.id.help_image_view_small).setOnClickListener(listener);
        imageView.setOnClickListener(listener);

        TextView textView = (TextView) view.findViewById(R.id.tv_hint_title);
        textView.setText(getString(DIALOG_TITLES[indexes.get(key)]));
        // With horizontal scrolling off, a long title wraps onto more lines instead of running
        // past the row.
        textView.setHorizontallyScrolling(false);
        textView.setVerticalScrollBarEnabled(false);

        if (preference instanceof ClickableCheckBoxPreference) {
            View cb = view.findViewById(lannotra.therapylib.R.id.cb_value);
            DeprecatedWrapper.setBackgroundForView(cb, getCheckBoxBackground(), TherapyApplication.getInstance());
        }

        // The speech-rate row sends its button clicks to the host activity, so that activity must
        // implement OnButtonPreferenceClick or the cast throws ClassCastException.
        if (PrefUtils.SPEECH_RATE.equals(key)) {
            ((ClickableSpeedPreference) preference).
                    setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
            ImageView testButton = (ImageView) view.findViewById(R.id.btn_test);
            testButton.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.ct_ic_settings_test_button, getContext()));

            boolean smallMargin = getArguments().getBoolean(ARG_SMALL_MARGIN);
            // The margin change casts the container's layout params, so container_speed must sit
            // inside a RelativeLayout.
            if (smallMargin) {
                ((RelativeLayout.LayoutParams) view.findViewById(R.id.container_speed).getLayoutParams()).leftMargin =
                        getResources().getDimensionPixelOffset(R.dimen.settings_play_speed_left_margin);
            }
        }
    }

    @Override
    protected int getBackground() {
        return R.drawable.bg_blue_round;
    }


    @Override
    protected void bindContentView() {
        // get(i) returns the preference just added only if mPreferences starts empty. Each
        // preference found must implement ValueSetter for the casts, and it is given its value
        // before this fragment becomes its listener.
        for (int i = 0; i < TARGETS.length; i++) {
            mPreferences.add(findPreference(TARGETS[i]));
            Preference preference = mPreferences.get(i);
            ((ValueSetter) preference).setValue();
            ((ValueSetter) preference).setListener(this);
            bindPreferenceSummaryToValue(preference);
        }
    }

}
