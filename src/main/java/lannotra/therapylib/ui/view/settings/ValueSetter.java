/*
 * Lets the settings screen set a preference's value and attach a lifecycle listener to it.
 */
package lannotra.therapylib.ui.view.settings;

import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;

public interface ValueSetter {
    void setListener(PreferenceLifecycleListener preferenceLifecycleListener);

    void setValue();
}
