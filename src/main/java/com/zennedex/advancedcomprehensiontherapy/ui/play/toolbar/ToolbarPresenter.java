/*
 * Presenter with no toolbar behaviour of its own; its onDestroy does nothing.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.toolbar;

import lannotra.therapylib.base.BasePresenter;

public class ToolbarPresenter extends BasePresenter {

    @Override
    public void onDestroy() {
        // UNUSED
    }
}
