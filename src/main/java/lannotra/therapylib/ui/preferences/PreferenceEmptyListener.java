/*
 * Callback receiving the key of a preference reported as empty.
 */
package lannotra.therapylib.ui.preferences;

public interface PreferenceEmptyListener {
	void onEmpty(String key);
}
