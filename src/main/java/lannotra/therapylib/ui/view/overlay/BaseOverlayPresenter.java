/*
 * Connects the overlay layout to EventBus messages and turns reported view bounds into transparent
 * rectangles and placed instruction views. A MessageAddTransparentView carries a target view's
 * screen rectangle, which addTargetsPosition widens by delta and shifts by the navigation bar,
 * status bar and top inset before storing under a tag. A MessageAddInstructions then positions a
 * view against the rectangle with the same tag, so the rectangle must arrive first or every edge
 * reads as 0. setOverlayLayout registers the layout on the default bus, onPause drops it and
 * onResume adds it back; the presenter's own handlers run only while it is itself registered, and
 * onDestroy unregisters both.
 */
package lannotra.therapylib.ui.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageAddTransparentView;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;

import timber.log.Timber;

public class BaseOverlayPresenter extends BasePresenter {
    protected static final String TAG = "OverlayPresenter";
    protected Activity mContext;
    /**
     * -1 means not yet computed; getStatusBarHeight caches its result here for the presenter's
     * lifetime.
     */
    protected int mStatusBarHeight = -1;
    protected int mMainPadding;
    protected BaseOverlayLayout mOverlayLayout;
    protected HashMap<View, RelativeLayout.LayoutParams> mViews = new HashMap<>();
    /**
     * System bar and cutout insets, updated by the insets listener on API 35 and above; on older
     * versions every side stays 0.
     */
    protected Insets insets = Insets.NONE;

    public BaseOverlayPresenter(Activity context) {
        mContext = context;
        mMainPadding = mContext.getResources().getDimensionPixelSize(R.dimen.main_button_padding);
    }

