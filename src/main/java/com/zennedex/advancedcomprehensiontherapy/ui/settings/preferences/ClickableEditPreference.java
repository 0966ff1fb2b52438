package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * Text preference (the results email address) whose row shows the stored text and reports its
 * binding to the settings fragment. A tap opens the edit dialog.
 */
public class ClickableEditPreference extends EditTextPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;

    public ClickableEditPreference(Context context) {
        super(context);
    }

    public ClickableEditPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (this.mListener != null) {
            this.mListener.onPreferenceViewBind(holder.itemView, this.getKey(), this);
        }
        TextView value = holder.itemView.findViewById(R.id.tv_value);
        if (value != null) {
            value.setText(getText());
        }
    }

    @Override
    public void setValue() {
        setText(PrefUtils.getStringValue(getKey(), ""));
    }
}
