package com.zennedex.advancednaming.ui.settings.preferences;

import android.view.View;

/**
 * A callback for when the view of a preference is created.
 */
public interface OnCreateCallback {

    /**
     * Called when the view of a preference is created.
     *
     * @param view     the view that has to be processed
     * @param viewType the type of the view
     */
    void onPreferenceViewCreated(final View view, final String viewType);
}
