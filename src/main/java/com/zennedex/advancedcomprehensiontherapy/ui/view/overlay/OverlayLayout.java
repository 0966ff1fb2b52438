/*
 * Draws a translucent full-size overlay over its children, with rounded see-through holes where
 * rectangles were registered. Callers add rectangles first; the first onDraw paints them into an
 * offscreen bitmap and sets isInited, after which further additions are ignored until redraw()
 * empties the list and removes the child views. At the end of each draw the bitmap is copied onto
 * the view's own canvas.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennedex.advancedcomprehensiontherapy.R;

import java.util.ArrayList;

import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.ui.view.overlay.RectangleShape;

public class OverlayLayout extends FrameLayout {

    private static final String TAG = "OverlayLayout";

    private Bitmap mBitmap;
    private Canvas mCanvas;

    /**
     * Set true at the end of onDraw. While it is true, both addRectangle overloads return without
     * adding anything.
     */
    private boolean isInited;

    private ArrayList<RectangleShape> mRectangles;

    public OverlayLayout(Context context) {
        super(context);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mRectangles = new ArrayList<>();
        // ViewGroups skip onDraw by default, so without this call the overlay would never be
        // painted.
        setWillNotDraw(false);
    }

    public void addRectangle(Rect rect) {
        if (isInited) {
            return;
        }

        // RectangleShape takes left, right, top, bottom in that order, not Rect's left, top,
        // right, bottom.
        mRectangles.add(new RectangleShape(rect.left, rect.right, rect.top, rect.bottom));
    }

    public void addRectangle(int left, int right, int top, int bottom) {
        if (isInited) {
            return;
        }

        mRectangles.add(new RectangleShape(left, right, top, bottom));
    }

    public boolean isInited() {
        return isInited;
    }

    public void setInited(boolean inited) {
        isInited = inited;
    }

    public void redraw() {
        isInited = false;
        // A fresh list, together with isInited set false, lets rectangles be added again before
        // the next draw.
        mRectangles = new ArrayList<>();
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int mCanvasWidth = getMeasuredWidth();
        final int mCanvasHeight = getMeasuredHeight();

        // The bitmap is created once, at the measured size. createBitmap throws if either size is
        // zero, so this must run after layout.
        if (mCanvas == null || mBitmap == null) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }

            mBitmap = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        // Wipes the previous frame's pixels so the next fill starts from fully transparent.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Background overlay color
        mCanvas.drawColor(DeprecatedWrapper.getColor(R.color.colorHelpOverlay, getContext()));

        Paint transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transparentPaint.setColor(Color.TRANSPARENT);

        // SRC_OUT with a transparent paint cuts see-through holes into the overlay
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        for (RectangleShape rect : mRectangles) {
            rect.draw(mCanvas, transparentPaint);
        }

        // Locks the rectangle list now that its holes are drawn.
        isInited = true;

        canvas.drawBitmap(mBitmap, 0, 0, null);
    }
}
