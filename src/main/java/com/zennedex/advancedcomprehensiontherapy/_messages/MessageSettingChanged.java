/*
 * Event carrying the new show-score flag, set once in the constructor and exposed only through a
 * getter.
 */
package com.zennedex.advancedcomprehensiontherapy._messages;

/**
 * Message carrying the changed SCORE setting.
 *
 */
public class MessageSettingChanged {
    private boolean showScore;

    public MessageSettingChanged(boolean showScore) {
        this.showScore = showScore;
    }

    public boolean isShowScore() {
        return showScore;
    }
}
