/*
 * Base screen that ties an optional presenter's lifecycle to the activity's, keeps the activity on
 * the default EventBus from creation or resume until pause, and lets only one finger at a time
 * reach the views. A touch is passed on only if it starts a new single-finger gesture at least the
 * getDelayTouch delay after the previous release; every other event is consumed. Subclasses supply
 * the presenter through createPresenter and may lengthen the delay.
 */
package lannotra.advreading.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BaseActivity<T extends BasePresenter> extends BaseImmersiveActivity {

    /**
     * Delays in milliseconds that getDelayTouch may return; the fast one is the default.
     */
    public static final int TOUCH_DELAY_FAST = 400;
    public static final int TOUCH_DELAY_LONG = 600;

    /**
     * Read once from getDelayTouch in onCreate; until then it is zero, so no touch counts as
     * quick.
     */
    private int DELAY_TOUCH;
    /**
     * Id of the pointer being followed, or -1 when no gesture has been accepted.
     */
    private int mCurrentPointerId = -1;
    private long mPrevReleaseTime = 0;

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter may be null, so every lifecycle forward below checks it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstance);
        }
        DELAY_TOUCH = getDelayTouch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (null != mPresenter) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != mPresenter) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example with the 400 ms default: a release at 1000 ms followed by a down at 1300 ms is
        // quick, so no pointer is taken and the gesture is consumed; a down at 1500 ms starts
        // tracking.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                ev.getPointerCount() == 1 &&
                !isTouchQuick()) {
            mCurrentPointerId = ev.getPointerId(0);
        }

        if (mCurrentPointerId == -1) return true;

        // findPointerIndex gives -1 once the tracked pointer is gone, which never equals an action
        // index, so the event is consumed; events about other fingers are dropped here as well.
        int currentPointerIndex = ev.findPointerIndex(mCurrentPointerId);
        if (ev.getActionIndex() != currentPointerIndex) {
            return true;
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            // This release time is what isTouchQuick measures the next down against.
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passes an event to the framework without the single-finger and delay filtering.
     */
    protected boolean baseDispatchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This method prevent simultaneous click
     *
     * @return true if time between two click less then DELAY_TOUCH
     */
    private boolean isTouchQuick() {
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

    protected abstract T createPresenter();

    protected int getDelayTouch() {
        return TOUCH_DELAY_FAST;
    }

    @Subscribe
    public void onStub(MessageStub stub) {
    }
}
