/*
 * Wraps one row inflated from the words line template, holding the container for its word cells,
 * the full stop marker and the speaker button. WordsLayout adds, finds and removes cells through
 * it, shows or hides the row, and shows the full stop and speaker together on the row that ends
 * the sentence.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public class WordsLineHolder {

    RelativeLayout mRoot;
    LinearLayout mWordsLine;
    View mFullStop;
    ImageButton mSpeaker;

    public WordsLineHolder(View root) {
        mRoot = root.findViewById(R.id.line_root);
        mWordsLine = root.findViewById(R.id.words_line);
        mFullStop = root.findViewById(R.id.full_stop);
        mSpeaker = root.findViewById(R.id.speaker);
    }

    public void addView(View view) {
        mWordsLine.addView(view);
    }

    public View getChildAt(int position) {
        return mWordsLine.getChildAt(position);
    }

    /**
     * Uses GONE so the hidden marker and speaker take no space in the row.
     */
    public void showLineEnding(boolean setVisible) {
        mFullStop.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        mSpeaker.setVisibility(setVisible ? View.VISIBLE : View.GONE);
    }

    public void removeViews() {
        mWordsLine.removeAllViews();
    }

    public void setVisible(boolean visible) {
        mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
