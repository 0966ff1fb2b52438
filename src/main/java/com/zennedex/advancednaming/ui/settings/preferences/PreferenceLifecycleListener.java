package com.zennedex.advancednaming.ui.settings.preferences;

import android.view.View;

/**
 * A callback triggered by a preference when its view is bound.
 */
public interface PreferenceLifecycleListener {

    /**
     * Called from the preference's onBindView after the view has been bound.
     *
     * @param view the view that has to be processed
     * @param key  the key of the preference
     */
    void onPreferenceViewBind(final View view, final String key);
}
