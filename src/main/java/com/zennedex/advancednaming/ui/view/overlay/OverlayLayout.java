/*
 * Subclass of BaseOverlayLayout with no behavior of its own. Each constructor forwards to its
 * superclass counterpart and then calls the inherited init, so XML-inflated and code-built
 * instances get the same setup.
 */
package com.zennedex.advancednaming.ui.view.overlay;

import android.content.Context;
import android.util.AttributeSet;

import lannotra.therapylib.ui.view.overlay.BaseOverlayLayout;

public class OverlayLayout extends BaseOverlayLayout {

    public OverlayLayout(Context context) {
        super(context);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
