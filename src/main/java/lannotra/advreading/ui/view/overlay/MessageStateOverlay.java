/*
 * An event that carries one of the five overlay state codes; the codes also index
 * OverlayPresenter's per-state tag lists, so they must stay between 0 and 4.
 */
package lannotra.advreading.ui.view.overlay;

public class MessageStateOverlay {

    public static final int STATE_READ = 0;
    public static final int STATE_QUESTION_EXPANDED = 1;
    public static final int STATE_QUESTION_COLLAPSED = 2;
    public static final int STATE_RATING = 3;
    public static final int STATE_SCROLL = 4;

    private int mState;

    public MessageStateOverlay(int state){
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
