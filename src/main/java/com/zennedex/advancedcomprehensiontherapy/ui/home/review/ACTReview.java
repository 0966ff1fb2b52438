/*
 * Holds review-prompt thresholds and per-platform ask flags, read from one section of the
 * downloaded JSON that is picked by the app flavor string. Fields that cannot be read stay at zero
 * or false.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.home.review;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.GlobalConfig;

public class ACTReview {

	public static String ADVCT_NUM_TRIALS_REQUIRED = "ADVCT_NUM_TRIALS_REQUIRED";
	public static String ADVCT_CORRECT_PERCENTAGE_REQUIRED = "ADVCT_CORRECT_PERCENTAGE_REQUIRED";
	public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
	public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";
	public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";

	private int numTrials;
	private int percentage;
	private int numCompletedSession;
	private boolean isAskIos;
	private boolean isAskAndroid;

	/**
	 * Field initializers run before the constructor body, so getJsonTitle can already use both
	 * flags.
	 */
	private boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
	private boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");

	/**
	 * Keys are read in order, so a missing or mistyped key leaves that field and every later one
	 * at zero or false; a missing section leaves all of them at their defaults.
	 */
	public ACTReview(JSONObject jsonObject) {

		try {
			JSONObject json = jsonObject.getJSONObject(getJsonTitle());
			this.numCompletedSession = json.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
			this.numTrials = json.getInt(ADVCT_NUM_TRIALS_REQUIRED);
			this.percentage = json.getInt(ADVCT_CORRECT_PERCENTAGE_REQUIRED);
			this.isAskAndroid = json.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
			this.isAskIos = json.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lite changes the section only together with language: a flavor containing lite but not
	 * language still maps to AdvancedComprehensionTherapy.
	 */
	private String getJsonTitle() {
		String title = "AdvancedComprehensionTherapy";
		if (isLanguage) {
			title = "AdvancedLanguageTherapy";
			if (isLite) {
				title = "AdvancedLanguageTherapyLite";
			}
		}
		return title;
	}

	public int getNumCompletedSession() {
		return numCompletedSession;
	}

	public int getNumTrials() {
		return numTrials;
	}

	public int getPercentage() {
		return percentage;
	}

	public boolean isAskAndroid() {
		return isAskAndroid;
	}

	public boolean isAskIos() {
		return isAskIos;
	}
}
