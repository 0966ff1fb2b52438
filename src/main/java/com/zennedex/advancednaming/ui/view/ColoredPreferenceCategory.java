/*
 * Preference category header that paints its title text in the platform's black color every time
 * the row is bound; the constructors only forward to PreferenceCategory.
 */
package com.zennedex.advancednaming.ui.view;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ColoredPreferenceCategory extends PreferenceCategory {

    public ColoredPreferenceCategory(Context context) {
        super(context);
    }

    public ColoredPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Runs after super.onBindView, so this color replaces whatever the base binding applied to
        // the title view.
        final TextView summaryView = (TextView) view.findViewById(android.R.id.title);

        summaryView.setTextColor(DeprecatedWrapper.getColor(android.R.color.black, getContext()));
    }

}
