/*
 * Reads and writes the app's settings in the default SharedPreferences, and supplies the resource
 * tables a settings screen uses to build each mode's rows. Most preference keys come from string
 * resources resolved once when the class loads, so the instance returned by
 * TherapyApplication.getInstance() must already exist the first time any member is touched.
 * Several settings are stored as Strings and parsed on read, and addDefault rewrites older stored
 * types and keys into the forms the getters expect. Modes 0 to 4 index the table methods. For each
 * mode, getAllFragments' row, getSettingImages, getSettingMessages, getPreferenceLabels and
 * getDialogTitles have equal lengths, 3, 2, 4, 1 and 1, listed in matching order.
 */
package com.zennedex.advancednaming.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennedex.advancednaming.R;

import java.util.Locale;
import java.util.Map;

import lannotra.therapylib.TherapyApplication;

/**
 * Class for accessing and updating preference values
 */
public class PrefUtil
{

    /**
     * Key, and the fixed number that setWhatsNewVersion stores under it.
     */
    public static final String WHATS_NEW_VERSION_KEY = "WHATS_NEW_VERSION";
    public static final int WHATS_NEW_VERSION_VALUE = 0;
    /**
     * Per-screen flag keys for getExplanationEnabled and setExplanationEnabled, where a flag never
     * written reads as true.
     */
    public static final String EXPLANATION_GENARATE = "EXPLANATION_GENARATE";
    public static final String EXPLANATION_COMPARE = "EXPLANATION_COMPARE";
    public static final String EXPLANATION_DESCRIBE = "EXPLANATION_DESCRIBE";
    public static final String EXPLANATION_CREATE = "EXPLANATION_CREATE";

    /**
     * These keys are resolved from string resources during static initialization. They are runtime
     * values, not compile-time constants, so they cannot appear as switch case labels.
     */
    public static final String EMAIL_RESULTS_TO =
            TherapyApplication.getInstance().getString(R.string.nt_email_results_to);
    public static final String SCORING =
            TherapyApplication.getInstance().getString(R.string.nt_scoring);
    public static final String RANDOMIZE_ORDER =
            TherapyApplication.getInstance().getString(R.string.nt_randomize_order);
    public static final String TARGET_NUMBER =
            TherapyApplication.getInstance().getString(R.string.nt_target_number);
    public static final String COUNTDOWN_TIME =
            TherapyApplication.getInstance().getString(R.string.nt_countdown_time);
    public static final String AUTO_RECORD =
            TherapyApplication.getInstance().getString(R.string.nt_auto_record);
    public static final String SPEECH_RATE =
            TherapyApplication.getInstance().getString(R.string.nt_speech_rate);


    /**
     * The per-screen trial keys replace NUMBER_TRIALS_OLD, a single older key. addDefault copies
     * its value into the generate, compare and describe keys and then removes it.
     */
    public static final String NUMBER_TRIALS_CREATE =
            TherapyApplication.getInstance().getString(R.string.nt_number_trials_create);
    public static final String NUMBER_TRIALS_GENERATE =
            TherapyApplication.getInstance().getString(R.string.nt_number_trials_generate);
    public static final String NUMBER_TRIALS_COMPARE =
            TherapyApplication.getInstance().getString(R.string.nt_number_trials_compare);
    public static final String NUMBER_TRIALS_DESCRIBE =
            TherapyApplication.getInstance().getString(R.string.nt_number_trials_describe);
    public static final String NUMBER_TRIALS_OLD =
            TherapyApplication.getInstance().getString(R.string.nt_number_trials);
    public static final String NT_INCLUDE_RECORDINGS =
            TherapyApplication.getInstance().getString(R.string.nt_include_recordings);
    /**
     * Read by isPlayLaunchedFirsTime with a default of true, until setPlayLaunchedFirstTime stores
     * false.
     */
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    /**
     * Default strings that the getters parse with Integer.valueOf: "0" for trial counts and the
     * countdown, "5" for the target number.
     */
    private static String DEFAULT_VALUE_UNLIMITED = "0";
    private static String DEFAULT_TARGET_NUMBER = "5";
    /**
     * Session counter and review flag, accessed by the context-free methods through the
     * application instance.
     */
    private static final String ANT_NUMBER_SESSIONS = "ant_number_sessions";
    public static final String ANT_REVIEW_SHOWED = "ANT_REVIEW_SHOWED";
    public static final String PERMISSION_ASKED = "PERMISSION_ASKED";

