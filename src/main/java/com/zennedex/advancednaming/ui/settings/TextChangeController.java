/*
 * Remembers the last text written to a TextView, found by id under a root view, so repeated calls
 * with equal text skip setText.
 */
package com.zennedex.advancednaming.ui.settings;

import android.view.View;
import android.widget.TextView;

// Updates a TextView inside the root view only when the text has actually changed.
public class TextChangeController {
    private View mViewHolder;
    private CharSequence mOldVal;
    private int viewId;

    public TextChangeController(int viewId) {
        this.viewId = viewId;
    }

    public void setRootView(View view) {
        mViewHolder = view;
    }

    /**
     * Null is ignored; without a root view the text is not remembered, so the same text is still
     * written once a root is set.
     */
    public void checkText(CharSequence s) {
        if (s == null || s.equals(mOldVal))
            return;
        if (mViewHolder != null) {
            TextView text = (TextView) mViewHolder.findViewById(viewId);
            mOldVal = s;
            text.setText(s);
        }
    }

    public View getView() {
        return mViewHolder;
    }

    public void onDestroy() {
        mViewHolder = null;
    }
}
