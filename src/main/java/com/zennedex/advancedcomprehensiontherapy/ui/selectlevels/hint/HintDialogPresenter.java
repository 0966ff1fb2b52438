/*
 * Presenter for the hint dialog; it keeps no state and releases nothing on destroy.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.hint;

import lannotra.therapylib.base.BasePresenter;

public class HintDialogPresenter extends BasePresenter {

    @Override
    public void onDestroy() {
    }

}
