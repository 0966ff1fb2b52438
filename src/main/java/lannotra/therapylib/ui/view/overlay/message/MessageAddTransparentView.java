/*
 * Bundles four edge positions, a delta and a tag string; all six values are set once by the
 * constructor and only read afterwards.
 */
package lannotra.therapylib.ui.view.overlay.message;

public class MessageAddTransparentView {
    private int posRight;
    private int posBottom;
    private int posLeft;
    private int posTop;
    private int delta;
    private String tag;

    /**
     * Arguments run right, bottom, left, top rather than left to right, so callers must pass the
     * edges in this order.
     */
    public MessageAddTransparentView(int posRight, int posBottom, int posLeft, int posTop, int delta, String tag) {
        this.posRight = posRight;
        this.posBottom = posBottom;
        this.posLeft = posLeft;
        this.posTop = posTop;
        this.delta = delta;
        this.tag = tag;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosBottom() {
        return posBottom;
    }

    public int getPosLeft() {
        return posLeft;
    }

    public int getPosTop() {
        return posTop;
    }

    public int getDelta() {
        return delta;
    }

    public String getTag() {
        return tag;
    }
}
