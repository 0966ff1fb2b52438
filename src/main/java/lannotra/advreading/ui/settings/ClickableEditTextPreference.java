package lannotra.advreading.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import lannotra.advreading.R;
import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * Text setting (the results email address) in a settings row: the row shows the stored text and a
 * tap opens the edit dialog. The settings fragments bind it like the other rows.
 */
public class ClickableEditTextPreference extends EditTextPreference implements ValueSetter {

    private PreferenceLifecycleListener mListener;

    public ClickableEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableEditTextPreference(Context context) {
        super(context);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
        TextView value = holder.itemView.findViewById(R.id.tv_value);
        if (value != null) {
            value.setText(getText());
        }
    }

    @Override
    public void setValue() {
        // Copies the text stored under this key into the preference, which persists it.
        setText(PrefUtils.getStringValue(getKey(), getText()));
    }
}
