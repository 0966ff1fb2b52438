/*
 * Callback invoked with the key of the preference whose button was pressed.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

public interface OnButtonPreferenceClick {
    void onClick(String key);
}
