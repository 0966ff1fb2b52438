/*
 * Checkbox preference whose row comes from a custom layout holding a cb_value checkbox that shows
 * the persisted boolean. An optional PreferenceLifecycleListener receives the bound row view.
 * setValue reloads the checked state from PrefUtils by key.
 */
package lannotra.therapylib.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.PrefUtils;

public class ClickableCheckBoxPreference extends CheckBoxPreference implements ValueSetter {
	private static final String TAG = "CheckPreference";

	private PreferenceLifecycleListener mListener;

	/**
	 * Read in onBindViewHolder to decide whether the checkbox takes touch and focus.
	 */
	private boolean mPreferenceDisabled = false;

	private AppCompatCheckBox cb;

	public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickableCheckBoxPreference(Context context) {
		super(context);
	}

	@Override
	public void setListener(PreferenceLifecycleListener listener) {
		mListener = listener;
	}

	public void disablePreference() {
		mPreferenceDisabled = true;
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		View itemView = holder.itemView;

		// Set here before the check below, so on each bind the checkbox is made non-clickable and
		// non-focusable whether or not disablePreference was called.
		mPreferenceDisabled = true;
		Log.d(TAG, "onBindView: ");
		Log.d(TAG, "onBindView: pref = " + this.getKey());
		if (mListener != null) {
			// The listener is called here and again after the checkbox is set up.
			mListener.onPreferenceViewBind(itemView, getKey(), this);
		}

		cb = (AppCompatCheckBox) itemView.findViewById(R.id.cb_value);
		// Shows unchecked when nothing has been persisted for the key.
		cb.setChecked(getPersistedBoolean(false));

		if (mPreferenceDisabled) {
			cb.setClickable(false);
			cb.setFocusable(false);
			cb.setFocusableInTouchMode(false);
		}
		if (mListener != null) {
			mListener.onPreferenceViewBind(itemView, getKey(), this);
		}
	}

	@Override
	public void setValue() {
		setChecked(PrefUtils.getBooleanValue(this.getKey()));
	}
}
