/*
 * Reads and writes the app's settings in the default SharedPreferences, under keys taken from
 * string resources. It also supplies parallel arrays that describe how a settings screen is laid
 * out. Per-level settings use a base key plus the level number, so setRandomizeOrder(ctx, true, 2)
 * writes PRESENTATION_ORDER + "2", the same key held in PRESENTATION_ORDER_2. addDefault migrates
 * older values: it copies single hear-words and answer-choices values into the three level keys,
 * and turns boolean, int and float entries into the string form the getters parse. Several getters
 * parse stored strings, so text that is not a number makes them throw.
 */
package lannotra.advreading.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lannotra.advreading.R;
import lannotra.advreading.ui.play.read.TextSize;
import lannotra.therapylib.TherapyApplication;

/**
 * All members are static and no instance is created; accessors either take a Context or use the
 * application instance.
 */
public class PrefUtils {

    /**
     * Stored hear-words modes; DEFAULT_HEAR_WORDS "0" equals HEAR_WORDS_ON, so a level with no
     * saved choice reads as on.
     */
    public static final int HEAR_WORDS_OFF = 1;
    public static final int HEAR_WORDS_ON = 0;
    public static final int HEAR_WORDS_REGULAR_SELECTION = 2;

    /**
     * Keys are resolved from string resources when the class is first loaded, so
     * TherapyApplication.getInstance() must already return a usable application before PrefUtils
     * is first touched.
     */
    public static final String EMAIL_RESULTS_TO = TherapyApplication.getInstance().getString(R.string.rt_email_results_to);
    public static final String ANSWER_CHOICES = TherapyApplication.getInstance().getString(R.string.rt_answer_choices);
    public static final String SELF_RATINGS = TherapyApplication.getInstance().getString(R.string.rt_self_ratings);
    public static final String HEAR_WORDS = TherapyApplication.getInstance().getString(R.string.rt_hear_words);
    public static final String AUTO_ADVANCE = TherapyApplication.getInstance().getString(R.string.rt_auto_advance);
    public static final String DEACTIVATE_LINKS = TherapyApplication.getInstance().getString(R.string.rt_links);

    private static final String TEXT_SIZE = TherapyApplication.getInstance().getString(R.string.text_size);
    private static final String LINE_SPACING = TherapyApplication.getInstance().getString(R.string.line_spacing);

    public static final String SPEECH_RATE = TherapyApplication.getInstance().getString(R.string.speech_rate);
    private static final String DONT_SHOW = TherapyApplication.getInstance().getString(R.string.rt_dont_show);
    private static final String PRESENTATION_ORDER = TherapyApplication.getInstance().getString(R.string.rt_randomize_order);
    private static final String OVERLAY_SHOWED = TherapyApplication.getInstance().getString(R.string.overlay_showed);

    private static final String RT_INCLUDE_RECORDINGS = TherapyApplication.getInstance().getString(R.string.rt_include_recordings);
    private static final String RT_SHOW_SCORE = TherapyApplication.getInstance().getString(R.string.rt_show_score);

    /**
     * Defaults are strings because the matching values are stored as strings and parsed with
     * Integer.valueOf.
     */
    private static final String DEFAULT_HEAR_WORDS = "0";
    private static final String DEFAULT_ANSWER_CHOICES = "4";

    /**
     * These two keys are literal strings rather than resource lookups.
     */
    private static final String ART_NUMBER_SESSIONS = "art_number_sessions";
    public static final String ART_REVIEW_SHOWED = "ART_REVIEW_SHOWED";

    //new preferences for level
    private static final String HEAR_WORDS_1 = (HEAR_WORDS + "1");
    /**
     * Each level key appends the level number to its base key, the same string that
     * setRandomizeOrder and getPlayFragments build at run time from a level int.
     */
    private static final String PRESENTATION_ORDER_1 = (PRESENTATION_ORDER + "1");
    private static final String ANSWER_CHOICES_1 = (ANSWER_CHOICES + "1");

