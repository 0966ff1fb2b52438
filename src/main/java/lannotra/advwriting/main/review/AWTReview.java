/*
 * Reads the review-prompt thresholds for the current app flavor from a JSON configuration object.
 * The constructor derives two flavor flags from GlobalConfig.APP_FLAVOR and uses them to pick
 * which top-level section to read. It then copies five values from that section into fields that
 * the getters expose. A missing section or key is logged, and the fields not yet read keep their
 * defaults of 0 and false.
 */
package lannotra.advwriting.main.review;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.GlobalConfig;

public class AWTReview {
    public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
    public static String ADVWT_CORRECT_PERCENTAGE_REQUIRED = "ADVWT_CORRECT_PERCENTAGE_REQUIRED";
    public static String ADVWT_NUM_TRIALS_REQUIRED = "ADVWT_NUM_TRIALS_REQUIRED";

    public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";
    public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";

    private boolean isLite;
    private boolean isLanguage;
    private int numCompletedSession;
    private int percentage;
    private int numTrials;
    private boolean isAskAndroid;
    private boolean isAskIos;

    public AWTReview(JSONObject jsonObject) {
        // Both flags must be set before getJsonTitle is called below, since it chooses the section
        // from them. Matching is a case-insensitive substring test.
        isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
        isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");

        try {
            JSONObject section = jsonObject.getJSONObject(getJsonTitle());
            numCompletedSession = section.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
            numTrials = section.getInt(ADVWT_NUM_TRIALS_REQUIRED);
            percentage = section.getInt(ADVWT_CORRECT_PERCENTAGE_REQUIRED);
            isAskAndroid = section.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
            isAskIos = section.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getJsonTitle() {
        if (isLanguage) {
            // The lite distinction applies only to language flavors; any flavor without "language"
            // reads the writing section.
            return isLite? "AdvancedLanguageTherapyLite" : "AdvancedLanguageTherapy";
        }
        else {
            return "AdvancedWritingTherapy";
        }
    }

    public int getNumCompletedSession() {
        return numCompletedSession;
    }

    public int getNumTrials() {
        return numTrials;
    }

    public boolean isAskAndroid() {
        return isAskAndroid;
    }

    public boolean isAskIos() {
        return isAskIos;
    }

    public int getPercentage() {
        return percentage;
    }
}