    /**
     * Boolean that specifies if language is set to English
     * @return True for English, False for all other languages
     */
    public static boolean isEnglish(){
        // Only the language code is compared, so any English region, such as en_GB or en_US,
        // returns true.
        String currLanguage = Locale.getDefault().getLanguage();
        return (currLanguage.equals("en"));
    }
    /**
     * @param context Activity context
     * @return Shared preferences
     */
    private static SharedPreferences getSharedPreferences( Context context ){
        return  PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * @param context Activity context
     * @param option Key for shared preference
     * @return Shared preference value
     */
    public static int getNumberOfTrials( Context context, String option ){
        // The value is stored as a String and parsed. A missing key yields 0, and a stored string
        // that is not numeric makes Integer.valueOf throw NumberFormatException.
        String res = getSharedPreferences(context).getString(option, DEFAULT_VALUE_UNLIMITED);
        return Integer.valueOf(res);
    }

    public static String getEmailResultsTo( Context context ){
        // Returns an empty string when no address has been stored.
        return getSharedPreferences(context).getString(EMAIL_RESULTS_TO, "");
    }

    public static int getSpeechRate( Context context ){
        // Stored as an int and read as 50 when absent. addDefault writes the key back with putInt,
        // so this getInt finds an int.
        return getSharedPreferences(context).getInt(SPEECH_RATE, 50);
    }

    public static boolean isScoringEnabled( Context context ){
        return getSharedPreferences(context).getBoolean(SCORING, false);
    }

    public static boolean isRandomizeOrder( Context context ){

        // The setting is the String "1" or "0", written by setRandomizeOrder and addDefault. A
        // missing key counts as "1", and any other string returns false. If a Boolean were still
        // stored under this key, getString would throw ClassCastException, which is why addDefault
        // converts the type.
        String value = getSharedPreferences(context).getString(RANDOMIZE_ORDER, "1");

        if (value.equals("1")){
            return true;
        } else {
            return false;
        }

    }

    public static boolean isAutoRecord( Context context ){
        return getSharedPreferences(context).getBoolean(AUTO_RECORD, false);
    }

    public static int getNumberTargets( Context context ){
        // A missing key gives the default target of 5.
        String value = getSharedPreferences(context).getString(TARGET_NUMBER, DEFAULT_TARGET_NUMBER);
        return Integer.valueOf(value);
    }

    public static int getCountDownTime( Context context ){
        // The value is stored in seconds and returned in milliseconds: "10" gives 10000, and a
        // missing key gives 0.
        String value = getSharedPreferences(context).getString(COUNTDOWN_TIME, DEFAULT_VALUE_UNLIMITED);
        return Integer.valueOf(value)*1000;
    }

    public static float calculateSpeechRate( Context context ) {
        int value = getSpeechRate(context);

        // Maps the stored int to a float rate: the default 50 gives 0.5 + 0.01 = 0.51, 0 gives
        // 0.01, and 100 gives 1.01.
        return value/100f + 0.01f;
    }

    public static void setExplanationEnabled(Context context, String flag, boolean value) {
        // commit writes synchronously before returning, so a getExplanationEnabled call made right
        // after sees the new value.
        getSharedPreferences(context).edit().putBoolean(flag, value).commit();
    }

    public static boolean getExplanationEnabled(Context context, String option){
        final SharedPreferences preferences = getSharedPreferences(context);

        // A flag never written reads as true.
        return preferences.getBoolean(option, true);
    }

    /**
     * @param context Activity context
     * @return Boolean that stores if it is the first time play is lauched
     */
    public static boolean isPlayLaunchedFirsTime( Context context ) {
        return getSharedPreferences(context).getBoolean(FIRST_LAUNCH, true);
    }

    /**
     * Sets a new value for play launched status
     * @param context Activity context
     * @param value Value to store
     */
    public static void setPlayLaunchedFirstTime (Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_LAUNCH, value).commit();
    }

