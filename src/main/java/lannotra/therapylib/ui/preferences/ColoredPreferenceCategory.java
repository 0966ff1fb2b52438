/*
 * Category header from the framework preference package whose title is drawn in black; the
 * deprecation warnings that this package raises are suppressed.
 */
package lannotra.therapylib.ui.preferences;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import lannotra.therapylib.util.DeprecatedWrapper;

@SuppressWarnings({"deprecation"})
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
    protected void onBindView(final View view) {
        // The base bind sets up the title view first, and then its text color is replaced with
        // black, read through DeprecatedWrapper.
        super.onBindView(view);
        ((TextView) view.findViewById(android.R.id.title)).setTextColor(DeprecatedWrapper
                .getColor(android.R.color.black, getContext()));
    }
}
