/*
 * A presenter that has nothing to release on destroy.
 */
package lannotra.advwriting.rationality;

import lannotra.therapylib.base.BasePresenter;

class RationalityPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
