/*
 * Click event that carries a string tag naming which button or action fired, read back with
 * getButtonTag.
 */
package com.zennedex.advancedcomprehensiontherapy._messages;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageOnClick {

    public static final String BUTTON_NEXT = "button_next";
    public static final String LAST_TRIAL = "last_trial";
    public static final String NEXT_TRIAL = "next_trial";
    public static final String SHOW_OVERLAY = "show_overlay";
    public static final String HIDE_OVERLAY = "hide_overlay";
    public static final String CHECK_ANSWER = "check_answer";
    public static final String FULL_VERSION_LEVEL = "full_version_level";
    public static final String DISABLED_COLORBLIND_LEVEL = "disabled_colorblind_level";
    public static final String PLAY_HOME = "play_home";
    public static final String SEND_EMAIL = "send_email";
    
    /**
     * Retention is SOURCE, so this list limits tags only through build-time lint checks; at
     * runtime the constructor accepts any string, including null. A new tag constant must also be
     * listed here, or passing it to the constructor is flagged.
     */
    @StringDef({BUTTON_NEXT, LAST_TRIAL, NEXT_TRIAL, SHOW_OVERLAY, HIDE_OVERLAY, CHECK_ANSWER, FULL_VERSION_LEVEL, DISABLED_COLORBLIND_LEVEL, PLAY_HOME, SEND_EMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonTags {
    }

    private String mButtonTag;

    public MessageOnClick(@ButtonTags String tag) {
        mButtonTag = tag;
    }

    public String getButtonTag() {
        return mButtonTag;
    }
}
