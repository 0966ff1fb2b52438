/*
 * Check-box preference whose row shows the stored boolean in a custom check box, while the box
 * itself never takes clicks or focus. On each bind the row is first handed to an optional listener
 * with the preference key. The box is then looked up and synced to the persisted value, which
 * defaults to unchecked.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancedcomprehensiontherapy.R;

import timber.log.Timber;

public class ClickableCheckBoxPreference extends CheckBoxPreference {

    private static final String TAG = "ClickableCheckBoxPreference";
    private boolean mPreferenceDisabled = false;
    private PreferenceLifecycleListener mListener;
    private AppCompatCheckBox cb;

    public ClickableCheckBoxPreference(Context context) {
        super(context);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(PreferenceLifecycleListener mListener) {
        this.mListener = mListener;
    }

    public void disablePreference() {
        mPreferenceDisabled = true;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Set on every bind, so the check below always runs and the box is never left interactive,
        // whether or not disablePreference was called.
        mPreferenceDisabled = true;
        Timber.d("onBindView: ");
        Timber.d("onBindView: pref = "+getKey());
        if (mListener != null) {
            mListener.onPreferenceViewBind(view, getKey());
        }
        // The bound layout must contain a view with id cb_value, or the next line fails.
        cb = view.findViewById(R.id.cb_value);
        cb.setChecked(getPersistedBoolean(false));
        if (mPreferenceDisabled) {
            cb.setClickable(false);
            cb.setFocusable(false);
            cb.setFocusableInTouchMode(false);
        }

    }
}
