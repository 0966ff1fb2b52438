package lannotra.advwriting.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * Text preference of the settings screens (the address results are e-mailed to). Its row shows
 * the text in tv_value and reports its binding to the settings fragment.
 */
public class ClickableEditPreference extends EditTextPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;

    public ClickableEditPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableEditPreference(Context context) {
        super(context);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView value = (TextView) holder.itemView.findViewById(R.id.tv_value);
        if (value != null) value.setText(getText());
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
    }

    @Override
    public void setValue() {
        setText(PrefUtils.getStringValue(getKey(), ""));
    }
}
