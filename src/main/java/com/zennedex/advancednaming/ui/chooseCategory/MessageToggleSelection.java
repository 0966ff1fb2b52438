/*
 * Carries a row id, narrowed from long to int by a plain cast.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

public class MessageToggleSelection {
    private int mId;

    public MessageToggleSelection(long id) {
        mId = (int) id;
    }

    public int getId() {
        return mId;
    }
}
