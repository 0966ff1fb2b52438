/*
 * Mode preference shown as a three-button radio group that selects listen, read or both from an
 * int read through the library's PrefUtils by this preference's key. Each bind disables the row
 * view and hands the row, the key and this instance to the optional listener. It then caches the
 * group and selects the stored mode.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

public class ClickableRadioPreference extends ListPreference implements ValueSetter {
    private PreferenceLifecycleListener mListener;
    RadioGroup mGroup;
    /**
     * Indexed by the stored int: 0 selects listen, 1 read and 2 both; the stored value must be one
     * of these three to stay inside the array.
     */
    int VIEWS[] = {R.id.mode_listen, R.id.mode_read, R.id.mode_both};

    public ClickableRadioPreference(Context context) {
        super(context);
    }

    public ClickableRadioPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableRadioPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableRadioPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.itemView.setEnabled(false);

        if (this.mListener != null) {
            this.mListener.onPreferenceViewBind(holder.itemView, this.getKey(), this);
        }
        mGroup = holder.itemView.findViewById(R.id.mode_switcher);
        setValue();
    }

    /**
     * Does nothing until the first bind has cached the group; after that it can be called again to
     * re-sync the selection with storage.
     */
    @Override
    public void setValue() {
        if (mGroup != null) {
            mGroup.check(VIEWS[PrefUtils.getIntValue(getKey())]);
        }
    }
}
