/*
 * List preference whose row shows the readable entry that matches the stored value in a tv_value
 * text view. On bind, the optional listener sees the row and key before the label is filled in.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

import timber.log.Timber;

public class ClickableListPreference extends ListPreference {

    private static final String TAG = "ClickableListPreference";
    private PreferenceLifecycleListener mListener;

    public void setListener(PreferenceLifecycleListener mListener) {
        this.mListener = mListener;
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableListPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        Timber.d("onBindView: pref = "+getKey());

        if (mListener != null) {
            mListener.onPreferenceViewBind(view, getKey());
        }
        TextView val = view.findViewById(R.id.tv_value);

        val.setText(getCurrentOptionName());

    }

    /**
     * Maps the persisted string to its display entry through its index in the entry values; a
     * stored value equal to the second entry value yields the second entry. Returns null when
     * nothing is stored or the value is not among the entries, which leaves the label empty.
     */
    private String getCurrentOptionName() {
        String currentOptionValue  = getPersistedString("");
        int index = findIndexOfValue(currentOptionValue);
        if (index >=0 ) {
            return getEntries()[index].toString();
        }
        return null;
    }
}
