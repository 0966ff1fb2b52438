/*
 * Grid that handles every touch itself instead of letting its children receive them. It follows a
 * single finger and finds the child under it by screen coordinates. It highlights that child while
 * the finger is down or moving, and clicks it on release. Each child's tag must be a
 * PlayImageHolder, which carries the highlight state; holders whose isRight() is true are skipped.
 * mSelectedItem remembers the highlighted holder between events, and setTouchesDisabled makes the
 * grid swallow events unhandled.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.zennedex.advancedcomprehensiontherapy.ui.play.play_field.PlayImageHolder;

public class ImageGridLayout extends GridLayout {
    private static final String TAG = "ImageGridLayout";
    Drawable mSelectedBackground;
    PlayImageHolder mSelectedItem;
    /**
     * Id of the finger being followed, or -1 when there is none. It is set only by a single-finger
     * ACTION_DOWN and reset on up or cancel.
     */
    int mCurrentPointerId = -1;

    boolean isTouchesDisabled;

    public void setTouchesDisabled(boolean touchesDisabled) {
        isTouchesDisabled = touchesDisabled;
    }

    public ImageGridLayout(Context context) {
        super(context);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so children never get touches through the normal
        // dispatch path.
        if(isTouchesDisabled) return true;
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getPointerCount() == 1)) {
            mCurrentPointerId = event.getPointerId(0);
        }

        if (mCurrentPointerId == -1) return true;

        int pointerIndex = event.findPointerIndex(mCurrentPointerId);

        // Events from any other pointer are dropped. For ACTION_MOVE the action index is 0, so
        // moves count only while the tracked finger is at index 0.
        if (event.getActionIndex() != pointerIndex){
            return true;
        }

        View intersectView = getTouchView(event, pointerIndex);

        // Over a non-clickable child the event is dropped, and the current highlight stays as it
        // is.
        if (intersectView != null && !intersectView.isClickable()) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                onTouchViewEvent(intersectView);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                mCurrentPointerId = -1;
                onReleaseViewEvent(intersectView);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mCurrentPointerId = -1;
                removeAnswerHover();
                break;
            }
        }
        return true;
    }

    private View getTouchView(MotionEvent event, int pointerIndex) {
        int[] location = new int[]{0, 0};
        getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        // Event coordinates are relative to this grid; adding its screen origin puts them in the
        // same space as getItemRect.
        int x = (int) event.getX(pointerIndex) + viewX;
        int y = (int) event.getY(pointerIndex) + viewY;
        for (int columnNumber=0; columnNumber<getColumnCount(); columnNumber++){
            for (int rowNumber=0; rowNumber<getRowCount(); rowNumber++){
                // Children are taken in row-major order: with 3 columns, row 1 and column 2 give
                // index 5. The first child whose on-screen rectangle contains the point is
                // returned.
                int index = getColumnCount()*rowNumber + columnNumber;
                View v = null;
                if(getChildAt(index)!=null&& getItemRect(getChildAt(index)).contains(x, y)){
                    v=getChildAt(index);
                    return v;
                }
            }

        }
        return null;
    }

    private Rect getItemRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        return new Rect(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
    }

    private void removeAnswerHover() {
        if (mSelectedItem != null) {
            mSelectedItem.setNormalHighlight();
        }
    }

    private void onReleaseViewEvent(View v) {
        if (v == null) return;
        PlayImageHolder item = (PlayImageHolder) v.getTag();
        if (item.isRight()) {
            return;
        }
        // The child's click listener decides what a release means. mSelectedItem is then cleared,
        // so the next touch starts a fresh selection.
        v.callOnClick();
        mSelectedItem = null;
    }

    private void onTouchViewEvent(View v) {
        // Leaving all children drops the highlight but keeps mSelectedItem, so moving back onto
        // the same child highlights it again.
        if (v == null) {
            removeAnswerHover();
            return;
        }
        PlayImageHolder item = (PlayImageHolder) v.getTag();
        if (item.isRight()) {
            return;
        }

        if (mSelectedItem == null) {
            item.setSelectedHighlight();
            mSelectedItem = item;
            mSelectedBackground = item.getItemBackground();
        } else {
            // Moving onto a different child shifts the highlight: the new item is turned on and
            // the old one off.
            if (!mSelectedItem.equals(item)) {
                item.setSelectedHighlight();
                // remove old selection
                mSelectedItem.setNormalHighlight();
                mSelectedItem = item;
            } else {
                mSelectedItem.setSelectedHighlight();
            }
        }
    }
}