    public static void setWhatsNewVersion(Context context){
        // Goes to PreferenceManager directly rather than through getSharedPreferences, but reads
        // the same default preferences for the given context.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                WHATS_NEW_VERSION_KEY, WHATS_NEW_VERSION_VALUE).commit();
    }

    public static void setRandomizeOrder( Context context, boolean newValue ){
        // Stored as "1"/"0" string, as read by isRandomizeOrder
        getSharedPreferences(context).edit().putString(RANDOMIZE_ORDER, newValue ? "1" : "0").commit();

    }

    public static String[][] getAllFragments(){

        // The row index equals the mode, and rows follow the container order of
        // getFragmentContainers. Mode 2's row holds four keys: trials, target number, countdown
        // and auto-record.
        return new String[][]{
                {EMAIL_RESULTS_TO, NT_INCLUDE_RECORDINGS, SPEECH_RATE},
                {SCORING, RANDOMIZE_ORDER},
                {NUMBER_TRIALS_GENERATE, TARGET_NUMBER, COUNTDOWN_TIME, AUTO_RECORD},
                {NUMBER_TRIALS_COMPARE},
                {NUMBER_TRIALS_DESCRIBE}};

    }



    public static int[] getSettingImages( int mode ){

        // Any value outside 0 to 4 gets an empty array. Mode 2 uses the trials icon twice, once
        // for the trials row and once for the target row.
        switch (mode){

            case 0: // GENERAL
                return new int[]{
                        R.drawable.nt_ic_settings_icon_email,
                        R.drawable.advntsettingsiconattach,
                        R.drawable.ic_settings_icon_speechrate};

            case 1: // CREATE
                return new int[]{
                        R.drawable.ic_settings_iconmode,
                        R.drawable.ic_settings_icon_randomize};

            case 2: // GENERATE
                return new int[]{
                        R.drawable.ic_settings_icon_numtrials,
                        R.drawable.ic_settings_icon_numtrials,
                        R.drawable.ic_settings_icon_countdown,
                        R.drawable.ic_settings_iconautorecord};

            case 3: // COMPARE
                return new int[]{
                        R.drawable.ic_settings_icon_numtrials};

            case 4: // DESCRIBE
                return new int[]{
                        R.drawable.ic_settings_icon_numtrials};

            default:
                return new int[]{};
        }
    }

    public static int[] getFragmentContainers(){

        // One container id per mode, in mode order 0 to 4.
        return new int[]{
                R.id.settings_fragment_general,
                R.id.settings_fragment_create,
                R.id.settings_fragment_generate,
                R.id.settings_fragment_compare,
                R.id.settings_fragment_describe};

    }

    public static int[] getActivityTitles(){
        return new int []{
                R.id.general_title,
                R.id.create_title,
                R.id.describe_title,
                R.id.compare_title,
                R.id.generate_title
        };
    }

    public static int[] getSettingMessages( int mode ){

        // Message ids line up one to one with the same mode's getSettingImages entries.
        switch (mode){

            case 0: // GENERAL
                return new int[]{
                        R.string.msg_email_results_to,
                        R.string.msg_include_record,
                        R.string.msg_speech_rate};

            case 1: // CREATE
                return new int[]{
                    R.string.msg_scoring,
                    R.string.msg_randomize};

            case 2: // GENERATE
                return new int[]{
                        R.string.msg_number_of_trials,
                        R.string.msg_target_number,
                        R.string.msg_countdown,
                        R.string.msg_autorecord};

            case 3: // COMPARE
                return new int[]{
                        R.string.msg_number_of_trials};

            case 4: // DESCRIBE
                return new int[]{
                        R.string.msg_number_of_trials};

            default:
                return new int[]{};
        }
    }

    public static int[] getPreferenceLabels( int mode ){

        // Mode 0 reuses getGeneralDialogTitles, so its general labels are identical to its dialog
        // titles. Other modes use shorter labels than getDialogTitles.
        switch (mode){
            case 0: // GENERAL
                return getGeneralDialogTitles();

            case 1: // CREATE
                return new int[]{
                        R.string.lbl_scoring,
                        R.string.randomize_order};

            case 2: // GENERATE
                return new int[]{
                        R.string.nt_lbl_number_of_trials,
                        R.string.target_number,
                        R.string.lbl_countdown,
                        R.string.lbl_autorecord};

            case 3: // COMPARE
                return new int[]{
                        R.string.nt_lbl_number_of_trials};

            case 4: // DESCRIBE
                return new int[]{
                        R.string.nt_lbl_number_of_trials};

            default:
                return new int[]{};
        }
    }

