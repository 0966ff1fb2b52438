/*
 * Reads review-prompt settings from a JSON object. The constructor picks a nested object whose key
 * depends on the app flavor. From it, it copies two required counts and two per-platform ask flags
 * into fields that the getters return. Any missing key or wrong type prints the stack trace and
 * stops parsing there: fields read before the failing key keep their values, and the rest stay 0
 * or false.
 */
package lannotra.advreading.ui.main.review;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.GlobalConfig;

public class ARTReview {
    public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
    public static String ADVRT_NUM_QUESTIONS_REQUIRED = "ADVRT_NUM_QUESTIONS_REQUIRED";
    public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";
    public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";
    private int numCompletedSession;
    private int numQuestions;
    private boolean isAskAndroid;
    private boolean isAskIos;

    /**
     * Field initializers run before the constructor body, so both flags are already set when
     * getJsonTitle chooses the key. Matching is a case-insensitive substring test.
     */
    private boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    private boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");


    public ARTReview(JSONObject object) {
        try {
            JSONObject jsonObject = object.getJSONObject(getJsonTitle());
            numCompletedSession = jsonObject.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
            numQuestions = jsonObject.getInt(ADVRT_NUM_QUESTIONS_REQUIRED);
            isAskAndroid = jsonObject.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
            isAskIos = jsonObject.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getJsonTitle(){
    // Lite only counts inside the language branch. A flavor that contains "lite" but not
    // "language" still gets "AdvancedReadingTherapy".
    if(isLanguage){
        if(isLite){
            return "AdvancedLanguageTherapyLite";
        }
        return "AdvancedLanguageTherapy";
    }
            return "AdvancedReadingTherapy";

    }

    public int getNumCompletedSession() {
        return numCompletedSession;
    }

    public int getNumQuestions() {
        return numQuestions;
    }

    public boolean isAskAndroid() {
        return isAskAndroid;
    }

    public boolean isAskIos() {
        return isAskIos;
    }
}
