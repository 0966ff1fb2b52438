/*
 * Event holding one selection flag, set only by the constructor and read back through isSelected.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages;

public class MessageSelectAll {

    private boolean mIsSelected;

    public MessageSelectAll(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean isSelected() {
        return mIsSelected;
    }
}
