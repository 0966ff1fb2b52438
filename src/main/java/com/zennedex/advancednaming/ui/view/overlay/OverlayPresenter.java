/*
 * Thin subclass of BaseOverlayPresenter that only hands its Activity to the superclass.
 */
package com.zennedex.advancednaming.ui.view.overlay;

import android.app.Activity;

import lannotra.therapylib.ui.view.overlay.BaseOverlayPresenter;

public class OverlayPresenter extends BaseOverlayPresenter {

    public OverlayPresenter(Activity activity) {
        super(activity);
    }
}
