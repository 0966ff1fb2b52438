package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;

/**
 * Messages to show hint dialog on choose category screen (create mode only)
 */
public class MessageCreateHintDialog {

    /**
     * Holds the create-order item exactly as passed in; this class never changes it.
     */
    private CategoryCreateOrder mItem;

    public MessageCreateHintDialog(CategoryCreateOrder item) {
        mItem = item;
    }

    public CategoryCreateOrder getItem() {
        return mItem;
    }
}
