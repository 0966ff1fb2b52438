/*
 * Routes one finger across up to four answer items itself instead of relying on normal child
 * dispatch. dispatchTouchEvent follows only the first pointer of a gesture and hit-tests it in
 * screen coordinates against cached rectangles of each PlayItemLayout. On down and move it
 * highlights the item under the finger through setAnswerHover. When the finger lifts over an item,
 * it calls performClick on that item. Normal dispatch through super happens only when the pointer
 * is outside every item. The item list and the rectangle cache are kept at the same length and
 * index order.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lannotra.advreading.R;

public class PlayContainerLayout extends LinearLayout {
    /**
     * Each id must name a child containing a question_container view that is a PlayItemLayout, or
     * the cast in onFinishInflate fails.
     */
    private static final int[] ITEM_VIEW_ID = {
            R.id.item1,
            R.id.item2,
            R.id.item3,
            R.id.item4,
    };

    List<PlayItemLayout> mItemList = new ArrayList<>();
    /**
     * Parallel to mItemList. Each entry stays null until getItemRect first computes it.
     */
    List<Rect> mItemRectList = new ArrayList<>();

    /**
     * -1 means no pointer is tracked. While it is -1, every event is swallowed.
     */
    int mCurrentPointerId = -1;

    public PlayContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int ViewId : ITEM_VIEW_ID) {
            final View view = findViewById(ViewId).findViewById(R.id.question_container);
            if (view != null) {
                mItemList.add((PlayItemLayout) view);
                mItemRectList.add(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A gesture that starts with a single finger resets tracking to that finger's id.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1)
            mCurrentPointerId = ev.getPointerId(0);

        // Returning true consumes the event, so children and the normal click path never see it.
        if (mCurrentPointerId == -1)
            return true;

        // If the tracked pointer is not in this event, findPointerIndex gives -1. That never
        // matches the action index, so the event is dropped.
        int currentPointerIndex = ev.findPointerIndex(mCurrentPointerId);

        // getActionIndex is 0 for moves, so moves count only while the tracked pointer is at index
        // 0. A second finger's ACTION_POINTER_DOWN has index 1 and is ignored.
        if(ev.getActionIndex() != currentPointerIndex)
            return true; // ignore all events except the event that originated the pointer

        final View touchView = getTouchView(ev, currentPointerIndex);
        // Outside every item, hover is cleared and the event goes through the normal dispatch.
        if (touchView == null) {
            removeAnswerHover();
            return super.dispatchTouchEvent(ev);
        } else if (!touchView.isClickable()) {
            return true;
        }

        // getActionMasked() drops the pointer index bits, so POINTER_UP matches whatever index
        // the tracked pointer has.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onTouchViewEvent(touchView);
                break;
            // Lifting the finger over an item ends tracking and clicks that item.
            case MotionEvent.ACTION_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(touchView);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends tracking and clears hover but clicks nothing.
                mCurrentPointerId = -1;
                removeAnswerHover();
                break;
        }
        return true;
    }

    private void onTouchViewEvent(View view) {
        for (PlayItemLayout layout : mItemList) {
            // Only the touched item is hovered; all others are cleared, so at most one shows
            // hover.
            layout.setAnswerHover((layout == view));
        }
    }

    private void onReleaseViewEvent(View view) {
        if (view == null)
            return;
        view.performClick();
    }

    private void removeAnswerHover() {
        for (PlayItemLayout layout : mItemList) {
            layout.setAnswerHover(false);
        }
    }

    /**
     * The event position is relative to this view, so this view's screen position is added. For
     * example, a container at screen (0, 200) with a touch at (50, 30) gives (50, 230).
     */
    private View getTouchView(MotionEvent ev, int currentPointerIndex) {
        int locate[] = {0, 0};
        getLocationOnScreen(locate);
        int xOffset = locate[0];
        int yOffset = locate[1];

        int x = (int) ev.getX(currentPointerIndex) + xOffset;
        int y = (int) ev.getY(currentPointerIndex) + yOffset;

        int index = 0;
        for (View view : mItemList) {
            Rect itemRect = getItemRect(index);
            if (itemRect.contains(x, y))
                return view;
            ++index;
        }
        return null;
    }

    /**
     * Each rectangle is taken from the item's screen position and size on first use and then kept.
     * Items that later move or resize are still hit-tested at their first position.
     */
    private Rect getItemRect(int index) {
        Rect rect = mItemRectList.get(index);
        if (rect != null)
            return rect;

        View view = mItemList.get(index);
        int[] localOffset = new int[2];
        view.getLocationOnScreen(localOffset);

        int left = localOffset[0];
        int top = localOffset[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        rect = new Rect(left, top, right, bottom);
        mItemRectList.set(index, rect);
        return rect;
    }
}
