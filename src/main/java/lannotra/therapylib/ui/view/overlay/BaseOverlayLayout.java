/*
 * Draws a tinted layer over its children and cuts see-through areas into it, one per tag, while
 * holding extra views placed on top. Rectangles come in through addRectangle and views through
 * addCustomView. Each onDraw repaints an offscreen bitmap, first the tint and then every stored
 * shape drawn with a transparent SRC_OUT paint, and copies it to the screen. Fragment-change
 * messages from EventBus clear isInited, so the next draw drops all custom views and posts
 * MessageInitOverlay for listeners to rebuild the overlay; a detach message clears both rectangles
 * and views.
 */
package lannotra.therapylib.ui.view.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageDetach;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;
import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

/**
 * This class is the main view for using the overlay tool. It contains a list of
 * {@link RectangleShape}s, which define areas that are transparent. It also contains a list of
 * {@link View}s which are added on top of the main view.
 *
 */
public class BaseOverlayLayout extends RelativeLayout {
    /**
     * Offscreen layer at the measured size, created by initCanvas on first need and drawn on
     * through mCanvas; destroy() nulls both.
     */
    protected Bitmap mBitmap;
    protected Canvas mCanvas;
    /**
     * Keyed by tag: putting an existing tag replaces its rectangle, and the getRect methods return
     * 0 for every edge of an absent tag.
     */
    protected HashMap<String, RectangleShape> mRectangles = new HashMap<>();
    protected ArrayList<View> mCustomViews = new ArrayList<>();

    /**
     * False until the first draw and again after any fragment-change message; a draw that finds it
     * false removes the custom views and asks for a fresh overlay.
     */
    protected boolean isInited = false;

    public BaseOverlayLayout(Context context) {
        super(context);
        init();
    }

    public BaseOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseOverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseOverlayLayout(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Should be called on fragment onDettached.
     */
    public void onFragmentDetached() {
        // The null checks let this run even after destroy() has nulled both collections.
        if (mRectangles != null && !mRectangles.isEmpty()) {
            mRectangles.clear();
        }
        if (mCustomViews != null && !mCustomViews.isEmpty()) {
            for (View customView : mCustomViews) {
                this.removeView(customView);
            }
            mCustomViews.clear();
        }
        this.invalidate();
    }

    protected void init() {
        // A ViewGroup skips onDraw by default; clearing this flag makes the tint layer draw.
        setWillNotDraw(false);
    }

    /**
     * Add a transparent rectangle.
     *
     * @param rectangleShape The {@link RectangleShape} that has the parameters for the rectangle
     * @param tag            An identifier for the object.
     */
    public void addRectangle(RectangleShape rectangleShape, String tag) {
        mRectangles.put(tag, rectangleShape);
    }

    /**
     * Get the right edge of a transparent rectangle.
     *
     * @param tag Identifies the object.
     * @return right boundary
     */
    public int getRectRight(String tag) {
        return (mRectangles.get(tag) == null) ? 0 : mRectangles.get(tag).getRight();
    }

    public int getRectTop(String tag) {
        return (mRectangles.get(tag) == null) ? 0 : mRectangles.get(tag).getTop();
    }

    public int getRectBottom(String tag) {
        return (mRectangles.get(tag) == null) ? 0 : mRectangles.get(tag).getBottom();
    }

    public int getRectLeft(String tag) {
        return (mRectangles.get(tag) == null) ? 0 : mRectangles.get(tag).getLeft();
    }

    public void addCustomView(View view, ViewGroup.LayoutParams params) {
        Timber.d("addCustomView: Overlay hash = " + this.hashCode());
        Timber.d("addCustomView: child parent hash = " + (view.getParent() == null ? null : view.getParent().hashCode()));

        // addView throws if the view still has another parent, which the two log lines above help
        // trace.
        super.addView(view, params);
        mCustomViews.add(view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInited) {
            // Views from the previous fragment are removed before MessageInitOverlay is posted, so
            // listeners that add theirs again start from an empty list.
            if (mCustomViews != null && !mCustomViews.isEmpty()) {
                for (View customView : mCustomViews) {
                    this.removeView(customView);
                }
                mCustomViews.clear();
            }
            onMessageInitOverlay();
        }
        isInited = true;
        if (mCanvas == null || mBitmap == null) {
            // Bitmap.createBitmap rejects a zero width or height, so this relies on the view
            // having been measured.
            initCanvas();
        }
        // Clearing to fully transparent first keeps a translucent tint from building up over
        // repeated draws.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(DeprecatedWrapper.getColor(R.color.colorHelpOverlay, getContext()));
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        // With a transparent source and SRC_OUT, each shape drawn with this paint leaves zero
        // alpha where it covers the tint, so that area shows through.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        if (mRectangles != null && !mRectangles.isEmpty()) {
            for (RectangleShape rectangle : mRectangles.values()) {
                rectangle.draw(mCanvas, mPaint);
            }
        }

        // Children are drawn after onDraw, so custom views stay above the tint.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    protected void initCanvas() {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        mCanvas = new Canvas(mBitmap);
    }

    protected void onMessageInitOverlay() {
        EventBus.getDefault().post(new MessageInitOverlay());
    }

    public void destroy() {
        this.removeAllViews();
        mRectangles.clear();
        // After this only onFragmentDetached copes with the nulled collections; the other methods
        // expect them present.
        mRectangles = null;

        mCustomViews.clear();
        mCustomViews = null;

        mCanvas = null;

        mBitmap = null;
    }

    @Subscribe
    public void onFragmentDetached(MessageDetach msg) {
        onFragmentDetached();
    }

    /**
     * Each fragment-change message only marks the overlay stale; the rebuild happens in the next
     * onDraw.
     */
    @Subscribe
    public void onNextFrag(MessageNextFrag msg) {
        isInited = false;
    }

    @Subscribe
    public void onPrevFrag(MessagePrevFrag msg) {
        isInited = false;
    }

    @Subscribe
    public void onChangeFragment(MessageChangeFragment m) {
        isInited = false;
    }
}
