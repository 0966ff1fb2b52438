package lannotra.advwriting.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * List preference of the settings screens (trial counts, difficulty). Its row shows the chosen
 * entry in tv_value and reports its binding to the settings fragment.
 */
public class ClickableListPreference extends ListPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;

    public ClickableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableListPreference(Context context) {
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
        if (value != null) value.setText(getEntry());
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
    }

    /**
     * Shows the value stored under this preference's key, which the settings fragment may have
     * just changed from an index key to the real one.
     */
    @Override
    public void setValue() {
        String stored = PrefUtils.getStringValue(getKey(), null);
        if (stored != null) setValue(stored);
    }
}
