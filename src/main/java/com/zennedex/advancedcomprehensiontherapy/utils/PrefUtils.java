/*
 * Reads and writes user settings in the default SharedPreferences: play modes, trial counts, field
 * size, speech options, presentation order, shown-overlay flags, and permission and session
 * markers. Most keys are string resources resolved when the class loads, so the application
 * instance must exist before the class is first used. Play modes are stored as indices 0–2 and
 * mapped both to mode constants and to view IDs through parallel arrays, which must stay in the
 * same order. Writes use commit(), so they finish before the setter returns.
 */
package com.zennedex.advancedcomprehensiontherapy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennedex.advancedcomprehensiontherapy.R;

import java.util.Locale;

import lannotra.therapylib.TherapyApplication;

public class PrefUtils {

    /**
     * The mode values double as indices into the parallel arrays below.
     */
    public static final int MODE_LISTEN = 0;
    public static final int MODE_READ = 1;
    public static final int MODE_BOTH = 2;

    public static final String WHATS_NEW_VERSION_KEY = "WHATS_NEW_VERSION";
    public static final int WHATS_NEW_VERSION_VALUE = 0;
    public static final String PRESENTATION_ORDER_OLD = "ct_presentation_order";
    public static final String ACT_REVIEW_SHOWED = "ACT_REVIEW_SHOWED";

    /**
     * This always evaluates to true, so the trial-count getters fall back to "0" when nothing is
     * stored.
     */
    private static boolean isLite = "lite".toLowerCase().contains("lite");
    public static String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    public static boolean isEnglish() {
        return Locale.getDefault().getLanguage().equals("en");
    }

    public static boolean isUK() {
        return getLocaleCountry().equals("GB");
    }

    /**
     * Same order as PLAY_MODES_VALUES_ID: index 0 is listen, 1 is read, 2 is both.
     */
    private static final int[] PLAY_MODE_VALUES_NEW = { MODE_LISTEN, MODE_READ, MODE_BOTH };
    private static final int[] PLAY_MODES_VALUES_ID = { R.id.mode_listen, R.id.mode_read, R.id.mode_both };

    private static final String PERMISSIONS_ASKED = "ct_permissions_asked";

    /* Common*/
    public static final String EMAIL_RESULTS_TO = TherapyApplication.getInstance().getString(R.string.ct_email_results_to);
    /**
     * Resolved from resources once, at class load. If getInstance() returns null at that point,
     * the class fails to initialize.
     */
    public static final String IDENTIFY_TRIAL_NUMBER = TherapyApplication.getInstance().getString(R.string.ct_number_trials_identify);
    public static final String IDENTIFY_FIELD_SIZE = TherapyApplication.getInstance().getString(R.string.ct_field_size);
    public static final String BUILD_TRIAL_NUMBER = TherapyApplication.getInstance().getString(R.string.ct_number_trial_build);
    public static final String BUILD_EXTRA_WORDS = TherapyApplication.getInstance().getString(R.string.ct_extra_words);
    public static final String BUILD_HEAR_ON_TOUCH = TherapyApplication.getInstance().getString(R.string.ct_hear_on_touch);
    public static final String FOLLOW_TRIAL_NUMBER = TherapyApplication.getInstance().getString(R.string.ct_number_trials_follow);
    public static final String FOLLOW_COLORBLIND = TherapyApplication.getInstance().getString(R.string.ct_colorblind);
    public static final String SPEECH_WITH_EMPHASIS = TherapyApplication.getInstance().getString(R.string.ct_speech_with_emphasis);

    public static final String SPEECH_RATE = TherapyApplication.getInstance().getString(R.string.ct_speech_rate);
    public static final String AUDIO_PROMPT = TherapyApplication.getInstance().getString(R.string.ct_audio_prompt);
    public static final String PRESENTATION_ORDER_IDENTIFY = TherapyApplication.getInstance().getString(R.string.ct_presentation_order_identify);
    public static final String PRESENTATION_ORDER_BUILD = TherapyApplication.getInstance().getString(R.string.ct_presentation_order_build);
    public static final String PRESENTATION_ORDER_FOLLOW = TherapyApplication.getInstance().getString(R.string.ct_presentation_order_follow);
    public static final String AUTO_ADVANCE = TherapyApplication.getInstance().getString(R.string.ct_auto_advance);
    public static final String IDENTIFY_MODE = TherapyApplication.getInstance().getString(R.string.ct_identify_mode);
    public static final String FOLLOW_MODE = TherapyApplication.getInstance().getString(R.string.ct_follow_mode);
    public static final String SHOW_SCORE = TherapyApplication.getInstance().getString(R.string.ct_show_score);
    public static final String CT_INCLUDE_RECORDINGS = TherapyApplication.getInstance().getString(R.string.ct_include_recordings);

