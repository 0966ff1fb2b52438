/*
 * Callback that lets an owner react when a preference binds its row view, given that view and the
 * preference key.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings.preferences;

import android.view.View;

public interface PreferenceLifecycleListener {
    void onPreferenceViewBind(View view, String prefKey);
}
