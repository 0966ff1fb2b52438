/*
 * Presenter with no fields or logic; its onDestroy override does nothing.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import lannotra.therapylib.base.BasePresenter;

public class PlayFragmentPresenter extends BasePresenter {


    @Override
    public void onDestroy() {

    }
}
