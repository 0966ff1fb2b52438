/*
 * Pushes text into one TextView, found by id under a root view that must be set first, and skips
 * the write when the text has not changed.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import android.view.View;
import android.widget.TextView;

public class TextChangeController {
    private int viewId;
    private View mViewHolder;
    private CharSequence mOldVal;

    public TextChangeController(int viewId) {
        this.viewId = viewId;
    }

    public void setRootView(View root) {
        mViewHolder = root;
    }

    /**
     * Null text, a repeat of the last text, or a missing root is ignored; after onDestroy clears
     * the root, later calls do nothing.
     */
    public void checkText(CharSequence val) {
        if (val != null && !val.equals(mOldVal) && mViewHolder != null) {
            TextView tv = mViewHolder.findViewById(viewId);
            mOldVal = val;
            tv.setText(mOldVal);
        }
    }

    public View getView() {
        return mViewHolder;
    }

    public void onDestroy() {
        mViewHolder = null;
    }
}