    private static final String HEAR_WORDS_2 = (HEAR_WORDS + "2");
    private static final String PRESENTATION_ORDER_2 = (PRESENTATION_ORDER + "2");
    private static final String ANSWER_CHOICES_2 = (ANSWER_CHOICES + "2");

    private static final String HEAR_WORDS_3 = (HEAR_WORDS + "3");
    private static final String PRESENTATION_ORDER_3 = (PRESENTATION_ORDER + "3");
    private static final String ANSWER_CHOICES_3 = (ANSWER_CHOICES + "3");



    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isAutoAdvanceEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(AUTO_ADVANCE, true);
    }

    public static boolean isRatingsEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(SELF_RATINGS, true);
    }

    public static boolean isLinksEnabled(Context context) {
        return true;
    }

    public static String getEmailResultsTo(Context context) {
        return getSharedPreferences(context).getString(EMAIL_RESULTS_TO, "");
    }

    /**
     * param is the full key, for example ANSWER_CHOICES_2. A missing key yields 4, and stored text
     * that is not an integer makes Integer.valueOf throw NumberFormatException.
     */
    public static int getAnswerChoices(Context context, String param) {
        return Integer.valueOf(getSharedPreferences(context).getString(param, DEFAULT_ANSWER_CHOICES));
    }

    /**
     * Parses the same way as getAnswerChoices; a missing key yields 0, which equals HEAR_WORDS_ON.
     */
    public static int getHearWords(Context context, String param) {
        return Integer.valueOf(getSharedPreferences(context).getString(param, DEFAULT_HEAR_WORDS));
    }

    /**
     * The index is stored as a string, so getTextSize must parse it back; bindTextSize converts
     * older int entries to this form.
     */
    public static void setTextSize(Context context, int sizeIndex) {
        getSharedPreferences(context).edit().putString(TEXT_SIZE, String.valueOf(sizeIndex)).apply();
    }

    /**
     * With no saved value, the default is the index TextSize returns for 24, turned into a string
     * and then parsed back.
     */
    public static int getTextSize(Context context) {
        return Integer.valueOf(getSharedPreferences(context).getString(TEXT_SIZE, String.valueOf(TextSize.getSizeIndex(24))));
    }

    public static void setLineSpacing(Context context, float lineSpacing) {
        getSharedPreferences(context).edit().putString(LINE_SPACING, String.valueOf(lineSpacing)).apply();
    }

    /**
     * A missing key parses "2" to 2.0f. Values written by setLineSpacing round-trip through
     * String.valueOf, so 1.5f is stored as "1.5" and read back as 1.5f.
     */
    public static float getLineSpacing(Context context) {
        return Float.valueOf(getSharedPreferences(context).getString(LINE_SPACING, "2"));
    }

    public static void setSpeechRate(Context context, int rateIndex) {
        getSharedPreferences(context).edit().putInt(SPEECH_RATE, rateIndex).apply();
    }

    /**
     * Unlike text size, the speech rate is stored as an int; a missing key reads as 50.
     */
    public static int getSpeechRate(Context context) {
        return getSharedPreferences(context).getInt(SPEECH_RATE, 50);
    }

    public static boolean isDontShow(Context context) {
        return getSharedPreferences(context).getBoolean(DONT_SHOW, false);
    }

    /**
     * Only ever sets the flag to true; this class has no call that clears it.
     */
    public static void setDontShow(Context context) {
        getSharedPreferences(context).edit().putBoolean(DONT_SHOW, true).apply();
    }

    /**
     * Level 1 writes PRESENTATION_ORDER_1. The value is "1" for randomized and "0" otherwise, the
     * same form bindRandomizeOrder produces from older booleans.
     */
    public static void setRandomizeOrder(Context context, boolean setRandomize, int level) {
        getSharedPreferences(context).edit().putString(PRESENTATION_ORDER + level, setRandomize ? "1" : "0").apply();
    }

    /**
     * Only the exact string "1" counts as randomized, and a missing key reads as "0". A value
     * still stored as a boolean makes getString throw ClassCastException until addDefault has
     * converted it.
     */
    public static boolean isRandomizeOrder(Context context, int level) {
        return "1".equals(getSharedPreferences(context).getString(PRESENTATION_ORDER + level, "0"));
    }

    /**
     * num picks one flag among the keys OVERLAY_SHOWED + num; the read goes through the
     * application instance instead of a passed context.
     */
    public static boolean isOverlayShowed(int num) {
        return getSharedPreferences(TherapyApplication.getInstance()).getBoolean(OVERLAY_SHOWED + num, false);
    }

    public static void setOverlayShowed(Context context, int num) {
        getSharedPreferences(context).edit().putBoolean(OVERLAY_SHOWED + num, true).apply();
    }

    /**
     * Row 0 holds the general settings and rows 1 to 3 the keys for levels 1 to 3. Each row's
     * order must match the same index in getSettingImages, getSettingMessages and getDialogTitles,
     * and the row index matches getFragmentContainers and getActivityTitles.
     */
    public static String[][] getAllFragments() {
        return new String[][]{
                new String[]{EMAIL_RESULTS_TO, RT_INCLUDE_RECORDINGS, SELF_RATINGS, TEXT_SIZE, LINE_SPACING, SPEECH_RATE, AUTO_ADVANCE},
                new String[]{ANSWER_CHOICES_1, PRESENTATION_ORDER_1, HEAR_WORDS_1},
                new String[]{ANSWER_CHOICES_2, PRESENTATION_ORDER_2, HEAR_WORDS_2},
                new String[]{ANSWER_CHOICES_3, PRESENTATION_ORDER_3, HEAR_WORDS_3},
        };
    }


    /**
     * Returns one drawable per key of getAllFragments()[index]: seven for index 0 and three for 1
     * to 3. Any other index gives an empty array.
     */
    public static int[] getSettingImages(int index) {
        switch (index)
        {
            default:
                return new int[0];
            case 0:
                return new int[]{
                        R.drawable.rt_ic_settings_email_results_to,
                        R.drawable.advrtsettingsiconattach,
                        R.drawable.rt_ic_settings_self_ratings,
                        R.drawable.settingsicontextsize,
                        R.drawable.settingsiconlinespacing,
                        R.drawable.settingsiconspeechrate,
                        R.drawable.rt_ic_settings_auto_advance,
                };
            case 1:
            case 2:
            case 3:
                return  new int[]{
                        R.drawable.rt_ic_settings_answer_choices,
                        R.drawable.advrtsettingsiconrandomize,
                        R.drawable.rt_ic_settings_hear_words,
                };
        }
    }

    public static int[] getFragmentContainers()
    {
        // Four containers, one per row of getAllFragments.
        return new int[]{R.id.settings_fragment_1, R.id.settings_fragment_2, R.id.settings_fragment_3, R.id.settings_fragment_4};
    }

    public static int[] getActivityTitles() {
        return new int[]{R.id.general_title, R.id.level1_title, R.id.level2_title, R.id.level3_title};
    }

    /**
     * Follows the same index and order rules as getSettingImages.
     */
    public static int[] getSettingMessages(int index) {
        switch (index)
        {
            default:
                return new int[0];
            case 0:
                return new int[]{
                        R.string.pref_msg_email_results_to,
                        R.string.msg_include_record,
                        R.string.pref_msg_self_ratings,
                        R.string.msg_text_size,
                        R.string.msg_line_spacing,
                        R.string.msg_speech_rate,
                        R.string.pref_msg_auto_advance,
                };
            case 1:
            case 2:
            case 3:
                return  new int[]{
                        R.string.pref_msg_answer_choices,
                        R.string.pref_msg_presentation_order,
                        R.string.pref_msg_hear_words
                };
        }
    }

    /**
     * Index 0 delegates to getGeneralDialogTitles; levels 1 to 3 share one title set because their
     * keys differ only by the level suffix.
     */
    public static int[] getDialogTitles(int index) {
        switch (index)
        {
            default:
                return new int[0];
            case 0:
                return getGeneralDialogTitles();
            case 1:
            case 2:
            case 3:
                return  new int[]{
                        R.string.lbl_answer_choices,
                        R.string.pref_presentation_order,
                        R.string.lbl_hear_words
                };
        }
    }

    /**
     * Seven titles in the order of row 0 of getAllFragments.
     */
    public static int[] getGeneralDialogTitles() {
        return new int[]{
                R.string.lbl_email_results_to,
                R.string.lbl_include_recordings,
                R.string.lbl_self_ratings,
                R.string.label_text_size,
                R.string.label_line_spacing,
                R.string.labal_speech_rate,
                R.string.pref_auto_advance,
        };
    }

    public static int getFragmentLayout(int index) {
        return R.xml.rt_level_settings;
    }

    /**
     * Reads through the application instance and defaults to true when the setting was never
     * stored.
     */
    public static boolean isAttachRecord() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(RT_INCLUDE_RECORDINGS, true);
    }

    /**
     * Builds the five keys of the in-play settings panel. Only the hear-words key gets the level
     * appended, so level 2 gives HEAR_WORDS + "2", equal to HEAR_WORDS_2. getPlayTitles,
     * getSettingPlayImages and getSettingPlayMessages list their entries in this same order.
     */
    public static String[] getPlayFragments(int mLevelTypeId) {
        return new String[]{HEAR_WORDS + mLevelTypeId, TEXT_SIZE, LINE_SPACING, SPEECH_RATE, AUTO_ADVANCE};
    }

    public static int[] getPlayTitles() {
        return new int[]{R.string.lbl_hear_words, R.string.label_text_size, R.string.label_line_spacing, R.string.labal_speech_rate, R.string.pref_auto_advance};
    }

    public static int[] getSettingPlayImages() {
        return new int[]{R.drawable.rt_ic_settings_hear_words, R.drawable.settingsicontextsize, R.drawable.settingsiconlinespacing, R.drawable.settingsiconspeechrate, R.drawable.rt_ic_settings_auto_advance};
    }

    public static int[] getSettingPlayMessages() {
        return new int[]{R.string.pref_msg_hear_words, R.string.msg_text_size, R.string.msg_line_spacing, R.string.msg_speech_rate, R.string.pref_msg_auto_advance};
    }

    public static void addDefault(Context context, boolean isImported) {
        /***
         * Here we copy old values in new, level-based preferences
         * or add default values.
         * for example the old answer choices value will be assigned to the answer choices of levels 1, 2 and 3
         */

        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Reading the speech rate and writing it back means the key exists afterwards, holding 50
        // if it was missing.
        int speedRate = getSpeechRate(TherapyApplication.getInstance());

        //value params
        editor.putInt(SPEECH_RATE, speedRate);

        //Assign each preference in 1 2 3
        String answerChoice = prefs.getString(ANSWER_CHOICES, null);
        String hearWordChoice = prefs.getString(HEAR_WORDS, null);

        // Copying happens only when the old key exists; when it is absent, the level keys are left
        // as they are.
        if (hearWordChoice != null)
        {
            editor.putString(HEAR_WORDS_1, hearWordChoice);
            editor.putString(HEAR_WORDS_2, hearWordChoice);
            editor.putString(HEAR_WORDS_3, hearWordChoice);
        }

        if (answerChoice != null)
        {
            editor.putString(ANSWER_CHOICES_1, answerChoice);
            editor.putString(ANSWER_CHOICES_2, answerChoice);
            editor.putString(ANSWER_CHOICES_3, answerChoice);

        }

        // Removing the old keys means a later call skips the copy, so per-level values set since
        // then are not overwritten.
        editor.remove(HEAR_WORDS);
        editor.remove(ANSWER_CHOICES);

        // Runs before commit so its conversions are written in the same commit as the copies
        // above.
        bindRandomizeOrder(editor, prefs);

        // Commits the migration so far; the two bind methods below reuse this editor and commit
        // again for their own removals.
        editor.commit();

        bindTextSize(editor, prefs);
        bindLineSpacing(editor, prefs, context);

        // With readAgain true, defaults from rt_pref_general are applied to keys that are still
        // unset even if defaults were applied before, while stored values are kept.
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.rt_pref_general, true);
    }

    /**
     * Converts an old float entry into the string form. If LINE_SPACING already holds a string,
     * getFloat throws ClassCastException before anything is removed, so a repeat run changes
     * nothing. A missing key yields 2 and is written as "2.0".
     */
    private static void bindLineSpacing(SharedPreferences.Editor editor, SharedPreferences prefs, Context context) {
        try
        {
            float oldBooleanValue = prefs.getFloat(LINE_SPACING, (float) 2);
            editor.remove(LINE_SPACING);
            editor.commit();
            // The removal is committed first, so this editor's remove cannot later undo the string
            // that setLineSpacing writes through its own editor.
            setLineSpacing(context, oldBooleanValue);

        }
        catch (ClassCastException ignored){}
    }

    /**
     * Converts an old int size into a stored index string; for example, an old 24 becomes the
     * string of TextSize.getSizeIndex(24). A key already holding a string makes getInt throw and
     * nothing changes. A missing key gives -1, so the key is only removed and nothing new is
     * written.
     */
    private static void bindTextSize(SharedPreferences.Editor editor, SharedPreferences prefs) {
        try
        {
            int oldTextSize = prefs.getInt(TEXT_SIZE, -1);

            editor.remove(TEXT_SIZE);
            editor.commit();

            if (oldTextSize != -1)
            {
                setTextSize(TherapyApplication.getInstance(), TextSize.getSizeIndex(oldTextSize));
            }

        }
        catch (ClassCastException ignored){}
    }


    /**
     * Turns each level's boolean flag into "1" or "0", and a missing key into "0". If any of the
     * three already holds a string, getBoolean throws and none are converted. The edits wait for
     * the commit in addDefault.
     */
    private static void bindRandomizeOrder(SharedPreferences.Editor editor, SharedPreferences prefs) {
        try
        {
            boolean order1 = prefs.getBoolean(PRESENTATION_ORDER_1, false);
            boolean order2 = prefs.getBoolean(PRESENTATION_ORDER_2, false);
            boolean order3 = prefs.getBoolean(PRESENTATION_ORDER_3, false);

            editor.remove(PRESENTATION_ORDER_1);
            editor.remove(PRESENTATION_ORDER_2);
            editor.remove(PRESENTATION_ORDER_3);

            editor.putString(PRESENTATION_ORDER_1, order1 ? "1" : "0");
            editor.putString(PRESENTATION_ORDER_2, order2 ? "1" : "0");
            editor.putString(PRESENTATION_ORDER_3, order3 ? "1" : "0");

        }
        catch (ClassCastException ignored){}
    }

    public static int[] getPreferenceLabels(int index) {
        return new int[0];
    }

    /**
     * The counter that increaseSessions and clearSessions change; 0 when never set.
     */
    public static int getArtNumberSessions() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getInt(ART_NUMBER_SESSIONS, 0);
    }

    /**
     * Reads, increments and commits synchronously, so a stored 2 becomes 3 before the method
     * returns.
     */
    public static void increaseSessions() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance());
        int sessionCount = prefs.getInt(ART_NUMBER_SESSIONS, 0);
        prefs.edit().putInt(ART_NUMBER_SESSIONS, ++sessionCount).commit();

    }

    public static boolean getArtReviewShowed() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(ART_REVIEW_SHOWED, false);
    }

    public static void setReviewShowed() {
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putBoolean(ART_REVIEW_SHOWED, true).commit();
    }

    public static void clearSessions() {
        PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).edit().putInt(ART_NUMBER_SESSIONS, 0).commit();
    }

    /**
     * Defaults to true when the show-score setting was never stored.
     */
    public static boolean isScoringEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(TherapyApplication.getInstance()).getBoolean(RT_SHOW_SCORE, true);
    }
}
