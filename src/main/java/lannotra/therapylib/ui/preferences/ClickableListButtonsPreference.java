package lannotra.therapylib.ui.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

/**
 * List preference whose row shows the chosen entry; a tap opens the list. Once its row's buttons
 * are named with {@link #setViewIds(Integer[])}, button i stands for entry value i instead, any
 * number of them can be on, and the value is the checked entry values joined by commas
 * (for example "4,5,7").
 */
public class ClickableListButtonsPreference extends ListPreference implements ValueSetter {

    private PreferenceLifecycleListener mListener;

    private Integer[] mViewIds;

    public ClickableListButtonsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableListButtonsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableListButtonsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableListButtonsPreference(Context context) {
        super(context);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    public void setViewIds(Integer[] viewIds) {
        mViewIds = viewIds;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // The listener may name the buttons (setViewIds), so it runs before they are bound.
        if (mListener != null) {
            mListener.onPreferenceViewBind(itemView, getKey(), this);
        }
        TextView value = itemView.findViewById(R.id.tv_value);
        if (value != null) {
            value.setText(getEntry());
        }
        if (mViewIds == null) {
            return;
        }
        final CharSequence[] values = getEntryValues();
        final List<String> checked = getValue() == null
                ? new ArrayList<String>() : Arrays.asList(getValue().split(","));
        final CompoundButton[] buttons = new CompoundButton[mViewIds.length];
        for (int i = 0; i < mViewIds.length; i++) {
            buttons[i] = itemView.findViewById(mViewIds[i]);
            buttons[i].setChecked(checked.contains(values[i].toString()));
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> on = new ArrayList<>();
                    for (int j = 0; j < buttons.length; j++) {
                        if (buttons[j].isChecked()) {
                            on.add(values[j].toString());
                        }
                    }
                    String newValue = TextUtils.join(",", on);
                    if (callChangeListener(newValue)) {
                        setValue(newValue);
                    }
                }
            });
        }
    }

    @Override
    protected void onClick() {
        // A row of buttons takes its taps itself; only the plain row opens the list.
        if (mViewIds == null) {
            super.onClick();
        }
    }

    @Override
    public void setValue() {
        // Copies the value stored under this key into the preference, which persists it.
        setValue(PrefUtils.getStringValue(getKey(), getValue()));
    }
}
