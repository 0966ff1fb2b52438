/*
 * Reads and writes the writing module's settings and one-time flags in the default
 * SharedPreferences, and gives the settings screens parallel tables of keys, containers, titles,
 * labels, icons and messages. A settings screen picks one section index and one row position, and
 * that position selects the same setting from every table. addDefault seeds any missing mode
 * values so the typed getters find stored strings to parse. Session counts and the review, overlay
 * and don't-show flags sit under fixed keys outside the tables and are only reached through their
 * own getters and setters.
 */
package lannotra.advwriting.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lannotra.advwriting.R;
import lannotra.therapylib.TherapyApplication;

/**
 * Static helpers over the default SharedPreferences of the writing module. The setting keys are
 * read from string resources when the class loads, so TherapyApplication.getInstance() must
 * already return the application by then.
 * <p>
 * The settings tables are indexed 0 for the general section and 1 to 4 for the modes match,
 * spell, type and write. Within one index every table lines up with getAllFragments().
 */
public class PrefUtil {

    /**
     * These five keys form row 0 of getAllFragments in this same order, and the general screen's
     * XML supplies their defaults.
     */
    public static final String EMAIL_RESULTS_TO = getKey(R.string.wt_key_email_results_to);
    public static final String INCLUDE_RECORDINGS = getKey(R.string.wt_key_include_recordings);
    public static final String SPEECH_RATE = getKey(R.string.wt_key_speech_rate);
    public static final String SCORING = getKey(R.string.wt_key_scoring);
    public static final String AUTO_ADVANCE = getKey(R.string.wt_key_auto_advance);

    /**
     * These mode keys are grouped in getAllFragments as match (trials, difficulty, cues,
     * lowercase), spell (trials, letters), type and write; addDefault seeds each one when it is
     * absent.
     */
    public static final String NUMBER_TRIALS_MATCH = getKey(R.string.wt_key_number_trials_match);
    public static final String MATCH_DIFFICULTY = getKey(R.string.wt_key_match_difficulty);
    public static final String KEYWORD_CUES = getKey(R.string.wt_key_keyword_cues);
    public static final String LOWERCASE = getKey(R.string.wt_key_lowercase);
    public static final String NUMBER_TRIALS_SPELL = getKey(R.string.wt_key_number_trials_spell);
    public static final String NUMBER_LETTERS = getKey(R.string.wt_key_number_letters);
    public static final String NUMBER_TRIALS_TYPE = getKey(R.string.wt_key_number_trials_type);
    public static final String NUMBER_TRIALS_WRITE = getKey(R.string.wt_key_number_trials_write);

    /**
     * DONT_SHOW and OVERLAY_SHOWED are prefixes with a number appended, so mode 2 is stored as
     * "AWT_DONT_SHOW_2", giving one boolean per number.
     */
    private static final String DONT_SHOW = "AWT_DONT_SHOW_";
    private static final String OVERLAY_SHOWED = "AWT_OVERLAY_SHOWED_";
    /**
     * A missing count reads as 0, so the first increaseSessions call stores 1.
     */
    private static final String AWT_NUMBER_SESSIONS = "awt_number_sessions";
    /**
     * The key is public, unlike the other flag keys, so code outside this class can name it;
     * setReviewShowed is the only writer here.
     */
    public static final String AWT_REVIEW_SHOWED = "AWT_REVIEW_SHOWED";

    /**
     * Trial counts, difficulty, cues and letters are stored as strings. "0" trials means every
     * item of the chosen categories; difficulty "0" is auto, then easy, medium and hard. The
     * letters are word lengths, "7" standing for 7 and longer.
     */
    private static final String DEFAULT_NUMBER_TRIALS = "0";
    private static final String DEFAULT_MATCH_DIFFICULTY = "0";
    /**
     * All three cue values are on by default.
     */
    private static final String DEFAULT_KEYWORD_CUES = "1,2,3";
    /**
     * Every length from 2 to 7 is on by default, so getLetters then yields "2,3,4,5,6,7".
     */
    private static final String DEFAULT_NUMBER_LETTERS = "2,3,4,5,6,7";
    /**
     * This is the middle of the 0 to 100 range, which calculateSpeechRate turns into 0.51.
     */
    private static final int DEFAULT_SPEECH_RATE = 50;

