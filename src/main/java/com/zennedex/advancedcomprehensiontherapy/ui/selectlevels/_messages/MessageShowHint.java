/*
 * Event pairing a hint image resource id with a level label, as posted by BaseLevelAdapter's
 * showHint.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages;

public class MessageShowHint {
    private int resId;
    private String levelName;

    public MessageShowHint(int resId, String levelName) {
        this.resId = resId;
        this.levelName = levelName;
    }

    public int getResId() {
        return resId;
    }

    public String getLevelName() {
        return levelName;
    }
}
