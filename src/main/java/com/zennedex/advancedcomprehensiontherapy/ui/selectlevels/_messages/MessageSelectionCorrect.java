/*
 * Event holding one correctness flag, set only by the constructor and read back through isCorrect.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages;

public class MessageSelectionCorrect {

    private boolean mIsCorrect;

    public MessageSelectionCorrect(boolean isCorrect) {
        mIsCorrect = isCorrect;
    }

    public boolean isCorrect() {
        return mIsCorrect;
    }
}
