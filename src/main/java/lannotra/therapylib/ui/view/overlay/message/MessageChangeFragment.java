/*
 * Pairs a Fragment with an int position, both set by the constructor and exposed only through
 * getters.
 */
package lannotra.therapylib.ui.view.overlay.message;

import androidx.fragment.app.Fragment;

public class MessageChangeFragment {
    private Fragment step;
    private int pos;

    public MessageChangeFragment(Fragment step, int pos) {
        this.step = step;
        this.pos = pos;
    }

    public Fragment getStep() {
        return step;
    }

    public int getPos() {
        return pos;
    }
}
