/*
 * Speech-speed preference whose row holds a seek bar, a numeric label and a test button. Binding
 * loads the stored int, defaulting to 50, into the bar and the label. It wires the button to
 * report the key to a click callback and wires the bar to persist each new position. The optional
 * lifecycle listener is told last, once the row is populated.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

import timber.log.Timber;

public class ClickableSpeedPreference extends Preference {

    private static final String TAG = "ClickableSpeedPreference";
    private PreferenceLifecycleListener mListener;
    private OnButtonPreferenceClick OnButtonPreferenceClick;

    public void setListener(PreferenceLifecycleListener mListener) {
        this.mListener = mListener;
    }

    public void setOnButtonPreferenceClick(OnButtonPreferenceClick listener) {
        this.OnButtonPreferenceClick = listener;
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
    protected void onBindView(View view) {
        super.onBindView(view);
        Timber.d("onBindView: pref = "+getKey());
        int speed = getPersistedInt(50);
        ImageButton btn = view.findViewById(R.id.btn_test);
        SeekBar sb = view.findViewById(R.id.seek_speed);
        TextView tvSpeed = view.findViewById(R.id.tv_speed);
        // Progress is set before this bind's change listener is attached, so loading the stored
        // value does not trigger the new listener.
        sb.setProgress(speed);
        tvSpeed.setText(String.valueOf(speed));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnButtonPreferenceClick must have been called before the button is tapped,
                // because the callback is used without a null check.
                OnButtonPreferenceClick.onClick(getKey());
            }
        });
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Persists on every change, whether it comes from the user or not; dragging to 75
                // stores 75 and shows "75".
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
            mListener.onPreferenceViewBind(view, getKey());
        }
    }
}
