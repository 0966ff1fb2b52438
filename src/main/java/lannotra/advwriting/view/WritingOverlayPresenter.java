/*
 * An overlay presenter driven by event-bus subscriptions. It cuts a rectangle for a given view
 * into the overlay and lays a clickable view of the same size over it. It also places instruction
 * views with adjusted margins. The constructor computes a screen offset once, from the status bar
 * on tablets and from the navigation bar in one rotation on phones, and that offset is added to
 * each global rectangle before use. Clicking the covering view posts a check message and a
 * hide-overlay message, then hides the overlay.
 */
package lannotra.advwriting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.util.message.MessageAddOverlayView;
import lannotra.advwriting.util.message.MessageCheck;
import lannotra.therapylib.ui.view.overlay.BaseOverlayPresenter;
import lannotra.therapylib.ui.view.overlay.RectangleShape;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.util.Log;

import timber.log.Timber;

public class WritingOverlayPresenter extends BaseOverlayPresenter {
    private final static String TAG = "OverlayPresenter";

    private final static String TAG_CHECK = "TAG_CHECK";
    protected Point mViewsOffset;//point to be added when converting coords
    private int mInstructionOffset;

    public WritingOverlayPresenter(Activity context) {
        super(context);
        calcViewsOffset();
    }

    @Subscribe
    public void addCustomView(final MessageAddOverlayView message) {
        //add rect
        Rect rectangle = new Rect();
        // The view's visible bounds are shifted by the offset. For example, a top of 300 with a
        // 48-pixel status-bar offset becomes 252.
        message.getView().getGlobalVisibleRect(rectangle);
        rectangle.offset(mViewsOffset.x, mViewsOffset.y);

        RectangleShape shape = new RectangleShape(rectangle.left, rectangle.right,
                rectangle.top, rectangle.bottom);
        // TAG_CHECK labels this cut-out rectangle in the overlay layout.
        mOverlayLayout.addRectangle(shape, TAG_CHECK);

        //add view on top for click
        View view = addViewOnTop(rectangle);
        // The covering view uses the same rect as the cut-out, so clicks land exactly on the
        // highlighted area.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: on Check click");
                EventBus.getDefault().post(new MessageCheck());
                EventBus.getDefault().post(new MessageHideOverlay());
                mOverlayLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sizes the new view to the rect and places it by margins equal to the rect's top-left corner,
     * which is why the offset is applied to the rect first.
     */
    protected View addViewOnTop(Rect rectangle) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rectangle.width(),
                rectangle.height());
        params.topMargin = rectangle.top;
        params.leftMargin = rectangle.left;
        View viewOnTop = new View(mOverlayLayout.getContext());
        addCustomView(viewOnTop, params);
        return viewOnTop;
    }

    @Override
    @Subscribe
    public void onInstructionsAdded(MessageAddInstructions message) {
        Timber.d("onInstructionsAdded: message.getToView() = " + message.getToView()
                + ", presenter hash = " + hashCode());
        View view = message.getView();
        RelativeLayout.LayoutParams params = message.getParams();

        // Despite the names, layoutWidth holds the top margin and layoutHeight the left margin
        // given by the message; each is added to the matching existing margin.
        int layoutWidth = getMarginTop(message);
        int layoutHeight = getMarginLeft(message);

        int newLeftMargin = params.leftMargin + layoutHeight;
        int newTopMargin = params.topMargin + layoutWidth;
        // The old bottom margin is taken off the new top, and the right and bottom margins become
        // 0. For example, left 10 + 20 = 30 and top 50 + 40 - 8 = 82 give margins (30, 82, 0, 0).
        params.setMargins(newLeftMargin, newTopMargin - params.bottomMargin, 0 ,0);

        mViews.put(view, params);
        addCustomView(view, params);
    }
    /**
     * The offsets are negative because the bar sizes are subtracted from global coordinates.
     */
    private void calcViewsOffset() {
        float offsetX = 0, offsetY = 0;

        boolean tabletScreen = mContext.getResources().getBoolean(R.bool.tablet_screen);
        mViewsOffset = new Point(0, 0);

        //detect statusBar
        if (tabletScreen) {
            // The bar height is read from the platform dimension resource by name; an id of 0
            // means it was not found and leaves the offset at 0.
            int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0)
                offsetY += mContext.getResources().getDimensionPixelOffset(id);
        }

        mViewsOffset.y = -(int) offsetY;
        //detect navigationBar

        if (Build.VERSION.SDK_INT >= 25 && !tabletScreen) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_270) {
                int id = mContext.getResources()
                        .getIdentifier("navigation_bar_height", "dimen", "android");
                if (id > 0)
                    offsetX += mContext.getResources().getDimensionPixelSize(id);
            }
            mViewsOffset.x = -(int) offsetX;
        }

        mInstructionOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
    }
}
