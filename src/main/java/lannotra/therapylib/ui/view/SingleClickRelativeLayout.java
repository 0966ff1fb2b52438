/*
 * Layout that lets one pointer at a time reach its children and ignores a new gesture that starts
 * within a delay after the previous release. dispatchTouchEvent picks the pointer on a
 * single-finger down, swallows events from other pointers, and records the release time that the
 * next down is checked against.
 */
package lannotra.therapylib.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SingleClickRelativeLayout extends RelativeLayout {
    public static final int TOUCH_DELAY_LONG = 500;

    private int DELAY_TOUCH;
    /**
     * -1 means no pointer is being followed, and then every event is consumed without reaching the
     * children.
     */
    private int mCurrentPointerId = -1;

    private long mPrevReleaseTime = 0;

    public SingleClickRelativeLayout(Context context) {
        super(context);
        DELAY_TOUCH = getDelayTouch();
    }

    public SingleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DELAY_TOUCH = getDelayTouch();
    }

    public SingleClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DELAY_TOUCH = getDelayTouch();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        DELAY_TOUCH = getDelayTouch();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1) {
            // Example with a 500 ms delay: after a release at 1000, a down at 1300 comes 300 ms
            // later and is dropped, while a down at 1600 is followed.
            if (!isTouchQuick())
                mCurrentPointerId = ev.getPointerId(0);
        }
        if (mCurrentPointerId == -1)
            return true;

        // If the followed pointer is absent, findPointerIndex gives -1, which never matches an
        // action index, so the event is swallowed.
        int childIndex = ev.findPointerIndex(mCurrentPointerId);

        if (ev.getActionIndex() != childIndex) {
            // Not the current pointer id, ignore this
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                mPrevReleaseTime = System.currentTimeMillis();
                mCurrentPointerId = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean baseDispatchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchQuick() {
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

    /**
     * Stamping the release time makes new touches count as too quick for the next delay window.
     */
    public void disableTouches() {
        mPrevReleaseTime = System.currentTimeMillis();
    }

    protected int getDelayTouch() {
        return 500;
    };

}
