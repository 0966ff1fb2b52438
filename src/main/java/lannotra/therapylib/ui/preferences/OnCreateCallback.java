/*
 * Callback receiving a preference's created view and its key.
 */
package lannotra.therapylib.ui.preferences;

import android.view.View;

public interface OnCreateCallback {
	void onPreferenceViewCreated(View view, String key);
}
