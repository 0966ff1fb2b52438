package lannotra.therapylib.base;

import android.view.MotionEvent;

/**
 * Base of the therapy screens (setup, play, settings). It lets one pointer's gesture through at a
 * time and swallows touches that come within {@link #getDelayTouch()} ms of the last release, so
 * a double tap cannot start two actions.
 */
public class BaseTherapyActivity extends BaseImmersiveActivity {

    private static final int DEFAULT_DELAY_TOUCH = 400;

    /**
     * -1 means no gesture is tracked, and events are swallowed until an accepted ACTION_DOWN.
     */
    private int mCurrentPointerId = -1;

    protected long mPrevReleaseTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchQuick(ev)) {
            mCurrentPointerId = ev.getPointerId(0);
        }
        if (isTouchQuick(ev) || mCurrentPointerId == -1) {
            return true;
        }
        // Events of any pointer other than the tracked one are consumed.
        if (ev.getActionIndex() != ev.findPointerIndex(mCurrentPointerId)) {
            return true;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Lets subclasses dispatch past the pointer and delay filter.
     */
    protected boolean baseDispatchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True while the touch comes within {@link #getDelayTouch()} ms of the previous release.
     */
    protected boolean isTouchQuick(MotionEvent ev) {
        return System.currentTimeMillis() - mPrevReleaseTime < getDelayTouch();
    }

    protected int getDelayTouch() {
        return DEFAULT_DELAY_TOUCH;
    }

    /**
     * Pauses the activity itself, for subclasses whose own onPause does not call super.
     */
    protected void basePause() {
        super.onPause();
    }
}
