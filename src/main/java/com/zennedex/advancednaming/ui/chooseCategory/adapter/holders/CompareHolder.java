package com.zennedex.advancednaming.ui.chooseCategory.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;

/**
 * Adds to the checkbox row holder one more text view, looked up by the type id.
 */
public class CompareHolder extends CheckBoxHolder {

    public TextView mType;

    public CompareHolder(View view) {
        super(view);
        mType =  view.findViewById(R.id.type);
    }
}
