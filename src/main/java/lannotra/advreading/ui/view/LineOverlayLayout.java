/*
 * Paints a dimming layer over its own area and cuts a clear horizontal band, spanning the full
 * width between a top and bottom coordinate, out of it. Each frame is built in an offscreen
 * bitmap: it is cleared, filled with colorLineOverlay, and has the band rectangle drawn with a
 * transparent SRC_OUT paint. The bitmap is then copied onto the view's canvas. Callers use
 * showOverlay and setLineBoundaries to place the band and hideOverlay to remove both. While shown,
 * the layout is clickable, so touches that reach it are consumed rather than passed up.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lannotra.advreading.R;
import lannotra.therapylib.util.DeprecatedWrapper;

public class LineOverlayLayout extends FrameLayout {
    private final String TAG = this.getClass().getSimpleName();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineShape line = null;
    private Bitmap bitmap = null;
    private Canvas canvas = null;
    private boolean showOverlay = false;

    public LineOverlayLayout(Context context) {
        super(context);
        init();
    }

    public LineOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LineOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default. Without this, the overlay would never be painted.
        setWillNotDraw(false);

        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a fully transparent source leaves zero alpha wherever the rectangle is
        // drawn. This is what punches the band out of the overlay colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    public void showOverlay() {
        showOverlay = true;
        setClickable(true);
        invalidate();
    }

    public void hideOverlay() {
        showOverlay = false;
        setClickable(false);
        // The band is dropped on hide, so the next showOverlay has no cut-out until
        // setLineBoundaries is called again.
        line = null;
        invalidate();
    }

    public void setLineBoundaries(int top, int bottom) {
        // Equal bounds skip both the rebuild and the invalidate. The width is read from
        // getMeasuredWidth at call time, so a call made before measuring produces a zero-width
        // band.
        if (line != null && line.top == top && line.bottom == bottom)
            return;

        line = new LineShape(0, getMeasuredWidth(), top, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is created at the first draw and again when the view size changes; other frames reuse it.
        if (this.canvas == null || this.bitmap == null
                || bitmap.getWidth() != getMeasuredWidth() || bitmap.getHeight() != getMeasuredHeight()) {
            if (bitmap != null)
                bitmap.recycle();
            // A full-size ARGB_8888 bitmap uses 4 bytes per pixel. For example, 1080 x 1920 takes
            // 8,294,400 bytes, which is why it is reused between frames.
            bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }

        // The bitmap is cleared and refilled every frame so an earlier band position does not stay
        // visible.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.drawColor(DeprecatedWrapper.getColor(R.color.colorLineOverlay, getContext()));

        // When hidden, the method returns before copying the bitmap, so nothing of the overlay
        // reaches the screen even though the bitmap was filled.
        if (!showOverlay)
            return;
        if (line != null)
            line.draw(this.canvas, paint);

        // This canvas is the parameter passed to onDraw, not the this.canvas field that draws into
        // the bitmap.
        if (canvas != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * An axis-aligned rectangle in view pixel coordinates, used as the area to clear.
     */
    private class LineShape extends Shape {
        private int left, right, top, bottom;

        public LineShape(int left, int right, int top, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.drawRect(new RectF(left, top, right, bottom), paint);
        }
    }
}
