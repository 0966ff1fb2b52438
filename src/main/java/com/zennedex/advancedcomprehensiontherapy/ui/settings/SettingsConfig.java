package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

/**
 * Convenience class for obtaining settings for building
 * a settings screen based on the order number
 * of the screen. {@link #FRAGMENT_ORDER_GENERAL} is
 * the first settings screen, {@link #FRAGMENT_ORDER_IDENTIFY}
 * is the second etc.
 *
 */

public class SettingsConfig {

    /* These constants define the order of activities on the settings screen */
    public static final int FRAGMENT_ORDER_GENERAL = 0;
    /**
     * The values are used directly as array indices by getAllFragments, getFragmentContainers and
     * getActivityTitles, so they must stay contiguous from 0.
     */
    public static final int FRAGMENT_ORDER_IDENTIFY = 1;
    public static final int FRAGMENT_ORDER_BUILD = 2;
    public static final int FRAGMENT_ORDER_FOLLOW = 3;

    /**
     * Provides the setting keys of all fragments
     * @return an array of all settings for all tasks
     * indexed by the fragment order number as defined in the {@link SettingsConfig} constants.
     */
    public static String[][] getAllFragments() {
        // Row i holds the keys of the screen with order i. Key j of a row must match entry j of
        // getDialogTitles, getSettingMessages, getSettingImages and getPreferenceLabels for the
        // same order. Adding, removing or reordering a key therefore means changing all five
        // arrays. The identify row has four keys and the other rows have five. A new array is
        // built on each call, so callers may modify the result.
        return new String[][]{
                new String[] {PrefUtils.EMAIL_RESULTS_TO,
                        PrefUtils.CT_INCLUDE_RECORDINGS,
                        PrefUtils.SHOW_SCORE,
                        PrefUtils.SPEECH_WITH_EMPHASIS,
                        PrefUtils.AUTO_ADVANCE},
                new String[] {PrefUtils.IDENTIFY_TRIAL_NUMBER,
                        PrefUtils.IDENTIFY_FIELD_SIZE,
                        PrefUtils.PRESENTATION_ORDER_IDENTIFY,
                        PrefUtils.IDENTIFY_MODE},
                new String[] {PrefUtils.BUILD_TRIAL_NUMBER,
                        PrefUtils.BUILD_EXTRA_WORDS,
                        PrefUtils.BUILD_HEAR_ON_TOUCH,
                        PrefUtils.PRESENTATION_ORDER_BUILD,
                        PrefUtils.AUDIO_PROMPT},
                new String[] {PrefUtils.FOLLOW_TRIAL_NUMBER,
                        PrefUtils.FOLLOW_COLORBLIND,
                        PrefUtils.PRESENTATION_ORDER_FOLLOW,
                        PrefUtils.FOLLOW_MODE,
                        PrefUtils.SPEECH_RATE}
        };
    }

    /**
     *
     * @param order Index of the fragment which requires settings
     * @return an array of {@link Integer} resources representing titles of settings for the fragment
     */
    public static int[] getDialogTitles(int order) {
        // An unknown order falls back to the general titles rather than an empty array, unlike
        // getSettingMessages, getSettingImages and getPreferenceLabels.
        switch(order) {
            case FRAGMENT_ORDER_GENERAL:
                return getGeneralDialogTitles();
            case FRAGMENT_ORDER_IDENTIFY:
                // These dialog titles are screen-specific strings. getPreferenceLabels uses the
                // shared pref_number_of_trials for all three trial screens instead.
                return new int[] {R.string.pref_number_of_trials_identify,
                        R.string.pref_field_size_identify,
                        R.string.pref_presentation_order,
                        R.string.pref_play_mode};
            case FRAGMENT_ORDER_BUILD:
                return new int[] {R.string.pref_number_of_trials_build,
                        R.string.pref_extra_words_build,
                        R.string.pref_hear_words_on_touch_build,
                        R.string.pref_presentation_order,
                        R.string.pref_audio_prompt_build};
            case FRAGMENT_ORDER_FOLLOW:
                return new int[] {R.string.pref_number_of_trials_follow,
                        R.string.pref_color_blind_follow,
                        R.string.pref_presentation_order,
                        R.string.pref_play_mode,
                        R.string.pref_speech_rate};
            default:
                return getGeneralDialogTitles();
        }
    }

    /**
     * getDialogTitles and getPreferenceLabels both use this method, so the general screen has the
     * same strings for its dialog titles and its labels.
     */
    public static int[] getGeneralDialogTitles() {
        return new int[]{R.string.pref_email_results_to,
                R.string.pref_include_recordings,
                R.string.pref_show_score,
                R.string.pref_speech_with_emphasis,
                R.string.pref_auto_advance};
    }

    /**
     * @param order order of the fragment
     * @return an id of the xml resource defining the structure of the fragment
     */
    public static int getFragmentLayout(int order) {
        switch(order) {
            case FRAGMENT_ORDER_GENERAL:
                return R.xml.ct_general_settings;
            case FRAGMENT_ORDER_IDENTIFY:
                return R.xml.ct_identify_settings;
            case FRAGMENT_ORDER_BUILD:
                return R.xml.ct_build_settings;
            case FRAGMENT_ORDER_FOLLOW:
                return R.xml.ct_follow_settings;
            // Callers must handle -1 for an unknown order. The four known orders map one-to-one to
            // their XML screens.
            default:
                return -1;
        }
    }

