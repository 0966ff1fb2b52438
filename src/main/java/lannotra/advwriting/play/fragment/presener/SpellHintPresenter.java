/*
 * Presenter that takes a spell id but stores nothing and does nothing on destroy.
 */
package lannotra.advwriting.play.fragment.presener;

import lannotra.therapylib.base.BasePresenter;

public class SpellHintPresenter extends BasePresenter {
    public SpellHintPresenter(long spellId) {
    }

    @Override
    public void onDestroy() {

    }
}
