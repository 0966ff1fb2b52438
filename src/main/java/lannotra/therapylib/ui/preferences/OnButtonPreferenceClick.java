/*
 * Callback receiving the key of the preference whose button was tapped.
 */
package lannotra.therapylib.ui.preferences;

public interface OnButtonPreferenceClick {
    void onClick(String key);
}
