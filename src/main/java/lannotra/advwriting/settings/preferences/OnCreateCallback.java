/*
 * Single-method callback that receives a View together with a String key.
 */
package lannotra.advwriting.settings.preferences;

import android.view.View;

public interface OnCreateCallback {
    void onPreferenceViewCreated(View view, String key);
}
