/*
 * Caches the title, checkbox, word-count and root views of one category row. An adapter looks them
 * up once per inflated view and then reuses them through the view tag.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter.holders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancednaming.R;

public class CheckBoxHolder {

    public TextView mTitle;
    public AppCompatCheckBox mSwitch;
    public TextView mWordCount;

    public View mRoot;

    public CheckBoxHolder(View view) {
        mTitle =  view.findViewById(R.id.categoryName);
        mSwitch = view.findViewById(R.id.categoryCheckBox);
        mWordCount =  view.findViewById(R.id.wordCount);
        mRoot = view.findViewById(R.id.root);
    }
}