    /**
     * Resolves the resource through the application rather than a passed Context, which lets the
     * static key fields call it at class load.
     */
    private static String getKey(int res) {
        return TherapyApplication.getInstance().getString(res);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * This overload serves getters that take no Context and reads the same default preferences
     * file.
     */
    private static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(TherapyApplication.getInstance());
    }

    /**
     * Stores every default that is not stored yet: the general screen's through its XML, the
     * mode settings here, because their XML rows carry index keys ("0", "1", ...) until the
     * settings fragment rekeys them.
     */
    public static void addDefault(Context context, boolean isLite) {
        // With readAgain set to true the XML is parsed on every call, but setDefaultValues only
        // writes keys that have no stored value, so the user's choices survive.
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.wt_general_settings, true);
        final SharedPreferences preferences = getSharedPreferences(context);
        // One editor gathers every missing default, and the single commit at the end writes them
        // together.
        final SharedPreferences.Editor edit = preferences.edit();
        for (String key : new String[]{NUMBER_TRIALS_MATCH, NUMBER_TRIALS_SPELL, NUMBER_TRIALS_TYPE,
                NUMBER_TRIALS_WRITE}) {
            // contains decides here rather than a getter's fallback, so any stored value,
            // including one set by the user, is left alone.
            if (!preferences.contains(key)) edit.putString(key, DEFAULT_NUMBER_TRIALS);
        }
        if (!preferences.contains(MATCH_DIFFICULTY)) edit.putString(MATCH_DIFFICULTY, DEFAULT_MATCH_DIFFICULTY);
        if (!preferences.contains(KEYWORD_CUES)) edit.putString(KEYWORD_CUES, DEFAULT_KEYWORD_CUES);
        if (!preferences.contains(NUMBER_LETTERS)) edit.putString(NUMBER_LETTERS, DEFAULT_NUMBER_LETTERS);
        if (!preferences.contains(LOWERCASE)) edit.putBoolean(LOWERCASE, true);
        // The speech rate is written back with its current value, or 50 when it is absent; getInt
        // expects an int under this key.
        edit.putInt(SPEECH_RATE, preferences.getInt(SPEECH_RATE, DEFAULT_SPEECH_RATE));
        // commit, unlike apply, writes to disk before returning, so the defaults are stored by the
        // time the caller reads them.
        edit.commit();
    }

    /**
     * Boolean that specifies if language is set to English
     * @return True for English, False for all other languages
     */
    public static boolean isEnglish() {
        // Only the language code is compared, so en_US and en_GB both count as English.
        return Locale.getDefault().getLanguage().equals("en");
    }

    /**
     * The stored 0 to 100 becomes a rate factor: 50 gives 0.51, 100 gives 1.01.
     */
    public static float calculateSpeechRate(Context context) {
        // Dividing by 100f gives a float, and the added 0.01 makes a stored 0 give 0.01 rather
        // than zero.
        return getSharedPreferences(context).getInt(SPEECH_RATE, DEFAULT_SPEECH_RATE) / 100f + 0.01f;
    }

    public static String getEmailResultsTo(Context context) {
        // Gives an empty string when no address is stored.
        return getSharedPreferences(context).getString(EMAIL_RESULTS_TO, "");
    }

    public static boolean isAttachRecord() {
        return getSharedPreferences().getBoolean(INCLUDE_RECORDINGS, true);
    }

    public static boolean isScoringEnabled() {
        return getSharedPreferences().getBoolean(SCORING, true);
    }

    public static boolean isAutoAdvance() {
        // Auto-advance stays off until it is chosen, while the three getters around it default to
        // true.
        return getSharedPreferences().getBoolean(AUTO_ADVANCE, false);
    }

    public static boolean isLowercase() {
        return getSharedPreferences().getBoolean(LOWERCASE, true);
    }

    public static boolean isLinksEnabled(Context context) {
        return true;
    }

    /**
     * @param key one of the NUMBER_TRIALS_* keys
     * @return the number of trials, 0 meaning all
     */
    public static int getNumberTrials(String key) {
        // A key with no stored value gives 0, which means all. A stored value that is not a
        // decimal integer string makes parseInt throw NumberFormatException.
        return Integer.parseInt(getSharedPreferences().getString(key, DEFAULT_NUMBER_TRIALS));
    }

    /**
     * 0 auto, 1 easy, 2 medium, 3 hard.
     */
    public static int getMatchDifficulty() {
        // This parses the stored string just as getNumberTrials does, with "0" as the fallback.
        return Integer.parseInt(getSharedPreferences().getString(MATCH_DIFFICULTY, DEFAULT_MATCH_DIFFICULTY));
    }

    /**
     * The name of the chosen difficulty, as the settings list shows it.
     */
    public static String getMatchDifficultyString() {
        String[] names = TherapyApplication.getInstance().getResources().getStringArray(R.array.wt_match_difficulty_entries);
        // The stored number indexes the entries array directly, so the array must list auto, easy,
        // medium and hard in that order.
        return names[getMatchDifficulty()];
    }

    /**
     * The chosen keyword cues, "1" see, "2" hear, "3" read, for example "1,3".
     */
    public static String getCuesValues() {
        return getSharedPreferences().getString(KEYWORD_CUES, DEFAULT_KEYWORD_CUES);
    }

    public static boolean isHintEnabled(String cue) {
        // This is a substring test: with "1,3" stored, cue "3" is on and "2" is off. Cue values
        // are single digits, so one cannot match inside another.
        return getCuesValues().contains(cue);
    }

    /**
     * The chosen word lengths as stored, empty when none is chosen.
     */
    public static String getLettersRaw() {
        return getSharedPreferences().getString(NUMBER_LETTERS, DEFAULT_NUMBER_LETTERS);
    }

    /**
     * The chosen word lengths in ascending order, for example "3,5,7", ready for an SQL IN list.
     */
    public static String getLetters() {
        List<Integer> lengths = new ArrayList<>();
        // Blank pieces, such as those from a trailing comma, are skipped, so an empty stored value
        // gives an empty result.
        for (String s : getLettersRaw().split(",")) {
            // Trimming lets "3, 5" parse. Any non-blank piece that is not an integer makes valueOf
            // throw.
            if (!TextUtils.isEmpty(s.trim())) lengths.add(Integer.valueOf(s.trim()));
        }
        // The lengths are sorted as numbers, not as text, so "7,10,3" becomes "3,7,10".
        Collections.sort(lengths);
        return TextUtils.join(",", lengths);
    }

    public static boolean isDontShowClicked(Context context, int mode) {
        return getSharedPreferences(context).getBoolean(DONT_SHOW + mode, false);
    }

    public static void onDontShowClicked(Context context, int mode) {
        // apply writes in the background, but the in-memory value is visible to isDontShowClicked
        // at once.
        getSharedPreferences(context).edit().putBoolean(DONT_SHOW + mode, true).apply();
    }

    public static boolean isOverlayShowed(int num) {
        return getSharedPreferences().getBoolean(OVERLAY_SHOWED + num, false);
    }

    public static void setOverlayShowed(int num) {
        // The flag is only ever set to true here; nothing in this class clears it.
        getSharedPreferences().edit().putBoolean(OVERLAY_SHOWED + num, true).apply();
    }

    public static int getAwtNumberSessions() {
        return getSharedPreferences().getInt(AWT_NUMBER_SESSIONS, 0);
    }

    public static void increaseSessions() {
        final SharedPreferences preferences = getSharedPreferences();
        // The count is read, incremented and written back, and commit stores it before returning.
        preferences.edit().putInt(AWT_NUMBER_SESSIONS, preferences.getInt(AWT_NUMBER_SESSIONS, 0) + 1).commit();
    }

    public static boolean getAwtReviewShowed() {
        return getSharedPreferences().getBoolean(AWT_REVIEW_SHOWED, false);
    }

    public static void setReviewShowed() {
        // commit rather than apply, so the flag is on disk by the time this returns.
        getSharedPreferences().edit().putBoolean(AWT_REVIEW_SHOWED, true).commit();
    }

    public static String[][] getAllFragments() {
        // A new array is built on each call. Its rows have 5, 4, 2, 1 and 1 keys, and row i pairs
        // with getFragmentContainers()[i] and getActivityTitles()[i].
        return new String[][]{
                {EMAIL_RESULTS_TO, INCLUDE_RECORDINGS, SPEECH_RATE, SCORING, AUTO_ADVANCE},
                {NUMBER_TRIALS_MATCH, MATCH_DIFFICULTY, KEYWORD_CUES, LOWERCASE},
                {NUMBER_TRIALS_SPELL, NUMBER_LETTERS},
                {NUMBER_TRIALS_TYPE},
                {NUMBER_TRIALS_WRITE}};
    }

    public static int[] getFragmentContainers() {
        // Five containers, one for each row of getAllFragments.
        return new int[]{R.id.settings_fragment_1, R.id.settings_fragment_2, R.id.settings_fragment_3,
                R.id.settings_fragment_4, R.id.settings_fragment_5};
    }

    public static int[] getActivityTitles() {
        return new int[]{R.id.general_title, R.id.match_title, R.id.spell_title, R.id.type_title, R.id.write_title};
    }

    /**
     * The XML of a mode's section, its rows keyed "0", "1", ...; an unknown mode gives -1.
     */
    public static int getFragmentLayout(int mode) {
        switch (mode) {
            case 1:
                return R.xml.wt_match_settings;
            case 2:
                return R.xml.wt_spell_settings;
            case 3:
                return R.xml.wt_type_settings;
            case 4:
                return R.xml.wt_write_settings;
            default:
                return -1;
        }
    }

    /**
     * The array lengths per mode are 5, 4, 2, 1 and 1, matching the rows of getAllFragments. Modes
     * 3 and 4 share the single trials label.
     */
    public static int[] getPreferenceLabels(int mode) {
        switch (mode) {
            case 0:
                return new int[]{R.string.wt_lbl_email_results_to, R.string.wt_lbl_include_recordings,
                        R.string.wt_lbl_speech_rate, R.string.wt_lbl_scoring, R.string.wt_lbl_auto_advance};
            case 1:
                return new int[]{R.string.wt_lbl_number_trials, R.string.wt_lbl_match_difficulty,
                        R.string.wt_lbl_keyword_cues, R.string.wt_lbl_lowercase};
            case 2:
                return new int[]{R.string.wt_lbl_number_trials, R.string.wt_lbl_number_letters};
            case 3:
            case 4:
                return new int[]{R.string.wt_lbl_number_trials};
            default:
                return new int[]{};
        }
    }

    public static int[] getDialogTitles(int mode) {
        // Modes 1 to 4 use a mode-specific title for the trials count and reuse the labels for the
        // rest.
        switch (mode) {
            case 1:
                return new int[]{R.string.wt_title_number_trials_match, R.string.wt_lbl_match_difficulty,
                        R.string.wt_lbl_keyword_cues, R.string.wt_lbl_lowercase};
            case 2:
                return new int[]{R.string.wt_title_number_trials_spell, R.string.wt_lbl_number_letters};
            case 3:
                return new int[]{R.string.wt_title_number_trials_type};
            case 4:
                return new int[]{R.string.wt_title_number_trials_write};
            default:
                // Mode 0 and any unknown mode fall through to the general section's labels.
                return getPreferenceLabels(0);
        }
    }

    public static int[] getSettingImages(int mode) {
        // Each icon array has the same length as the label array for its mode.
        switch (mode) {
            case 0:
                return new int[]{R.drawable.wt_ic_settings_email, R.drawable.wt_ic_settings_recordings,
                        R.drawable.wt_ic_settings_speech_rate, R.drawable.wt_ic_settings_scoring,
                        R.drawable.advwtautoadvanceicon};
            case 1:
                return new int[]{R.drawable.wt_ic_settings_trials, R.drawable.wt_ic_settings_difficulty,
                        R.drawable.wt_ic_settings_cues, R.drawable.wt_ic_settings_lowercase};
            case 2:
                return new int[]{R.drawable.wt_ic_settings_trials, R.drawable.wt_ic_settings_letters};
            case 3:
            case 4:
                return new int[]{R.drawable.wt_ic_settings_trials};
            default:
                return new int[]{};
        }
    }

    public static int[] getSettingMessages(int mode) {
        switch (mode) {
            case 0:
                return new int[]{R.string.wt_msg_email_results_to, R.string.wt_msg_include_recordings,
                        R.string.wt_msg_speech_rate, R.string.wt_msg_scoring, R.string.wt_msg_auto_advance};
            case 1:
                return new int[]{R.string.wt_msg_number_trials, R.string.wt_msg_match_difficulty,
                        R.string.wt_msg_keyword_cues, R.string.wt_msg_lowercase};
            case 2:
                return new int[]{R.string.wt_msg_number_trials, R.string.wt_msg_number_letters};
            case 3:
            case 4:
                return new int[]{R.string.wt_msg_number_trials};
            default:
                return new int[]{};
        }
    }

    /**
     * The in-play settings of a mode, stored under the real keys; the other play tables line up
     * with these.
     */
    public static String[] getPlayFragments(int mode) {
        // Mode 1 has three play settings, modes 2 and 3 have two, mode 4 has only the speech rate,
        // and mode 0 has none.
        switch (mode) {
            case 1:
                return new String[]{LOWERCASE, SCORING, AUTO_ADVANCE};
            case 2:
            case 3:
                return new String[]{SCORING, AUTO_ADVANCE};
            case 4:
                return new String[]{SPEECH_RATE};
            default:
                return new String[]{};
        }
    }

    public static int[] getPreferencePlayLabels(int mode) {
        switch (mode) {
            case 1:
                return new int[]{R.string.wt_lbl_lowercase, R.string.wt_lbl_scoring, R.string.wt_lbl_auto_advance};
            case 2:
            case 3:
                return new int[]{R.string.wt_lbl_scoring, R.string.wt_lbl_auto_advance};
            case 4:
                return new int[]{R.string.wt_lbl_speech_rate};
            default:
                return new int[]{};
        }
    }

    public static int[] getPlayTitles(int mode) {
        // Titles reuse the labels, so the two tables cannot drift apart.
        return getPreferencePlayLabels(mode);
    }

    public static int[] getSettingPlayImages(int mode) {
        switch (mode) {
            case 1:
                return new int[]{R.drawable.wt_ic_settings_lowercase, R.drawable.wt_ic_settings_scoring,
                        R.drawable.advwtautoadvanceicon};
            case 2:
            case 3:
                return new int[]{R.drawable.wt_ic_settings_scoring, R.drawable.advwtautoadvanceicon};
            case 4:
                return new int[]{R.drawable.wt_ic_settings_speech_rate};
            default:
                return new int[]{};
        }
    }

    public static int[] getSettingPlayMessages(int mode) {
        switch (mode) {
            case 1:
                return new int[]{R.string.wt_msg_lowercase, R.string.wt_msg_scoring, R.string.wt_msg_auto_advance};
            case 2:
            case 3:
                return new int[]{R.string.wt_msg_scoring, R.string.wt_msg_auto_advance};
            case 4:
                return new int[]{R.string.wt_msg_speech_rate};
            default:
                return new int[]{};
        }
    }
}
