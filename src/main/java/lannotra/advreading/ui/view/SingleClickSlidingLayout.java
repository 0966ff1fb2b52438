/*
 * Filters touch input to a sliding-up panel so that only one pointer at a time reaches it, and a
 * new press is ignored if it comes within DELAY_TOUCH ms of the last release. Both setPanelState
 * and each release of the tracked pointer restamp mPrevReleaseTime. dispatchTouchEvent forwards
 * only events whose action index matches the tracked pointer and swallows the rest by returning
 * true.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import timber.log.Timber;

public class SingleClickSlidingLayout extends SlidingUpPanelLayout {

    /**
     * Milliseconds; a press 300 ms after a release is dropped, while one at 600 ms is tracked.
     */
    private int DELAY_TOUCH = 500; // 0.5 sec
    private long mPrevReleaseTime;
    /**
     * -1 means no pointer is tracked, and every event is consumed until a qualifying ACTION_DOWN
     * arrives.
     */
    private int mCurrentPointerId = -1;

    public SingleClickSlidingLayout(Context context) {
        super(context);
    }

    public SingleClickSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleClickSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPanelState(PanelState state) {
        // Programmatic state changes also start the quiet window, so a tap right after one is
        // ignored.
        initPrevReleaseTime();
        super.setPanelState(state);
    }

    private void initPrevReleaseTime() {
        mPrevReleaseTime = System.currentTimeMillis();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a new single-finger touch is only tracked once enough time has passed since the last release
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1 && !isTouchQuick()) {
            int pointerId = ev.getPointerId(0);
            Timber.d("isQuick dt=" + (System.currentTimeMillis() - mPrevReleaseTime));
            mCurrentPointerId = pointerId;
        }
        if (mCurrentPointerId == -1) return true;
        // findPointerIndex gives -1 when the tracked pointer is not in this event, and that never
        // matches getActionIndex, so the event is swallowed.
        int pointerIndex = ev.findPointerIndex(mCurrentPointerId);

        // For ACTION_MOVE the action index is 0, so moves pass only while the tracked pointer sits
        // at index 0.
        if (ev.getActionIndex() != pointerIndex) {
            return true;
        }


        // Tracking is cleared before the event is forwarded, so this final release still reaches
        // the panel.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL || ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchQuick() {
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

}