    /**
     * Most getters and setters go through this. The methods that take no context pass the
     * application instance instead.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isColorblind(Context context) {
        return getSharedPreferences(context).getBoolean(FOLLOW_COLORBLIND, false);
    }

    private static void setIdentifyModePreference(Context context, int mode) {
        // PLAY_MODE_VALUES_NEW holds 0, 1, 2 at indices 0, 1, 2, so this stores the same number as
        // the index, just as the follow setter does.
        getSharedPreferences(context).edit().putInt(IDENTIFY_MODE, PLAY_MODE_VALUES_NEW[mode]).commit();
    }

    /** stored playmode of identify(pair, match) */
    public static int getIdentifyModePreference(Context context) {
        // Returns the stored index, or MODE_LISTEN (0) if unset. The lookups below index arrays
        // with it, so a value outside 0–2 would throw ArrayIndexOutOfBoundsException.
        return getSharedPreferences(context).getInt(IDENTIFY_MODE, MODE_LISTEN);
    }

    private static void setFollowModePreference(Context context, int mode) {
        getSharedPreferences(context).edit().putInt(FOLLOW_MODE, mode).commit();
    }

    /** stored playmode of Follow Directions */
    public static int getFollowModePreference(Context context) {
        // Same index scheme and default as the identify mode, but under its own key.
        return getSharedPreferences(context).getInt(FOLLOW_MODE, MODE_LISTEN);
    }

    /** get playmode of identify(pair, match)*/
    public static int getIdentifyModeValue(Context context) {
        // Example: a stored 1 gives PLAY_MODE_VALUES_NEW[1], which is MODE_READ.
        return PLAY_MODE_VALUES_NEW[getIdentifyModePreference(context)];
    }

    /** get playmode of Follow Directions */
    public static int getFollowModeValue(Context context) {
        return PLAY_MODE_VALUES_NEW[getFollowModePreference(context)];
    }

    public static boolean isShowScore() {
        // Uses the application instance, so it needs no context. Scores are shown unless this is
        // turned off.
        return getSharedPreferences(TherapyApplication.getInstance()).getBoolean(SHOW_SCORE, true);
    }

    public static int getIdentifyModeId(Context context) {
        // Maps the stored index to the matching mode control's view ID; for example, 2 gives
        // R.id.mode_both.
        return PLAY_MODES_VALUES_ID[getIdentifyModePreference(context)];
    }

    public static int getFollowModeId(Context context) {
        return PLAY_MODES_VALUES_ID[getFollowModePreference(context)];
    }

    public static void setIdentifyModeValue(Context context, int mode) {
        for (int i = 0; i < PLAY_MODE_VALUES_NEW.length; ++i) {
            // Reverse lookup from a view ID to its index. An ID that isn't in PLAY_MODES_VALUES_ID
            // writes nothing.
            if (mode == PLAY_MODES_VALUES_ID[i]) {
                PrefUtils.setIdentifyModePreference(context, i);
                return;
            }
        }
    }

    public static void setFollowModeValue(Context context, int mode) {
        for (int i = 0; i < PLAY_MODE_VALUES_NEW.length; ++i) {
            // Same reverse lookup as above, written under the follow key.
            if (mode == PLAY_MODES_VALUES_ID[i]) {
                PrefUtils.setFollowModePreference(context, i);
                return;
            }
        }
    }

    /** speech rate as integer value, default 50 */
    public static int getSpeechRate(Context context) {
        // Stored as an int; calculateSpeechRate turns it into a fraction.
        return getSharedPreferences(context).getInt(SPEECH_RATE, 50);
    }

    public static float calculateSpeechRate(Context context) {
        // Example: the default 50 gives 0.5 + 0.01 = 0.51, and 0 gives 0.01, so the rate never
        // reaches zero. The sum is computed as a double and cast back to float.
        return (float)(PrefUtils.getSpeechRate(context) / 100.0f + 0.01);
    }

