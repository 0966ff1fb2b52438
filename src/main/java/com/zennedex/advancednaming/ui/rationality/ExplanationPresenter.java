/*
 * Presenter for the explanation screen; its onDestroy does nothing.
 */
package com.zennedex.advancednaming.ui.rationality;

import lannotra.therapylib.base.BasePresenter;

public class ExplanationPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
