/*
 * Presenter for the main screen; onDestroy has nothing to release.
 */
package com.zennedex.advancednaming.ui.main;

import lannotra.therapylib.base.BasePresenter;

public class MainPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
