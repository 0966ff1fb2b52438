/*
 * Sets the text of one TextView, found by id under a held root view, but only when the text
 * differs from the last text it set.
 */
package lannotra.therapylib.ui;

import android.view.View;
import android.widget.TextView;

public class TextChangeController {
    private View mViewHolder;
    private int viewId;
    private CharSequence mOldVal;

    public TextChangeController(int viewId) {
        this.viewId = viewId;
    }

    public void setRootView(View mViewHolder) {
        this.mViewHolder = mViewHolder;
    }

    public void checkText(CharSequence text) {
        // Null text, text equal to the last value set, or no root view (before setRootView or
        // after onDestroy) leaves the view untouched.
        if (text != null && !text.equals(mOldVal) && mViewHolder != null) {
            TextView textView = mViewHolder.findViewById(viewId);

            mOldVal = text;
            textView.setText(text);
        }
    }

    public View getView() {
        return mViewHolder;
    }

    public void onDestroy() {
        mViewHolder = null;
    }
}
