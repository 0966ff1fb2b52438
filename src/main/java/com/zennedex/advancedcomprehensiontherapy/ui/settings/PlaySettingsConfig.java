/*
 * Supplies the play-settings lists for one activity mode. The "Follow" mode gets three rows
 * (score, speech rate and auto advance), and every other mode gets two, without speech rate. The
 * getters return parallel arrays, so one index names a setting's key, title, image and message.
 * The layout and the container height match that row count.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

public class PlaySettingsConfig {

    /**
     * mode must not be null because equals is called on it. The comparison is case-sensitive, so
     * "follow" takes the two-row branch.
     */
    public static String[] getPlayFragments(String mode) {
        return mode.equals("Follow") ? new String[]{
                PrefUtils.SHOW_SCORE,
                PrefUtils.SPEECH_RATE,
                PrefUtils.AUTO_ADVANCE} : new String[]{
                PrefUtils.SHOW_SCORE,
                PrefUtils.AUTO_ADVANCE};
    }

    public static int[] getPlayTitles(String mode) {
        return mode.equals("Follow") ? new int[] {
                R.string.pref_show_score,
                R.string.pref_speech_rate,
                R.string.pref_auto_advance
        } : new int[] {
                R.string.pref_show_score,
                R.string.pref_auto_advance
        };
    }

    public static int[] getSettingPlayImages(String mode) {
        return mode.equals("Follow") ? new int[] {
                R.drawable.advctsettingsiconscore,
                R.drawable.ic_settings_icon_rate,
                R.drawable.ic_settings_icon_advance
        } : new int[] {
                R.drawable.advctsettingsiconscore,
                R.drawable.ic_settings_icon_advance
        };
    }

    public static int[] getSettingPlayMessages(String mode) {
        return mode.equals("Follow") ? new int[]{R.string.pref_msg_show_score,
                R.string.pref_msg_speech_rate,
                R.string.pref_msg_advance} : new int[]{
                R.string.pref_msg_show_score,
                R.string.pref_msg_advance};
    }

    public static int getSettingsLayout(String mode) {
        return mode.equals("Follow") ?
                R.xml.ct_follow_play_settings : R.xml.ct_play_settings;
    }

    /**
     * Returns a dimension resource id, not pixels; the three-row height goes with the Follow list.
     */
    public static int getSettingsContainerHeight(String mode) {
        return mode.equals("Follow") ?
                R.dimen.settings_category_3height : R.dimen.settings_category_2height;
    }
}
