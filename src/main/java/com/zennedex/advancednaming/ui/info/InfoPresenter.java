/*
 * Presenter for the info screen; onDestroy has nothing to release.
 */
package com.zennedex.advancednaming.ui.info;

import lannotra.therapylib.base.BasePresenter;

public class InfoPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
