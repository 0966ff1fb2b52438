/*
 * Holds the views of one create-mode category row. It has a radio button where the checkbox row
 * has a checkbox, plus a hint view.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter.holders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennedex.advancednaming.R;

public class CreateHolder {

    public TextView mTitle;
    public RadioButton mSwitch;
    public TextView mWordCount;

    public View mRoot;
    public View mHint;

    public CreateHolder(View view) {
        mTitle =  view.findViewById(R.id.categoryName);
        mSwitch = view.findViewById(R.id.categoryCheckBox);
        mWordCount =  view.findViewById(R.id.wordCount);
        mRoot = view.findViewById(R.id.root);
        // mHint is looked up by the help id and stays null if the layout lacks that id.
        mHint = view.findViewById(R.id.help);
    }
}
