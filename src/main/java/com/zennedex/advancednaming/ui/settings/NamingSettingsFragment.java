/*
 * Settings page for one exercise category, built on the library SettingsFragment with the category
 * checkbox drawable fixed. In the lite build it locks the old trial count row and offers the full
 * version instead.
 */
package com.zennedex.advancednaming.ui.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.ui.preferences.ClickableListButtonsPreference;
import lannotra.therapylib.ui.view.settings.SettingsFragment;

public class NamingSettingsFragment extends SettingsFragment {

    /**
     * Forwards all arrays and ids to putArguments, inserting the fixed category checkbox drawable
     * before dialogBgId.
     */
    public static NamingSettingsFragment newInstance(String[] targets, int[] preferenceLabelIds,
                                               int[] dialogTitleIds, int[] activityTitleIds,
                                               int[] imageIds, int[] messageIds, int layoutId,
                                               int dialogBgId) {
        NamingSettingsFragment fragment = new NamingSettingsFragment();

        putArguments(fragment, targets, preferenceLabelIds, dialogTitleIds, activityTitleIds,
                imageIds, messageIds, layoutId, R.drawable.nt_choose_category_checkbox, dialogBgId);
        return fragment;
    }

    /**
     * The empty body means multi-select preferences get no extra binding on this page.
     */
    @Override
    protected void bindMultiSelectPreference(ClickableListButtonsPreference pref) {

    }

    @Override
    public void onPreferenceViewBind(View preferenceView, String key, Preference pref) {
        super.onPreferenceViewBind(preferenceView, key, pref);

        // The base binding runs first; in the lite build, any key that contains NUMBER_TRIALS_OLD
        // as a substring is locked.
        if (isLite) {
            if (key.contains(PrefUtil.NUMBER_TRIALS_OLD)) {

                View.OnTouchListener touchListener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(),
                                    R.string.full_version_dialog_message, null,
                                    PrefUtil.isLinksEnabled(TherapyApplication.getInstance()));
                        }
                        // Returning true for every event consumes the whole gesture, so the row's
                        // own control never reacts; the dialog opens once, when the finger lifts.
                        return true;
                    }
                };
                preferenceView.setOnTouchListener(touchListener);
            }
        }
    }
 }
