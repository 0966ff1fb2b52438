/*
 * Presenter for UpgradeActivity; its onDestroy override is empty.
 */
package lannotra.advwriting.upgrade;

import lannotra.therapylib.base.BasePresenter;

class UpgradePresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
