package com.zennedex.advancednaming.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.base.BasePresenter;

/**
 * Filters touches so that only one finger at a time reaches the views, and a new touch is ignored
 * if it starts too soon after the last release.
 */
public abstract class BaseActivity extends BaseImmersiveActivity {

    public static final int TOUCH_DELAY_LONG = 400;
    public static final int TOUCH_DELAY_FAST = 100;
    private int DELAY_TOUCH;
    protected BasePresenter mPresenter;
    private int mCurrentPointerId = -1;
    private long mPrevReleaseTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresenter();
        mPresenter.onCreate(savedInstanceState);
        // Read once here, so a subclass's getDelayTouch override applies; later changes to its
        // result are not picked up.
        DELAY_TOUCH = getDelayTouch();
    }

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tracking starts only on a single-finger down that comes after the delay;
        // mPrevReleaseTime starts at 0, so the first touch is never too quick.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1 && !isTouchQuick()) {
            // Save the ID of the pointer
            mCurrentPointerId = event.getPointerId(0);
        } else {
            // we already have a current pointer id so skip other pointers
            // if the event does not originate from the first pointer,
            // do not allow the event to go any further
        }

        int pid = mCurrentPointerId;

        // With no tracked pointer, every event is consumed without being dispatched, including the
        // rejected down.
        if (pid != -1) {
            int inx = event.findPointerIndex(pid);

            // only capture the event if it didn't come from 'extra' pointers
            if (event.getActionIndex() != inx)
                return true;
        } else {
            return true;
        }

        // this pointer is done. reset it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The release time starts the delay window for the next touch.
                mPrevReleaseTime = System.currentTimeMillis();
                mCurrentPointerId = -1;
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Dispatches straight to the superclass, bypassing the pointer and delay filter above.
     */
    protected boolean baseDispatchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchQuick() {
        // With the 400 ms default, a down 250 ms after the last release is swallowed and a down
        // 450 ms after it is accepted.
        long delay = System.currentTimeMillis() - mPrevReleaseTime;
        return delay < DELAY_TOUCH;
    }

    protected int getDelayTouch() {
        return TOUCH_DELAY_LONG;
    }
}
