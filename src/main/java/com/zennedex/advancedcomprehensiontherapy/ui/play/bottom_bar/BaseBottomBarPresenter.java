/*
 * Presenter for the bottom bars whose onDestroy does nothing, so it has nothing to release.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar;

import lannotra.therapylib.base.BasePresenter;

public class BaseBottomBarPresenter extends BasePresenter {

  @Override
  public void onDestroy() {

  }

}
