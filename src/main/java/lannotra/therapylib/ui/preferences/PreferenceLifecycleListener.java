/*
 * Callback receiving a preference's bound row view, its key and the preference.
 */
package lannotra.therapylib.ui.preferences;

import android.view.View;

import androidx.preference.Preference;

public interface PreferenceLifecycleListener {

	void onPreferenceViewBind(View view, String key, Preference pref);

}
