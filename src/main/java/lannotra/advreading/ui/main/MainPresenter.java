/*
 * Presenter returned by MainActivity.createPresenter; its onDestroy hook does nothing.
 */
package lannotra.advreading.ui.main;

import lannotra.therapylib.base.BasePresenter;

public class MainPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