    /**
     * this is the IDs of containers on the Settings screen
     * required to render all fragments
     * @return Container ids
     */
    public static int[] getFragmentContainers() {
        // Container i receives the screen with order i. The length, four, must match the number of
        // rows in getAllFragments.
        return new int[] {
                R.id.settings_fragment_1,
                R.id.settings_fragment_2,
                R.id.settings_fragment_3,
                R.id.settings_fragment_4
        };
    }

    /**
     *
     * @param order order of the fragment
     * @return array of description texts for all settings for the selected fragment
     */
    public static int[] getSettingMessages(int order) {
        // The cases are not listed in constant order; only the labels matter. An unknown order
        // gives an empty array, so a caller looping over it does nothing.
        switch (order) {
            case FRAGMENT_ORDER_BUILD:
                return new int[]{
                        R.string.pref_msg_build_trials,
                        R.string.pref_msg_extra_words,
                        R.string.pref_msg_hear_words_on_touch,
                        R.string.pref_msg_order,
                        R.string.pref_msg_prompt};
            case FRAGMENT_ORDER_GENERAL:
                return new int[]{
                        R.string.pref_msg_email,
                        R.string.msg_include_record,
                        R.string.pref_msg_show_score,
                        R.string.pref_msg_emphasis,
                        R.string.pref_msg_advance};
            case FRAGMENT_ORDER_FOLLOW:
                return new int[]{
                        R.string.pref_msg_follow_trials,
                        R.string.pref_msg_color_blind,
                        R.string.pref_msg_order,
                        R.string.pref_msg_play_mode,
                        R.string.pref_msg_speech_rate
                };
            // Four messages, matching the four identify keys.
            case FRAGMENT_ORDER_IDENTIFY:
                return new int[]{
                        R.string.prf_msg_identify_trials,
                        R.string.pref_msg_field_size,
                        R.string.pref_msg_order,
                        R.string.pref_msg_play_mode
                };
            default:
                return new int[] {};
        }

    }

    /**
     *
     * @param order order of the fragment
     * @return array of images used for all settings for the selected fragment
     */
    public static int[] getSettingImages(int order) {
        // The index rules are the same as in getSettingMessages. Screens reuse one icon for the
        // same kind of setting, such as the trials and presentation order icons.
        switch (order) {
            case FRAGMENT_ORDER_BUILD:
                return new int[]{
                        R.drawable.ic_settings_icon_trials,
                        R.drawable.ic_settings_icon_words,
                        R.drawable.ic_settings_icon_touch,
                        R.drawable.ic_settings_icon_presentationorder,
                        R.drawable.advctsettingsiconaudioprompt};
            case FRAGMENT_ORDER_GENERAL:
                return new int[]{
                        R.drawable.ic_settings_icon_email,
                        R.drawable.advctsettingsiconattach,
                        R.drawable.advctsettingsiconscore,
                        R.drawable.ic_settings_icon_slow,
                        R.drawable.ic_settings_icon_advance};
            case FRAGMENT_ORDER_FOLLOW:
                return new int[]{
                        R.drawable.ic_settings_icon_trials,
                        R.drawable.ic_settings_icon_colour,
                        R.drawable.ic_settings_icon_presentationorder,
                        R.drawable.advctsettingsiconmode,
                        R.drawable.ic_settings_icon_rate,
                };
            case FRAGMENT_ORDER_IDENTIFY:
                return new int[]{
                        R.drawable.ic_settings_icon_trials,
                        R.drawable.ic_settings_icon_field,
                        R.drawable.ic_settings_icon_presentationorder,
                        R.drawable.advctsettingsiconmode
                };
            default:
                return new int[] {};
        }
    }

    /**
     * Provides list of ids for titles of the Settings card on the settings screen
     * @return array of ids of titles for all settings cards rendered on the settings screen
     * ordered by their appearance from top to bottom
     */
    public static int[] getActivityTitles() {
        // These are indexed by fragment order, like getFragmentContainers, so the two arrays must
        // list screens in the same sequence.
        return new int[]{
                R.id.general_title,
                R.id.identify_title,
                R.id.build_title,
                R.id.follow_title
        };
    }


    /**
     * Provides list of resources for titles of all settings for a selected fragment
     * @param order of the fragment
     * @return array of ids of string resources for all titles of the settings
     * ordered by their appearance
     */
    public static int[] getPreferenceLabels(int order) {
        // An unknown order gives an empty array here, while getDialogTitles falls back to the
        // general titles.
        switch(order) {
            case FRAGMENT_ORDER_GENERAL:
               return getGeneralDialogTitles();
            case FRAGMENT_ORDER_IDENTIFY:
                return new int[] {
                        R.string.pref_number_of_trials,
                        R.string.pref_field_size,
                        R.string.pref_presentation_order,
                        R.string.pref_play_mode
                };
            case FRAGMENT_ORDER_BUILD:
                return new int[] {
                        R.string.pref_number_of_trials,
                        R.string.pref_extra_words,
                        R.string.pref_hear_words_on_touch,
                        R.string.pref_presentation_order,
                        R.string.pref_audio_prompt
                };
            case FRAGMENT_ORDER_FOLLOW:
                return new int[] {
                        R.string.pref_number_of_trials,
                        R.string.pref_color_blind,
                        R.string.pref_presentation_order,
                        R.string.pref_play_mode,
                        R.string.pref_speech_rate
                };
            default:
                return new int[] {};
        }
    }
}
