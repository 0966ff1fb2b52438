/*
 * Presenter for the instructions screen; onDestroy has nothing to release.
 */
package com.zennedex.advancednaming.ui.play.instructions;

import lannotra.therapylib.base.BasePresenter;

public class InstructionsPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
