/*
 * Builds overlay pieces and hands them to the presenter over EventBus. sendView posts a view's
 * on-screen bounds as a transparent area under a key. sendInstructions and the addOverlayImage
 * overloads post an image with pixel layout params and gravity constants that tell the presenter
 * where to place it relative to the area with the same key. Static helpers size text and params
 * from dimension resources and work out positions from the activity's content view; an instance
 * only keeps a Context for resource lookups, which destroy() releases.
 */
package lannotra.therapylib.ui.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageAddTransparentView;
import lannotra.therapylib.util.DeprecatedWrapper;

public class OverlayHelper {
    /**
     * The presenter's margin methods compare these with ==; a value they don't name falls back to
     * centring horizontally or to placing above vertically.
     */
    public static int GRAVITY_NONE = -1;
    public static int GRAVITY_CENTER = 0;
    public static int GRAVITY_LEFT = 1;
    public static int GRAVITY_RIGHT = 2;
    public static int GRAVITY_TOP = 3;
    public static int GRAVITY_BOTTOM = 5;
    public static int GRAVITY_ABOVE = 6;
    public static int GRAVITY_BELOW = 7;
    public static int GRAVITY_TO_LEFT_OF = 8;
    public static int GRAVITY_TO_RIGHT_OF = 9;

    private Context mContext;

    public OverlayHelper(Context context) {
        mContext = context;
    }

    public static TextView getTextView(int stringRes, Context context, int dimen) {
        TextView overlayTV = new TextView(context);
        overlayTV.setText(stringRes);
        overlayTV.setTextColor(DeprecatedWrapper.getColor(android.R.color.white, context));
        overlayTV.setGravity(Gravity.CENTER_VERTICAL);
        // The dimension is read in pixels and applied as pixels, so no further sp scaling happens.
        overlayTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                              context.getResources().getDimensionPixelOffset(dimen));
        return overlayTV;
    }

    public static RelativeLayout.LayoutParams createParams(Context context, int width, int height) {
        return new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(width),
                                               context.getResources().getDimensionPixelOffset(height));
    }

    public static int getCenter(int pt1, int pt2, int len) {
        // Start offset that centres a length between two edges: edges 100 and 300 with length 80
        // give 160, and integer division drops any half pixel.
        return (pt1 + pt2 - len) / 2;
    }

    public static void sendView(View view, int delta, String key) {
        Rect viewRect = new Rect();
        // The rect is in root-view coordinates and covers only the visible part of the view; the
        // presenter pads it by delta.
        view.getGlobalVisibleRect(viewRect);
        EventBus.getDefault().post(new MessageAddTransparentView(
                viewRect.right,
                viewRect.bottom,
                viewRect.left,
                viewRect.top,
                delta, key));
    }

    public static void sendInstructions(
            ImageView image,
            RelativeLayout.LayoutParams params,
            String id,
            int gravityHorizontal,
            int gravityVertical) {
        // The params' margins act as offsets that the presenter adds to its gravity result.
        MessageAddInstructions msg = new MessageAddInstructions(
                params,
                image,
                id,
                gravityHorizontal,
                gravityVertical);
        EventBus.getDefault().post(msg);
    }

    private RelativeLayout.LayoutParams getImageParams(int widthRes, int heightRes, int leftMargin,
                                                       int topMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mContext.getResources().getDimensionPixelOffset(widthRes),
                mContext.getResources().getDimensionPixelOffset(heightRes));
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        return params;
    }

    private ImageView getOverlayImage(int imgRes) {
        ImageView arrow = new ImageView(TherapyApplication.getInstance());
        arrow.setImageResource(imgRes);
        return arrow;
    }

    public void addOverlayImage(int img, int widthRes, int heightRes, String id, boolean below,
                                int gravityHorizontal, int leftMargin) {
        ImageView arrow = getOverlayImage(img);
        RelativeLayout.LayoutParams params = getImageParams(widthRes, heightRes, leftMargin, 0);

        // This overload always has a top offset of 0 and allows only placement above or below.
        int gravityVertical = below ? GRAVITY_BELOW : GRAVITY_ABOVE;
        sendInstructions(arrow, params, id, gravityHorizontal, gravityVertical);
    }

    /**
     * Add an image as an overlay, using the width and height resources and the left and top
     * offsets to calculate positioning.
     *
     * @param image     the image to add
     * @param widthRes  resource for the width
     * @param heightRes resource for the height
     * @param target    id for the view to align to
     * @param gravityH  Horizontal position, one of OverlayHelper.GRAVITY_*
     * @param leftOff   left offset
     * @param gravityV  Vertical position, one of OverlayHelper.GRAVITY_*
     * @param topOff    top offset
     */
    public void addOverlayImage(int image, int widthRes, int heightRes, String target,
                                int gravityH, int leftOff, int gravityV, int topOff) {
        ImageView arrow = getOverlayImage(image);
        RelativeLayout.LayoutParams params = getImageParams(widthRes, heightRes, leftOff, topOff);
        sendInstructions(arrow, params, target, gravityH, gravityV);
    }

    public void destroy() {
        // After this the instance methods, which read resources through mContext, can no longer be
        // used.
        mContext = null;
    }

    public static int getCenterScreenX(Activity context) {
        View view = context.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        // Half the content view's visible width, measured from its own left edge, so it is a
        // length rather than an absolute screen position.
        return rect.width() / 2;
    }

    public static int getCenterScreenY(Activity context) {
        View view = context.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        return rect.height() / 2;
    }

    public static int getBottomGravity(Activity context) {
        // Doubling the halved height can lose a pixel: a 1081 px height gives 540 * 2 = 1080. The
        // result lies main_button_padding above that bottom.
        int height = OverlayHelper.getCenterScreenY(context) * 2;
        return height - context.getResources()
                               .getDimensionPixelOffset(R.dimen.main_button_padding);
    }

    public static int getRightGravity(Activity context) {
        int width = OverlayHelper.getCenterScreenX(context) * 2;
        // Same as getBottomGravity, but horizontal: main_button_padding in from the content view's
        // right edge.
        return width - context.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
    }
}
