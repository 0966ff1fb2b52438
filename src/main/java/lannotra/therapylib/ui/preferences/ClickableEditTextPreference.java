package lannotra.therapylib.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * Text preference (for example the address results are emailed to) whose row shows the stored
 * text in tv_value; a tap opens the edit dialog.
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
        View itemView = holder.itemView;
        if (mListener != null) {
            mListener.onPreferenceViewBind(itemView, getKey(), this);
        }
        TextView value = itemView.findViewById(R.id.tv_value);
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
