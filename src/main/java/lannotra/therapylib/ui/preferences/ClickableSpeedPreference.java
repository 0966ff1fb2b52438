/*
 * Preference row with a seek bar, a text showing its value and a test button, backed by a
 * persisted int that defaults to 50. Moving the bar persists each new value and updates the text.
 * Tapping the button passes the preference key to the OnButtonPreferenceClick callback. setValue
 * copies the value from PrefUtils into this preference's storage.
 */
package lannotra.therapylib.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

public class ClickableSpeedPreference extends Preference implements ValueSetter {
    private static final String TAG = "ClickableSpeedPreference";

    private PreferenceLifecycleListener mListener;
    /**
     * Must be set before the test button is tapped, because the click handler calls it without a
     * null check.
     */
    private OnButtonPreferenceClick OnButtonPreferenceClick;

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    public void setOnButtonPreferenceClick(OnButtonPreferenceClick onButtonPreferenceClick) {
        OnButtonPreferenceClick = onButtonPreferenceClick;
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableSpeedPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // Used when nothing is persisted yet for the key.
        int defaultVal = 50;
        int persistedValue = getPersistedInt(defaultVal);
        ImageButton btn = (ImageButton) itemView.findViewById(R.id.btn_test);
        SeekBar bar = (SeekBar) itemView.findViewById(R.id.seek_speed);
        TextView tvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
        // Removing the old listener first keeps setProgress from firing a listener left from an
        // earlier bind. That listener would persist the value again, or, on a recycled row, into
        // whichever preference set it.
        bar.setOnSeekBarChangeListener(null);
        bar.setProgress(persistedValue);
        tvSpeed.setText(String.valueOf(persistedValue));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnButtonPreferenceClick.onClick(getKey());
            }
        });

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Persists on every change, whether it comes from the user or from code, because
                // fromUser is not checked.
                persistInt(progress);
                tvSpeed.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (mListener != null) {
            mListener.onPreferenceViewBind(itemView, getKey(), this);
        }
    }

    @Override
    public void setValue() {
        // Only stores the value; the bar and text show it on the next bind.
        persistInt(PrefUtils.getIntValue(this.getKey()));
    }
}