    public void setOverlayLayout(BaseOverlayLayout overlayLayout) {
        mOverlayLayout = overlayLayout;
        mOverlayLayout.setOnClickListener(onOverlayClick);
        // EventBus throws when a subscriber is registered twice, so this is meant to run once per
        // layout.
        EventBus.getDefault().register(mOverlayLayout);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(mOverlayLayout, (view, windowInsets) -> {
                insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                return windowInsets;
            });
        }
    }

    @Override
    public void onDestroy() {
        // Requires setOverlayLayout to have run, since mOverlayLayout is used unchecked.
        // Unregistering before destroy() keeps fragment messages from reaching the layout once its
        // collections are null.
        if (EventBus.getDefault().isRegistered(mOverlayLayout)) {
            EventBus.getDefault().unregister(mOverlayLayout);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mOverlayLayout.setOnClickListener(null);
        mOverlayLayout.destroy();
        mOverlayLayout = null;

        mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the layout gets no fragment messages; the isRegistered check in onResume
        // avoids the double-registration error.
        if (EventBus.getDefault().isRegistered(mOverlayLayout)) {
            EventBus.getDefault().unregister(mOverlayLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(mOverlayLayout)) {
            EventBus.getDefault().register(mOverlayLayout);
        }
    }

    View.OnClickListener onOverlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap anywhere on the layout not taken by a child hides the overlay, including
            // inside a transparent area, which is only drawn and does not change hit testing.
            hideOverlay();
        }
    };

    public void hideOverlay() {
        EventBus.getDefault().post(new MessageHideOverlay());
        mOverlayLayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void onInstructionsAdded(MessageAddInstructions message) {
        Timber.d("onInstructionsAdded: message.getToView() = " + message.getToView() + ", presenter hash = " + this.hashCode());
        View view = message.getView();
        RelativeLayout.LayoutParams params = message.getParams();

        int topMargin = getMarginTop(message);
        int leftMargin = getMarginLeft(message);

        // The gravity result is added to the offsets the sender already put in the params, and the
        // right and bottom margins are zeroed. Example: offset leftMargin 10 with
        // GRAVITY_TO_RIGHT_OF, rect right 300 and padding 16 gives 10 + 316 = 326.
        params.setMargins(params.leftMargin + leftMargin, params.topMargin + topMargin, 0, 0);
        mViews.put(view, params);

        addCustomView(view, params);
    }

    /**
     * Uses the tagged rectangle's edges and params.width, which must be an exact pixel width
     * rather than MATCH_PARENT or WRAP_CONTENT. Any gravity not listed, including GRAVITY_CENTER
     * and GRAVITY_NONE, centres the view: rect 100 to 300 with width 80 gives (100 + 300 - 80) / 2
     * = 160.
     */
    protected int getMarginLeft(MessageAddInstructions message) {
        String id = message.getToView();
        int marginLeft;
        if (OverlayHelper.GRAVITY_LEFT == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectLeft(id);
        } else if (OverlayHelper.GRAVITY_RIGHT == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectRight(id) - message.getParams().width;
        } else if (OverlayHelper.GRAVITY_TO_LEFT_OF == message.getGravityHorizontal()) {
            // The view ends mMainPadding short of the rectangle's left edge: left 400, width 120,
            // padding 16 gives 264.
            marginLeft = mOverlayLayout.getRectLeft(id) - message.getParams().width - mMainPadding;
        } else if (OverlayHelper.GRAVITY_TO_RIGHT_OF == message.getGravityHorizontal()) {
            marginLeft = mOverlayLayout.getRectRight(id) + mMainPadding;
        } else {
            marginLeft = OverlayHelper.getCenter(mOverlayLayout.getRectLeft(id),
                                                 mOverlayLayout.getRectRight(id),
                                                 message.getParams().width);
        }
        return marginLeft;
    }

    /**
     * Works like getMarginLeft but vertically with params.height. Any gravity other than BELOW,
     * CENTER and TOP, including GRAVITY_ABOVE and GRAVITY_BOTTOM, places the view above the
     * rectangle with a padding gap.
     */
    protected int getMarginTop(MessageAddInstructions message) {
        String id = message.getToView();
        int marginTop;
        int bottom = mOverlayLayout.getRectBottom(message.getToView());
        if (OverlayHelper.GRAVITY_BELOW == message.getGravityVertical()) {
            marginTop = bottom + mMainPadding;
        } else if (OverlayHelper.GRAVITY_CENTER == message.getGravityVertical()) {
            marginTop = OverlayHelper.getCenter(mOverlayLayout.getRectTop(id),
                                                mOverlayLayout.getRectBottom(id),
                                                message.getParams().height);
        } else if (OverlayHelper.GRAVITY_TOP == message.getGravityVertical()) {
            marginTop = mOverlayLayout.getRectTop(id);
        } else {
            int height = message.getParams().height;
            int top = mOverlayLayout.getRectTop(message.getToView());
            // Example: rect top 400, height 120, padding 16 gives 264, so the view's bottom sits
            // 16 px above the rectangle.
            marginTop = top - height - mMainPadding;
        }
        return marginTop;
    }

    @Subscribe
    public void onShow(MessageShowOverlay message) {
        mOverlayLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void addTargetsPosition(MessageAddTransparentView message) {
        int navBarHeight = getNavBarHeight();
        int statusBarHeight = getStatusBarHeight();
        // Each edge is pushed outward by delta. The left and right values also get the navigation
        // bar result, which is zero or negative, and the top and bottom values lose the status bar
        // height and gain the top inset. Example: left 200, delta 10, nav bar -126 gives 200 - 10
        // - 126 = 64.
        RectangleShape rectangle = new RectangleShape(
                message.getPosLeft() - message.getDelta() + navBarHeight,
                message.getPosRight() + message.getDelta() + navBarHeight,
                message.getPosTop() - statusBarHeight - message.getDelta() + insets.top,
                message.getPosBottom() - statusBarHeight + message.getDelta() + insets.top);

        mOverlayLayout.addRectangle(rectangle, message.getTag());
    }

    protected void addCustomView(View view, RelativeLayout.LayoutParams params) {
        // This runs after the margins are final, so the inset shift applies once to the sum of the
        // sender's offset and the gravity result.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            params.leftMargin -= insets.left;
            params.topMargin -= insets.top;
        }
        mOverlayLayout.addCustomView(view, params);
    }

    /**
     * Only tablet screens get the system status bar height; phones, or a lookup that finds no
     * resource, give 0. The value is read once and then cached.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        if (mStatusBarHeight == -1) {
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0 && mContext.getResources().getBoolean(R.bool.tablet_screen)) {
                result = mContext.getResources().getDimensionPixelOffset(resourceId);
            } else {
                result = 0;
            }
            mStatusBarHeight = result;
        }
        return mStatusBarHeight;
    }

    public int getNavBarHeight() {
        boolean tabletScreen = TherapyApplication.getInstance().getResources().getBoolean(R.bool.tablet_screen);
        boolean menuKey = ViewConfiguration.get(TherapyApplication.getInstance()).hasPermanentMenuKey();
        boolean backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // No navigation bar offset on tablets or devices with hardware keys
        if (tabletScreen || !applyNavBarOffset(TherapyApplication.getInstance()) || menuKey || backKey) {
            return 0;
        }

        // Only ROTATION_270 contributes a height; every other rotation logs and leaves 0.
        float result = 0;
        WindowManager windowManager = (WindowManager) mOverlayLayout.getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {

            case Surface.ROTATION_0: {

                Timber.tag(TAG).d("calcViewsOffset: ROTATION_0");
                break;
            }
            case Surface.ROTATION_90: {

                Timber.tag(TAG).d("calcViewsOffset: ROTATION_90");
                break;
            }
            case Surface.ROTATION_180: {

                Timber.tag(TAG).d("calcViewsOffset: ROTATION_180");
                break;
            }
            case Surface.ROTATION_270: {

                Timber.tag(TAG).d("calcViewsOffset: ROTATION_270");
                int resourceId = mOverlayLayout.getContext().getResources().getIdentifier("navigation_bar_height",
                                                                                          "dimen", "android");
                if (resourceId > 0) {
                    result += mOverlayLayout.getContext().getResources().getDimensionPixelSize(resourceId);
                }
                break;
            }
            default: {
                Timber.tag(TAG).d("calcViewsOffset: defauilt");
                break;
            }
        }
        Timber.tag(TAG).d("calcViewsOffset: " + result);
        // Negated, so adding this value to a rectangle's left and right moves it left by the bar's
        // height.
        return -(int) result;
    }

    private boolean applyNavBarOffset(Context context) {
        // The offset applies only on API 25 through 28; before 25 or from 29 on this returns
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        Resources resources = context.getResources();
        // The framework resource is looked up by name, and if the lookup finds nothing no offset
        // is applied.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        } else {
            return false;
        }
    }
}
