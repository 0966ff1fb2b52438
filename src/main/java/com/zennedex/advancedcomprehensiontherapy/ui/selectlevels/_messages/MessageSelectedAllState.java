package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages;

/**
 * Event posted by the level adapters after each selection count. For an empty list, both flags are
 * true.
 */
public class MessageSelectedAllState {
    private final boolean mState;
    private boolean mZeroSelected;

    /**
     * states is true when every counted item is selected. zeroSelected is true when none is.
     */
    public MessageSelectedAllState(boolean states, boolean zeroSelected) {
        this.mState = states;
        this.mZeroSelected = zeroSelected;
    }

    public boolean isState() {
        return mState;
    }

    public boolean isZeroSelected() {
        return mZeroSelected;
    }
}
