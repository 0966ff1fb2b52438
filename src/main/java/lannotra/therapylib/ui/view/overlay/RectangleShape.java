/*
 * A rounded-rectangle shape grown by 4 pixels on each side, drawn with whatever paint the caller
 * passes in.
 */
package lannotra.therapylib.ui.view.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class RectangleShape extends Shape {

    private static final int PADDING = 4;
    private static final float CORNER_ROUND = 8f;

    private RectF rect;
    private int left;
    private int right;
    private int top;
    private int bottom;

    public RectangleShape(int left, int right, int top, int bottom) {
        // Example: left 10, right 50, top 20, bottom 60 becomes RectF(6, 16, 54, 64). The getters
        // return these padded values.
        this.left = left - PADDING;
        this.right = right + PADDING;
        this.top = top - PADDING;
        this.bottom = bottom + PADDING;
        rect = new RectF(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A zero-size input still draws after padding; for example, 0, 0, 0, 0 becomes an 8×8 box.
        // Only inputs inverted by 8 pixels or more are skipped.
        if (!rect.isEmpty()) {
            canvas.drawRoundRect(rect, CORNER_ROUND, CORNER_ROUND, paint);
        }
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
