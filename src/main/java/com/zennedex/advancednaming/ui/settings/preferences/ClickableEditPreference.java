package com.zennedex.advancednaming.ui.settings.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.settings.TextChangeController;

/**
 * Edit text preference that reports the binding of its view to a listener.
 */
public class ClickableEditPreference extends EditTextPreference {

    /// Callback for the binding of the view in the preference.
    private PreferenceLifecycleListener  mListener;
    /// The controller for the text.
    private TextChangeController  mTextController;

    /**
     * Sets the listener that is called when the view binds to the preference.
     */
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ClickableEditPreference(Context context) {
        super(context);
        this.init();
    }

    /**
     * Initialize the fields.
     */
    private void init() {
        // Every constructor calls this, so setText always finds a controller, whichever
        // constructor inflated the preference.
        this.mTextController = new TextChangeController(R.id.tv_value);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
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
    public void setText(String text) {
        super.setText(text);
        // Runs after super has stored the value, so the controller checks the text that was just
        // set.
        this.mTextController.checkText(text);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        /* Call the listener that the view binds to the preference. */
        if (this.mListener != null)
            this.mListener.onPreferenceViewBind(view, this.getKey());

        // Passes the persisted text (empty when none) to the change listener on every bind. The
        // accept/reject result is ignored, so nothing is vetoed here.
        callChangeListener(getPersistedString(""));

        ((TextView)view.findViewById(R.id.tv_value)).setText(getSummary());
    }

    /**
     * Should be called when the owner of this preference is destroyed.
     */
    public void onDestroy() {
        // Nothing in this class calls this, so the owner must call it to release the controller.
        this.mTextController.onDestroy();
    }


}
