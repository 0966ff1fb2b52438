package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages;

/**
 * Event posted by the level adapters after each selection count. For an empty list, both flags are
 * true.
 */
public class MessageSelectedAllState {
    private final boolean mAllSelected;
    private boolean mZeroSelected;

    /**
     * allSelected is true when every counted item is selected. zeroSelected is true when none is.
     */
    public MessageSelectedAllState(boolean allSelected, boolean zeroSelected) {
        this.mAllSelected = allSelected;
        this.mZeroSelected = zeroSelected;
    }

    public boolean isAllSelected() {
        return mAllSelected;
    }

    public boolean isZeroSelected() {
        return mZeroSelected;
    }
}
