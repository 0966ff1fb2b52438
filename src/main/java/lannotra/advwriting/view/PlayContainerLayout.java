/*
 * A linear layout that takes over touch handling for its item children: it follows one pointer per
 * gesture, highlights the item under it while it is down or moving, and clicks that item on
 * release. onFinishInflate fills the item list and a parallel list of cached screen rectangles.
 * dispatchTouchEvent resets that rectangle list on each down, and getItemRect fills it lazily.
 * dispatchTouchEvent returns true on every path and never calls the superclass, so children get no
 * touch events directly and are clicked only through performClick.
 */
package lannotra.advwriting.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lannotra.advwriting.R;

public class PlayContainerLayout extends LinearLayout {

    /**
     * Looked up in this order; an id with no matching child is skipped, so the lists hold zero to
     * four items.
     */
    private static final int ITEM_VIEW_ID[] = {
            R.id.item1, R.id.item2, R.id.item3, R.id.item4
    };

    /**
     * Parallel lists: index i of mItemRectList holds the screen bounds of item i, or null until it
     * is next looked up.
     */
    List<PlayItemLayout> mItemList = new ArrayList<PlayItemLayout>();
    List<Rect> mItemRectList = new ArrayList<>();
    /**
     * Pointer followed in the current gesture, or -1 when there is none.
     */
    int mCurrentPointerId = -1;

    public PlayContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int viewId : ITEM_VIEW_ID) {
            View item = findViewById(viewId);
            if (item != null) {
                // Each child found must be a PlayItemLayout, or this cast throws.
                mItemList.add((PlayItemLayout) item);
                mItemRectList.add(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getPointerCount() == 1)
                mCurrentPointerId = event.getPointerId(0);
            // Items move when a cue above them shows or hides, so each gesture looks them up again.
            Collections.fill(mItemRectList, null);
        }
        // With no tracked pointer, before a down or after a release or cancel, events are consumed
        // and ignored.
        if (mCurrentPointerId == -1)
            return true;
        int pointerIndex = event.findPointerIndex(mCurrentPointerId);
        // Events from other pointers are swallowed. A move always reports action index 0, so moves
        // count only while the tracked pointer sits at index 0. If the pointer is gone,
        // findPointerIndex gives -1, which never matches.
        if (event.getActionIndex() != pointerIndex)
            return true;
        View view = getTouchView(event, pointerIndex);
        // Touching a non-clickable item ignores a down or a move, leaving hover unchanged. A release
        // or cancel there still ends the gesture, clicking nothing.
        if (view != null && !view.isClickable()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE)
                return true;
            view = null;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onTouchViewEvent(view);
                break;
            // Lifting the tracked pointer ends the gesture, whether it is the last pointer or not.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mCurrentPointerId = -1;
                onReleaseViewEvent(view);
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrentPointerId = -1;
                removeAnswerHover();
                break;

        }
        return true;
    }

    /**
     * Highlights the touched item and clears every other one; with a null view all highlights are
     * cleared.
     */
    private void onTouchViewEvent(View view) {
        for (PlayItemLayout item : mItemList) {
            item.setAnswerHover(item == view);
        }
    }

    private void onReleaseViewEvent(View view) {
        if (view == null)
            return;
        view.performClick();
    }

    private void removeAnswerHover() {
        for (PlayItemLayout item : mItemList) {
            item.setAnswerHover(false);
        }
    }

    private View getTouchView(MotionEvent event, int pointerIndex) {
        int posA[] = new int[]{0, 0};
        getLocationOnScreen(posA);
        // Event coordinates are relative to this layout, so its screen position is added to
        // compare them with the items' screen rects. For example, a touch at (10, 20) in a layout
        // at (0, 300) becomes (10, 320).
        int x = (int) event.getX(pointerIndex) + posA[0];
        int y = (int) event.getY(pointerIndex)+posA[1];
        int i = 0;
        // The first item whose rect contains the point wins; null means no item is under it.
        for (View itemView : mItemList) {
            Rect itemRect = getItemRect(i++);
            if (itemRect.contains(x, y))
                return itemView;
        }
        return null;
    }

    // screen rect of the item, cached from the first lookup until the next down
    private Rect getItemRect(int i) {
        Rect rect = mItemRectList.get(i);
        if (rect != null)
            return rect;
        View itemView = mItemList.get(i);
        int posAX[] = new int[2];
        itemView.getLocationOnScreen(posAX);
        // Built from the item's screen origin and its current size. For example, origin (40, 300)
        // and size 200 by 100 gives the rect (40, 300, 240, 400).
        rect = new Rect(posAX[0], posAX[1], posAX[0] + itemView.getWidth(), posAX[1] + itemView.getHeight());
        mItemRectList.set(i, rect);
        return rect;
    }
}
