/*
 * Reads review-prompt thresholds and per-platform ask flags from a JSON config into plain fields.
 * The constructor picks one nested section by app flavor through getJsonTitle, copies three
 * integer thresholds and two booleans out of it, and the getters only return those stored values.
 */
package com.zennedex.advancednaming.ui.main.review;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.GlobalConfig;

public class ANTReview {

    public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
    public static String ADVNT_NUM_TRIALS_REQUIRED = "ADVNT_NUM_TRIALS_REQUIRED";
    public static String ADVNT_NUM_TRIALS_REQUIRED_CREATE = "ADVNT_NUM_TRIALS_REQUIRED_CREATE";

    public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";
    public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";

    /**
     * Field initializers run before the constructor body, so both flavor flags are ready when the
     * constructor calls getJsonTitle.
     */
    private boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    private boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");

    private int numCompletedSession;
    private int numTrials;
    private int numTrialsCreate;
    private boolean isAskAndroid;
    private boolean isAskIos;

    public ANTReview(JSONObject jsonObject) {

        try {
            JSONObject object = jsonObject.getJSONObject(getJsonTitle());

            numCompletedSession = object.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
            numTrials = object.getInt(ADVNT_NUM_TRIALS_REQUIRED);
            numTrialsCreate = object.getInt(ADVNT_NUM_TRIALS_REQUIRED_CREATE);

            isAskAndroid = object.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
            isAskIos = object.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
        } catch (JSONException e) {
            // A missing section or key is only printed, and any field not yet read keeps its
            // default of 0 or false.
            e.printStackTrace();
        }
    }

    private String getJsonTitle() {
        // Language takes precedence: a flavor lowercasing to "languagelite" gives
        // AdvancedLanguageTherapyLite, while a flavor with "lite" but not "language" still gives
        // AdvancedNamingTherapy.
        if (isLanguage) {
            return isLite ? "AdvancedLanguageTherapyLite" : "AdvancedLanguageTherapy";
        } else {
            return "AdvancedNamingTherapy";
        }
    }

    public int getNumCompletedSession() {
        return numCompletedSession;
    }

    public int getNumTrials() {
        return numTrials;
    }

    public int getNumTrialsCreate() {
        return numTrialsCreate;
    }

    public boolean isAskAndroid() {
        return isAskAndroid;
    }

    public boolean isAskIos() {
        return isAskIos;
    }
}
