/*
 * Binds the per-activity settings sections on top of the row binding in SettingsFragment.
 * newInstance fixes the checkbox background and passes everything else through putArguments into
 * the arguments Bundle. onPreferenceViewBind lets the base class bind each row first, then adds
 * handlers. Mode switchers save the checked button through PrefUtils, and the speech-rate row gets
 * its test button and margin. In the lite build, some rows are blocked behind a full-version
 * dialog.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.ui.preferences.ClickableListButtonsPreference;
import lannotra.therapylib.ui.preferences.ClickableSpeedPreference;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.SettingsFragment;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ComprehensionSettingsFragment extends SettingsFragment {

    private static final String ARG_SMALL_MARGIN = "ARG_SMALL_MARGIN";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ComprehensionSettingsFragment.
     */
    public static ComprehensionSettingsFragment newInstance(String[] targets,
                                                      int[] labels,
                                                      int[] dialogTitles,
                                                      int[] allTitles,
                                                      int[] images,
                                                      int[] messages,
                                                      int layout,
                                                      int dialogBackground,
                                                      boolean smallMargin)
    {
        // The checkbox background is always the app's own drawable, while the dialog background
        // comes from the caller.
        ComprehensionSettingsFragment fragment = new ComprehensionSettingsFragment();
        putArguments(fragment, targets, labels, dialogTitles, allTitles, images,
                messages, layout, R.drawable.bg_custom_checkbox,
                dialogBackground, smallMargin);
        return fragment;
    }

    /**
     * Uses the same key scheme as the general section, plus labels, the dialog background and the
     * checkbox background. checkboxBackground comes before background in the parameter list, and
     * newInstance passes them in that order.
     */
    protected static void putArguments(Fragment fragment,
                                       String[] targets,
                                       int[] preferencesLabels,
                                       int[] dialogTitles,
                                       int[] allTitles,
                                       int[] images,
                                       int[] messages,
                                       int layout,
                                       int checkboxBackground,
                                       int background,
                                       boolean smallMargin)
    {
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_PREFERENCES_LABELS", preferencesLabels);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_TITLES", allTitles);
        args.putIntArray("ARG_IMAGES", images);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", layout);
        args.putInt("ARG_BG", background);
        args.putInt("ARG_CHECKBOX_BG", checkboxBackground);
        args.putBoolean(ARG_SMALL_MARGIN, smallMargin);
        fragment.setArguments(args);
    }

    /**
     * Left empty, so this section adds no binding of its own for multi-select preferences.
     */
    @Override
    protected void bindMultiSelectPreference(ClickableListButtonsPreference preference) {

    }

    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        // The base binding runs first, so the handlers below are attached to a row that is already
        // prepared.
        super.onPreferenceViewBind(view, key, preference);

        if (PrefUtils.IDENTIFY_MODE.equals(key) ||
                PrefUtils.FOLLOW_MODE.equals(key)) {
            //setup the radio group listener for the mode switcher
            RadioGroup group = (RadioGroup) view.findViewById(R.id.mode_switcher);
            // The listener keeps key, so one callback serves both switchers and picks which
            // preference to write when the selection changes. checkedId is stored as given: it is
            // the view id of the checked button, or -1 when the selection is cleared.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (PrefUtils.IDENTIFY_MODE.equals(key)) {
                        PrefUtils.setIdentifyModeValue(TherapyApplication.getInstance(),
                                checkedId);
                    } else {
                        PrefUtils.setFollowModeValue(TherapyApplication.getInstance(),
                                checkedId);
                    }

                }
            });
        }

        // Same speech-rate setup as the general section: the host activity must implement
        // OnButtonPreferenceClick, and container_speed must be inside a RelativeLayout for the
        // margin cast.
        if (PrefUtils.SPEECH_RATE.equals(key)) {
            ((ClickableSpeedPreference) preference).
                    setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
            ImageView testButton = (ImageView) view.findViewById(R.id.btn_test);
            testButton.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.ct_ic_settings_test_button, getContext()));

            boolean smallMargin = getArguments().getBoolean(ARG_SMALL_MARGIN);
            if (smallMargin) {
                ((RelativeLayout.LayoutParams) view.findViewById(R.id.container_speed).getLayoutParams()).leftMargin =
                        getResources().getDimensionPixelOffset(R.dimen.settings_play_speed_left_margin);
            }
        }

        // In the lite build the listener returns true for every touch, so the row's own controls
        // never receive it. Only the finger lift opens the full-version dialog, and that dialog
        // offers links unless PrefUtils reports them disabled.
        if (isLite) {
            View.OnTouchListener listener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LiteUtil.showFullOnlyDialog(TherapyApplication.getInstance(),
                                getChildFragmentManager(),
                                R.string.full_version_dialog_message,
                                null,
                                !PrefUtils.isLinksDisabled(TherapyApplication.getInstance()));
                    }
                    return true;
                }
            };
            // contains is a substring test, so any key that includes one of these names is
            // blocked, not only exact matches.
            if (key.contains(PrefUtils.BUILD_TRIAL_NUMBER) ||
                    key.contains(PrefUtils.FOLLOW_TRIAL_NUMBER) ||
                    key.contains(PrefUtils.IDENTIFY_TRIAL_NUMBER) ||
                    key.contains(PrefUtils.FOLLOW_COLORBLIND)) {
                view.setOnTouchListener(listener);
            }
        }
    }
}
