/*
 * Presenter for the home screen; its onDestroy has nothing to release.
 */
package lannotra.advwriting.main;

import lannotra.therapylib.base.BasePresenter;

public class MainPresenter extends BasePresenter {

  @Override
  public void onDestroy() {

  }
}
