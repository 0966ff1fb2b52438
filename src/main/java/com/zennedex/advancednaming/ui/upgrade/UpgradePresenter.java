package com.zennedex.advancednaming.ui.upgrade;

import lannotra.therapylib.base.BasePresenter;

/**
 * Presenter for the upgrade activity; it holds no logic.
 */
public class UpgradePresenter
        extends
            BasePresenter {


    /**
     * There is nothing to release, because the presenter holds no state.
     */
    @Override
    public void onDestroy() {

    }
}