    /** TrialNum of identify(pair, match) */
    public static int getIdentifyNumberOfTrials(Context context) {
        // The setting is stored as a string. A value that isn't an integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getSharedPreferences(context).getString(IDENTIFY_TRIAL_NUMBER, isLite ? "0" : "50"));
    }
    /** TrialNum of build */
    public static int getBuildNumberOfTrials(Context context) {
        // Same string storage and fallback as the identify trial count.
        return Integer.parseInt(getSharedPreferences(context).getString(BUILD_TRIAL_NUMBER, isLite ? "0" : "50"));
    }

    /** TrialNum of follow directions */
    public static int getFollowNumberOfTrials(Context context) {
        return Integer.parseInt(getSharedPreferences(context).getString(FOLLOW_TRIAL_NUMBER, isLite ? "0" : "50"));
    }

    /** FieldSize of identify(pair, match) */
    public static int getIdentifyFieldSize(Context context) {
        // Falls back to "0" when unset, and throws on non-numeric text like the counts above.
        return Integer.parseInt(getSharedPreferences(context).getString(IDENTIFY_FIELD_SIZE, "0"));
    }

    /** AutoAdvance of identify(pair, match) */
    public static boolean isAutoAdvance(Context context) {
        // Unset means auto-advance is on.
        return getSharedPreferences(context).getBoolean(AUTO_ADVANCE, true);
    }