    public static int[] getGeneralDialogTitles(){
        return new int[]{
                R.string.lbl_email_results_to,
                R.string.lbl_include_recordings,
                R.string.lbl_speech_rate};
    }

    public static int getFragmentLayout( int mode ){
        // Only modes 1 to 4 have a settings XML. Mode 0 and any other value return -1 instead of a
        // resource id.
        switch (mode){

            case 1: // CREATE
                return R.xml.nt_create_settings;

            case 2: // GENERATE
                return R.xml.nt_generate_settings;

            case 3: // COMPARE
                return R.xml.nt_compare_settings;

            case 4: // DESCRIBE
                return R.xml.nt_describe_settings;

            default:
                return -1;
        }
    }

    public static boolean isAttachRecord(  ){

        // Takes no context and reads through the application instance, which lets static code such
        // as RecordController.getRecordSize call it. A missing key counts as true.
        Context context = TherapyApplication.getInstance();

        final SharedPreferences defaultSharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);

        final boolean aBoolean = defaultSharedPreferences.
                getBoolean(NT_INCLUDE_RECORDINGS, true);

        return aBoolean;
    }

    public static String [] getPlayFragments( int mode ){

        // Modes 1, 3 and 4 get one speech-rate row, mode 2 puts auto-record before speech rate,
        // and other values get nothing. getPlayTitles, getSettingPlayImages and
        // getSettingPlayMessages follow the same lengths and order per mode.
        switch (mode){

            case 1:
            case 3:
            case 4:
                return new String[]{
                        SPEECH_RATE};

            case 2:
                return new String[]{
                        AUTO_RECORD,
                        SPEECH_RATE};

            default:
                return new String[]{};

        }
    }

    public static int [] getPlayTitles( int mode ){

        switch (mode){
            case 1:
            case 3:
            case 4:
                return new int[]{
                        R.string.lbl_speech_rate};

            case 2:
                return new int[]{
                        R.string.lbl_autorecord,
                        R.string.lbl_speech_rate};

            default:
                return new int[]{};

        }
    }

    public static int[] getSettingPlayImages( int mode ){
        switch (mode){
            case 1:
            case 3:
            case 4:
                return new int[]{
                        R.drawable.ic_settings_icon_speechrate};

            case 2:
                return new int[]{
                        R.drawable.ic_settings_iconautorecord,
                        R.drawable.ic_settings_icon_speechrate};

            default:
                return new int[]{};

        }
    }

    public static int[] getSettingPlayMessages( int mode ){

        switch (mode){
            case 1:
            case 3:
            case 4:
                return new int[]{
                        R.string.msg_speech_rate};

            case 2:
                return new int[]{
                        R.string.msg_autorecord,
                        R.string.msg_speech_rate};

            default:
                return new int[]{};

        }
    }

    /**
     * Migrates stored settings so the typed getters can read them. All changes go into one editor
     * that commits at the end, so every read in this method sees the values stored before that
     * commit.
     */
    public static void addDefault(Context context, boolean value) {
        // register all settings
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.nt_pref_general, true);
        // fix speech rate
        final SharedPreferences defaultSharedPreferences = androidx.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // Writes the current int, or 50 if it is absent, back with putInt, so the key exists as an
        // int after the commit.
        edit.putInt(SPEECH_RATE, getSpeechRate(TherapyApplication.getInstance()));


        // update number of trials
        final String oldNumberTrials = defaultSharedPreferences.getString(NUMBER_TRIALS_OLD, null);
        //Fix randomize order
        final Map<String, ?> all = defaultSharedPreferences.getAll();
        // The raw map is inspected because getBoolean or getString throws ClassCastException when
        // the stored value has the other type.
        Object randomize =
                all.get(RANDOMIZE_ORDER);
        // Removing the key and then putting a String in the same editor leaves it holding a
        // String, whatever type it held before.
        edit.remove(RANDOMIZE_ORDER);
        if (randomize == null || randomize instanceof Boolean){
            // A stored true becomes "1" and false becomes "0". A missing key becomes "1" through
            // the getBoolean default of true.
            edit.putString(RANDOMIZE_ORDER, defaultSharedPreferences.getBoolean(RANDOMIZE_ORDER,
                    true) ? "1" : "0");
        } else if (randomize instanceof String){
            // An existing String is kept unchanged. A value of any other type is only removed.
            edit.putString(RANDOMIZE_ORDER, (String) randomize);
        }

        // Copies only when the old single key exists, overwriting the three per-screen trial
        // counts. The old key is removed either way.
        if (oldNumberTrials != null) {
            edit.putString(NUMBER_TRIALS_DESCRIBE, oldNumberTrials);
            edit.putString(NUMBER_TRIALS_GENERATE, oldNumberTrials);
            edit.putString(NUMBER_TRIALS_COMPARE, oldNumberTrials);
        }
        edit.remove(NUMBER_TRIALS_OLD);
        edit.commit();
    }

    public static int [] getDialogTitles( int mode ){
        // Unlike getPreferenceLabels, an unknown mode falls back to the general titles instead of
        // an empty array.
        switch (mode){
            case 0: // GENERAL
                return getGeneralDialogTitles();

            case 1: // CREATE
                return new int[]{
                        R.string.lbl_scoring_create,
                        R.string.lbl_presentation_create};

            case 2: // GENERATE
                return new int[]{
                        R.string.nt_lbl_number_of_trials,
                        R.string.target_number_generate,
                        R.string.lbl_countdown_generate,
                        R.string.lbl_autorecord_generate};

            case 3: // COMPARE
                return new int[]{
                        R.string.nt_lbl_number_of_trials};

            case 4: // DESCRIBE
                return new int[]{
                        R.string.nt_lbl_number_of_trials};

            default:
                return getGeneralDialogTitles();
        }
    }
    /**
     * Mode 2 gets two labels; every other mode gets speech rate only.
     */
    public static int[] getPreferencePlayLabels( int mode ) {

        // Unlike getPlayTitles, mode 0 and values outside 1 to 4 also get the speech-rate label
        // here rather than an empty array.
        if(2 == mode){
            return new int[]{
                    R.string.lbl_autorecord,
                    R.string.lbl_speech_rate};

        } else{
            return new int[]{
                    R.string.lbl_speech_rate};
        }
    }

    public static int getAntNumberSessions(){
        final SharedPreferences defaultSharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(TherapyApplication.getInstance());
        // Reads as 0 until increaseSessions first runs, and returns to 0 after clearSessions.
        return defaultSharedPreferences.getInt(ANT_NUMBER_SESSIONS, 0);
    }

    public static void increaseSessions(){
        final SharedPreferences defaultSharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(TherapyApplication.getInstance());
        // Read then write: a stored 3 becomes 4, and a missing key becomes 1.
        final int sessions = defaultSharedPreferences.getInt(ANT_NUMBER_SESSIONS, 0);
        defaultSharedPreferences.edit().putInt(ANT_NUMBER_SESSIONS, sessions + 1).commit();
    }

    public static boolean getAntReviewShowed(){
        // Reads as false until setReviewShowed stores true.
        return PreferenceManager.
                getDefaultSharedPreferences(TherapyApplication.getInstance()).
                getBoolean(ANT_REVIEW_SHOWED, false);
    }

    public static void setReviewShowed(){
        PreferenceManager.
                getDefaultSharedPreferences(TherapyApplication.getInstance()).
                edit().
                putBoolean(ANT_REVIEW_SHOWED, true).commit();
    }

    public static void clearSessions(){
        // Writes 0 rather than removing the key, and leaves the review flag untouched.
        PreferenceManager.
                getDefaultSharedPreferences(TherapyApplication.getInstance()).
                edit().
                putInt(ANT_NUMBER_SESSIONS, 0).commit();
    }
    public static boolean isLinksEnabled(Context context ){

        // Returns true for any context without reading preferences.
        return true;
    }
}
