package com.zennedex.advancednaming.ui.settings.preferences;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;

/**
 * List preference that reports the binding of its view to a listener.
 */
public class ClickableListPreference extends ListPreference {

    /// Callback for the binding of the view in the preference.
    private PreferenceLifecycleListener mListener;

    /**
     * Sets the listener that is called when the view binds to the preference.
     */
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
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
    protected void showDialog(Bundle state) {
        // The dialog only exists once super.showDialog has built it, so getDialog must come after
        // this call.
        super.showDialog(state);

        /* Enable the dialog can be canceled by touching the outside. */
        Dialog d = getDialog();
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        /* Call the listener that the view binds to the preference. */
        if (this.mListener != null)
            this.mListener.onPreferenceViewBind(view, this.getKey());

        ((TextView)view.findViewById(R.id.tv_value)).setText(getCurrentOptionName());
    }

    /**
     * Returns the label of the stored value, or null when nothing is stored or the value is not
     * among the entry values. In that case tv_value shows empty text.
     */
    private String getCurrentOptionName() {
        final int valueIndex = findIndexOfValue(getPersistedString(""));
        // Entries and entry values are matched by index, so both arrays must have the same order
        // and length.
        return (valueIndex >= 0) ? getEntries()[valueIndex].toString() : null;
    }

}
