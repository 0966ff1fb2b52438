/*
 * Builds the tutorial overlay that highlights game controls. EventBus subscriber methods receive
 * on-screen views, read their global visible rectangles, shift them by mViewsOffset, add a
 * highlight rectangle to the OverlayLayout and place instruction text beside it. Subclasses supply
 * the hint, repeat and centre texts. The offset is computed at construction and again on a
 * "show_overlay" or "next_trial" click message. Hiding posts a "hide_overlay" click message and
 * then hides the layout, and onDestroy nulls the context and layout, so nothing else may run after
 * it.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.graphics.Insets;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageBottomBarPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageRecordPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public abstract class BaseOverlayPresenter extends BasePresenter {
    private static final String TAG = "BaseOverlayPresenter";

    /**
     * These are placement codes for instruction text relative to a highlighted rectangle.
     * ON_POSITION centres the text over the rectangle instead of beside it.
     */
    protected static final int TO_LEFT = 0;
    protected static final int TO_RIGHT = 1;
    protected static final int TO_BOTTOM = 2;
    protected static final int TO_TOP = 3;
    protected static final int ON_POSITION = 4;

    @IntDef(value = {TO_LEFT, TO_RIGHT, TO_BOTTOM, TO_TOP, ON_POSITION})
    @Retention(RetentionPolicy.SOURCE)
    protected @interface InstructionPosition {
    }

    protected Context mContext;
    protected OverlayLayout mOverlay;
    /**
     * This shift maps each rectangle from global screen coordinates into overlay coordinates. It
     * stays (0,0) on API level 35 and higher.
     */
    protected Point mViewsOffset = new Point(0, 0);
    /**
     * Gap in pixels between a highlighted rectangle and its instruction, read from
     * main_button_padding.
     */
    private int mInstructionOffset;
    /**
     * On API level 35 and higher its left value is subtracted from every child's left margin. It
     * starts as Insets.NONE, whose left is zero.
     */
    private Insets insets = Insets.NONE;

    public BaseOverlayPresenter(Context context, OverlayLayout overlayLayout) {
        mContext = context;
        mOverlay = overlayLayout;
        // A tap anywhere on the overlay background hides it.
        mOverlay.setOnClickListener(onOverlayClickListener);
        // The offset and gap must be ready before any subscriber places a rectangle or text.
        calcViewsOffset();
    }


    private View.OnClickListener onOverlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideOverlay();
        }
    };

    public void showOverlay() {
        mOverlay.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        sendHideOverlayMessage();
        mOverlay.setVisibility(View.GONE);
    }

    /**
     * Reads the instruction gap first, so the gap is set even on API level 35 and higher, where
     * the method returns before touching the offset. On tablets, rectangles are lifted by the
     * platform status bar height. On phones with API level 25 through 28 and a navigation bar, x
     * is shifted by the value from getNavbarHeight.
     */
    private void calcViewsOffset() {
        mInstructionOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);

        if (Build.VERSION.SDK_INT >= 35) {
            return;
        }
        boolean tablet = mContext.getResources().getBoolean(R.bool.tablet_screen);

        // Resets the offset so that repeated calls do not add up the status bar shift.
        mViewsOffset = new Point(0, 0);

        int statusBarHeight = 0;
        if (tablet) {
            // Looks up the platform's status_bar_height dimension by name. An id of 0 means it
            // does not exist, and the height then stays 0.
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = mContext.getResources().getDimensionPixelOffset(resourceId);
            }
        }
        // A negative y moves rectangles up. For example, a 24 px status bar moves a button with
        // top 300 to top 276.
        mViewsOffset.y -= statusBarHeight;

        if (!tablet && applyNavBarOffset(mContext)) {
            mViewsOffset.x = getNavbarHeight();
        }
    }

    /**
     * Returns true only on API level 25 through 28 when the platform's config_showNavigationBar
     * flag exists and is set. Every other case returns false.
     */
    private boolean applyNavBarOffset(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            Resources res = context.getResources();
            // returns 0 if does not exist
            int navBarResId = res.getIdentifier("config_showNavigationBar", "bool", "android");
            if (navBarResId > 0) {
                return res.getBoolean(navBarResId);
            }
        }
        return false;
    }

    /**
     * Returns the negated navigation bar height only for ROTATION_270; other rotations give 0. For
     * example, a 48 px bar yields x = -48.
     */
    private int getNavbarHeight() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        int rotation = d.getRotation();

        int statusBarHeight = 0;
        //noinspection SwitchIntDef
        switch (rotation) {
            case Surface.ROTATION_270:
                int resourceId = mContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight += mContext.getResources().getDimensionPixelSize(resourceId);
                }
                break;
        }
        return -statusBarHeight;
    }

    @Override
    public void onDestroy() {
        // After this, any subscriber call or overlay click would reach a null field, so this must
        // be the last call.
        mContext = null;
        mOverlay.removeAllViews();
        mOverlay = null;
    }


    /**
     * Adds centred text, then optionally an arrow toward rcc. The arrow height is rcc.top minus
     * half the screen height, minus half of params.height (WRAP_CONTENT, -2), minus eight gaps.
     * For example, rcc.top 1500, screen 1920 and gap 10 give 1500 - 959 - 80 = 461 px.
     */
    protected void addCenterInstruction(String message, Rect rcc, boolean needShowArrow) {
        // No text is added while mOverlay.isInited() is true.
        if (mOverlay.isInited()) return;

        TextView instructionText = (TextView) View.inflate(mContext, R.layout.instruction_text_view, null);
        instructionText.setText(message);
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                .getDimensionPixelSize(R.dimen.play_toolbar_level_text_size));
        //noinspection SuspiciousNameCombination
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mContext.getResources()
                .getDimensionPixelOffset(R.dimen.instruction_center_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addCustomView(instructionText, params);

        if (!needShowArrow) return;

        ImageView arrowImage = new ImageView(mContext);

        arrowImage.setImageResource(R.drawable.ic_instruction_arrow);

        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int arrowHeight = (rcc.top - (screenHeight / 2 + params.height / 2) - 8 * mInstructionOffset);

        //noinspection SuspiciousNameCombination
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, arrowHeight);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The arrow is anchored at the overlay bottom, lifted by rcc's height plus two gaps.
        params.bottomMargin = rcc.height() + 2 * mInstructionOffset;

        addCustomView(arrowImage, params);
    }

    /**
     * Returns an empty view that exactly covers rcc, so the caller can attach a click listener to
     * the highlighted area.
     */
    protected View addViewOnTop(Rect rcc) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rcc.width(), rcc.height());
        params.topMargin = rcc.top;
        params.leftMargin = rcc.left;
        View view = new View(mContext);
        addCustomView(view, params);
        return view;
    }

    /**
     * ON_POSITION uses the larger text size, the centre width and build_word_layout_height, and
     * centres the text over rcc. The other positions use the fixed instruction box size.
     */
    protected void addInstruction(Rect rcc, String message, @InstructionPosition int position) {
        if (mOverlay.isInited()) return;

        TextView instructionText = (TextView) View.inflate(mContext, R.layout.instruction_text_view, null);
        instructionText.setText(message);

        FrameLayout.LayoutParams params;
        if (position == ON_POSITION) {
            instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(R.dimen.play_toolbar_level_text_size));

            params = new FrameLayout.LayoutParams(mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.instruction_center_width),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.build_word_layout_height));
            //noinspection SuspiciousNameCombination
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params = new FrameLayout.LayoutParams(mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.instruction_width),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.instruction_height));
        }

        // The margins are computed from params' width and height, so the size must be set first.
        params.topMargin = getTopMargin(rcc, position, params);
        params.leftMargin = getLeftMargin(rcc, position, params);

        addCustomView(instructionText, params);
    }

    /**
     * For example, TO_TOP with rcc.top 500, gap 10 and box height 100 gives 500 - 10 - 100 = 390.
     * ON_POSITION and the side placements centre vertically, so rcc 400..600 with height 100 gives
     * 450.
     */
    private int getTopMargin(Rect rcc, @InstructionPosition int position, FrameLayout.LayoutParams params) {
        int topMargin;

        if (position == ON_POSITION) {
            // Calculate top margin for instruction if position is ON_POSITION
            topMargin = (rcc.top + rcc.bottom - params.height) / 2;
        } else if (position == TO_BOTTOM || position == TO_TOP) {
            topMargin = getInstructionOffset(position, rcc);
            // TO_TOP subtracts the box height so the box ends one offset above the target.
            // TO_BOTTOM starts one offset below the target's bottom edge.
            if (position == TO_TOP) {
                topMargin -= params.height;
            }
        } else {
            // Calculate top margin for instruction if position is TO_LEFT or TO_RIGHT
            topMargin = (rcc.top + rcc.bottom - params.height) / 2;
        }

        return topMargin;
    }

    /**
     * ON_POSITION returns 0 and relies on the CENTER_HORIZONTAL gravity set in addInstruction.
     * TO_LEFT ends the box one gap left of rcc: left 300, gap 10 and width 200 give 90. TO_TOP and
     * TO_BOTTOM centre the box on rcc.
     */
    private int getLeftMargin(Rect rcc, @InstructionPosition int position, FrameLayout.LayoutParams params) {
        int leftMargin;

        if (position == ON_POSITION) {
            leftMargin = 0;
        } else if (position == TO_RIGHT || position == TO_LEFT) {

            // Calculate left margin for instruction if position is TO_RIGHT or TO_LEFT
            leftMargin = getInstructionOffset(position, rcc);
            if (position == TO_LEFT) {
                leftMargin -= params.width;
            }
        } else {
            // Calculate left margin for instruction if position is TO_BOTTOM or TO_TOP
            leftMargin = (rcc.left + rcc.right - params.width) / 2;
        }

        return leftMargin;
    }

    /**
     * Pushes the rcc edge facing the chosen side out by one gap. ON_POSITION would give 0, but the
     * callers in this class never pass it.
     */
    private int getInstructionOffset(@InstructionPosition int position, Rect rcc) {
        int offset = 0;
        switch (position) {
            case TO_BOTTOM:
                offset = rcc.bottom + mInstructionOffset;
                break;
            case TO_TOP:
                offset = rcc.top - mInstructionOffset;
                break;
            case TO_RIGHT:
                offset = rcc.right + mInstructionOffset;
                break;
            case TO_LEFT:
                offset = rcc.left - mInstructionOffset;
                break;
        }
        return offset;
    }

    /**
     * Every overlay child is added through here, so the API level 35 left-inset adjustment applies
     * to each one.
     */
    private void addCustomView(View view, FrameLayout.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= 35) {
            params.leftMargin -= this.insets.left;
        }
        mOverlay.addView(view, params);
    }

    /**
     * The icon is the round toolbar button size minus padding on each side, anchored top-right and
     * centred in the toolbar height. For example, toolbar 56, button 48 and padding 4 give size 40
     * and top margin (56 - 48 + 8) / 2 = 8.
     */
    protected void addCloseButton() {
        ImageView closeButton = new ImageView(mContext);
        closeButton.setImageResource(R.drawable.ic_overlay_exit_button);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                mContext.getResources().getDimensionPixelOffset(R.dimen.ct_play_toolbar_round_button_size) -
                        2 * mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding),
                mContext.getResources().getDimensionPixelOffset(R.dimen.ct_play_toolbar_round_button_size)
                        - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding));

        params.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
        params.topMargin = (int) (((float) mContext.getResources().getDimensionPixelOffset(R.dimen.toolbar_play_height)
                - mContext.getResources().getDimensionPixelOffset(R.dimen.ct_play_toolbar_round_button_size) +
                2 * mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding)) / 2);
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        addCustomView(closeButton, params);
    }

    private void sendHideOverlayMessage() {
        EventBus.getDefault().post(new MessageOnClick("hide_overlay"));
    }

    protected abstract String getHintInstruction();

    protected abstract String getRepeatInstruction();

    protected abstract String getCenterInstruction();

    /**
     * Only this handler adds the close button and shows the overlay. The hint and bottom bar
     * handlers only add content.
     */
    @Subscribe
    public void onRecordPositionMessage(MessageRecordPosition message) {
        Timber.d("onRecordPositionMessage: ");
        Rect rcc = new Rect();
        // Fills rcc in screen coordinates; the offset then maps it into the overlay.
        message.getRecordButton().getGlobalVisibleRect(rcc);

        rcc.offset(mViewsOffset.x, mViewsOffset.y);
        mOverlay.addRectangle(rcc);
        addInstruction(rcc, "Record yourself", TO_BOTTOM);
        addCloseButton();
        showOverlay();

    }

    @Subscribe
    public void onHintPositionMessage(MessageHintPosition message) {
        Timber.d("onHintPositionMessage: ");
        Rect rcc = new Rect();
        message.getHintButton().getGlobalVisibleRect(rcc);

        rcc.offset(mViewsOffset.x, mViewsOffset.y);

        mOverlay.addRectangle(rcc);
        addInstruction(rcc, getHintInstruction(), TO_RIGHT);
    }

    /**
     * rcc is reused. When both views are present, the centre arrow points at the text view's
     * rectangle. With only the repeat view there is no arrow, and with neither view rcc stays
     * empty.
     */
    @Subscribe
    public void onBottomBarPosition(MessageBottomBarPosition message) {
        Timber.d("onBottomBarPosition: ");
        Rect rcc = new Rect();

        if (message.getRepeatView() != null) {
            message.getRepeatView().getGlobalVisibleRect(rcc);

            rcc.offset(mViewsOffset.x, mViewsOffset.y);

            mOverlay.addRectangle(rcc);

            addInstruction(rcc, getRepeatInstruction(), TO_TOP);

        }

        boolean isCheckButton = false;

        if (message.getTextView() != null) {
            message.getTextView().getGlobalVisibleRect(rcc);

            rcc.offset(mViewsOffset.x, mViewsOffset.y);

            mOverlay.addRectangle(rcc);

            isCheckButton = true;
        }
        addCenterInstruction(getCenterInstruction(), rcc, isCheckButton);
    }

    /**
     * Both tags recompute the offset, which depends on rotation, and then redraw. Any other tag is
     * ignored.
     */
    @Subscribe
    public void onClickMessage(MessageOnClick message) {
        Timber.d("onClickMessage: ");
        if (message.getButtonTag().equals("show_overlay")) {
            calcViewsOffset();
            mOverlay.redraw();
        }
        if (message.getButtonTag().equals("next_trial")) {
            calcViewsOffset();
            mOverlay.redraw();
        }
    }
}
