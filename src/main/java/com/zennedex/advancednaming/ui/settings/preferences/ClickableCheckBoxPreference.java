package com.zennedex.advancednaming.ui.settings.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancednaming.R;

/**
 * Check box preference that reports the binding of its view to a listener.
 */
public class ClickableCheckBoxPreference extends CheckBoxPreference {

    /// Callback for the binding of the view in the preference.
    private PreferenceLifecycleListener mListener;

    /**
     * Sets the listener that is called when the view binds to the preference.
     */
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableCheckBoxPreference(Context context) {
        super(context);
    }

    private AppCompatCheckBox cb;

    /**
     * The listener runs before the check box is synced, so it sees the view before cb_value shows
     * the stored value.
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        /* Call the listener that the view binds to the preference. */
        if (this.mListener != null)
            this.mListener.onPreferenceViewBind(view, this.getKey());

        // The bound layout must contain an AppCompatCheckBox with id cb_value; without it,
        // setChecked throws.
        cb = view.findViewById(R.id.cb_value);
        // Reads the stored value on every bind, and shows unchecked when nothing has been
        // persisted.
        cb.setChecked(getPersistedBoolean(false));
    }
}