    /** AudioPrompt of identify(pair, match) */
    public static boolean isAudioPromptEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(AUDIO_PROMPT, true);
    }

    public static boolean isRandomOrder(Context context, String key) {
        // "1" means random order. Any other stored string means not random, and an unset key
        // counts as random.
        return getSharedPreferences(context).getString(key, "1").equals("1");
    }

    private static final String BUILD_OVERLAY_SHOWED = "ct_build_overlay_showed";
    public static boolean isBuildOverlayShowed(Context context) {
        // A single flag, not one per mode as identify and follow use.
        return getSharedPreferences(context).getBoolean(BUILD_OVERLAY_SHOWED, false);
    }

    public static void setBuildOverlayShowed(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean(BUILD_OVERLAY_SHOWED, showed).commit();
    }

    /**
     * The referenced keys are compile-time constants, so they can be used here even though they
     * are declared further down. Entries follow the mode index order.
     */
    private static final String[] IDENTIFY_OVERLAY_SHOWED = {
            PrefUtils.IDENTIFY_LISTEN_OVERLAY_SHOWED,
            PrefUtils.IDENTIFY_READ_OVERLAY_SHOWED,
            PrefUtils.IDENTIFY_BOTH_OVERLAY_SHOWED
    };

    public static boolean isIdentifyOverlayShowed(Context context) {
        // The flag is per play mode: changing the identify mode selects a different key, so the
        // overlay can be shown once for each mode.
        return getSharedPreferences(context).getBoolean(IDENTIFY_OVERLAY_SHOWED[getIdentifyModePreference(context)], false);
    }

    public static void setIdentifyOverlayShowed(Context context, boolean showed) {
        // Writes under the current mode's key, so the mode must already be set for the flag to
        // land on the right one.
        getSharedPreferences(context).edit().putBoolean(IDENTIFY_OVERLAY_SHOWED[getIdentifyModePreference(context)], showed)
                .commit();
    }

    private static final String[] FOLLOW_OVERLAY_SHOWED = {
            PrefUtils.FOLLOW_LISTEN_OVERLAY_SHOWED,
            PrefUtils.FOLLOW_READ_OVERLAY_SHOWED,
            PrefUtils.FOLLOW_BOTH_OVERLAY_SHOWED
    };

    public static boolean isFollowOverlayShowed(Context context) {
        // Same per-mode flag scheme as identify, keyed by the follow mode index.
        return getSharedPreferences(context).getBoolean(FOLLOW_OVERLAY_SHOWED[getFollowModePreference(context)], false);
    }

    public static void setFollowOverlayShowed(Context context, boolean showed) {
        getSharedPreferences(context).edit().putBoolean(FOLLOW_OVERLAY_SHOWED[getFollowModePreference(context)], showed).commit();
    }

    /** extra_words of Build(Sentences etc) */
    public static int getBuildExtraWords(Context context) {
        // Defaults to three extra words when unset; parseInt throws on non-numeric text.
        return Integer.parseInt(getSharedPreferences(context).getString(BUILD_EXTRA_WORDS, "3"));
    }

    /** HearOnTouch of Build(Sentences etc) */
    public static boolean isSpeakWordsOnToush(Context context) {
        return getSharedPreferences(context).getBoolean(BUILD_HEAR_ON_TOUCH, true);
    }

    /**
     * Speak words with emphasis (Build(Sentences etc))
     * */
    public static boolean isSpeakWithEmphasis(Context context) {
        return getSharedPreferences(context).getBoolean(SPEECH_WITH_EMPHASIS, false);
    }

    public static String getEmailResultsTo(Context context) {
        // Returns an empty string when no address is set.
        return getSharedPreferences(context).getString(EMAIL_RESULTS_TO, "");
    }

    /**
     * true if permissions were asked
     * */
    public static boolean isPermissionsAsked(Context context) {
        // Pairs with setPermissionsAsked, which only ever writes true. No method here resets the
        // flag.
        return getSharedPreferences(context).getBoolean(PERMISSIONS_ASKED, false);
    }

    /**
     * marks permissions as asked
     * */
    public static void setPermissionsAsked(Context context) {
        getSharedPreferences(context).edit().putBoolean(PERMISSIONS_ASKED, true).commit();
    }

    public static void setWhatsNewVersion(Context context) {
        // Writes the fixed WHATS_NEW_VERSION_VALUE, not a value passed in by the caller.
        getSharedPreferences(context).edit().putInt(WHATS_NEW_VERSION_KEY, WHATS_NEW_VERSION_VALUE).commit();
    }

    public static boolean isAttachRecord() {
        // Defaults to true, so recordings are attached unless turned off. AppUtil.getRecordSize
        // checks this flag.
        return getSharedPreferences(TherapyApplication.getInstance()).getBoolean(CT_INCLUDE_RECORDINGS, true);
    }

    public static void addDefault(Context context, boolean always) {
        // With readAgain set to true, defaults from the XML are applied on every call to any key
        // that has no stored value. Values already stored are not overwritten.
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.ct_pref_general, true);
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor edit = prefs.edit();

        // Rewrites the speech rate as an int, storing 50 when none exists.
        edit.putInt(SPEECH_RATE, getSpeechRate(TherapyApplication.getInstance()));

        // Copies the single old presentation-order setting into the three per-exercise keys.
        String value = prefs.getString(PRESENTATION_ORDER_OLD, null);
        if (value != null) {
            edit.putString(PRESENTATION_ORDER_BUILD, value);
            edit.putString(PRESENTATION_ORDER_IDENTIFY, value);
            edit.putString(PRESENTATION_ORDER_FOLLOW, value);
        }
        // The old key is removed whether or not it had a value.
        edit.remove(PRESENTATION_ORDER_OLD);

        // All of the changes above land in one synchronous commit.
        edit.commit();
    }

    private static final String IDENTIFY_LISTEN_OVERLAY_SHOWED = "ct_identify_listen_overlay_showed";
    private static final String IDENTIFY_READ_OVERLAY_SHOWED = "ct_identify_read_overlay_showed";
    private static final String IDENTIFY_BOTH_OVERLAY_SHOWED = "ct_identify_both_overlay_showed";

    private static final String FOLLOW_LISTEN_OVERLAY_SHOWED = "ct_follow_listen_overlay_showed";
    private static final String FOLLOW_READ_OVERLAY_SHOWED = "ct_follow_read_overlay_showed";
    private static final String FOLLOW_BOTH_OVERLAY_SHOWED = "ct_follow_both_overlay_showed";

    public static int getActNumberSessions() {
        // Returns zero when the counter was never set or has just been cleared.
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getInt(ACT_NUMBER_SESSIONS, 0);
    }
    public static void increaseSessions() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance());
        int sessions = prefs.getInt(ACT_NUMBER_SESSIONS, 0);
        // Starts from 0 when unset, so the first call stores 1.
        prefs.edit().putInt(ACT_NUMBER_SESSIONS, ++sessions).commit();
    }
    public static boolean getActReviewShowed() {
        // Set true by setReviewShowed; no method here sets it back to false.
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(ACT_REVIEW_SHOWED, false);
    }
    public static void setReviewShowed() {
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putBoolean(ACT_REVIEW_SHOWED, true).commit();
    }
    /**
     * Declared below its first use, but as a constant it is already set when those methods run.
     */
    private static final String ACT_NUMBER_SESSIONS = "act_number_sessions";
    public static void clearSessions() {
        // Resets the counter to 0 rather than removing the key.
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putInt(ACT_NUMBER_SESSIONS, 0).commit();
    }

    public static boolean isLinksDisabled(Context context) {
        // Returns false for every context.
        return false;
    }
}
