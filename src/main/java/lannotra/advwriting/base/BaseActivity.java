/*
 * Filters touch input for the activities built on it, lets each subclass supply a presenter, and
 * keeps an EventBus registration open while the screen is resumed. onCreate builds the presenter
 * and reads the touch delay, and the lifecycle callbacks forward to that presenter.
 * dispatchTouchEvent follows one pointer at a time and consumes every other event. A new gesture
 * is accepted only when the delay has passed since the last release.
 */
package lannotra.advwriting.base;

import android.os.Bundle;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BaseActivity
        extends BaseImmersiveActivity {
    public static final int TOUCH_DELAY_LONG = 400;
    public static final int TOUCH_DELAY_FAST = 100;
    /**
     * Minimum gap in ms between a release and the next accepted ACTION_DOWN; it is 0 until
     * onCreate reads getDelayTouch().
     */
    private int DELAY_TOUCH;
    protected long mPrevReleaseTime = 0;
    protected BasePresenter mPresenter;
    /**
     * Id of the pointer whose events are passed on, or -1 while no gesture is accepted.
     */
    private int mCurrentPointerId = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.onCreate(savedInstanceState);
        DELAY_TOUCH = getDelayTouch();
    }

    @Override protected void onPause() {
        super.onPause();
        mPresenter.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        mPresenter.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1) {
            // Example with the 400 ms default: release at t=1000, down at t=1300 gives 300 < 400,
            // so the gesture is ignored; a down at t=1450 is accepted.
            if (!isTouchQuick()) {
                mCurrentPointerId = ev.getPointerId(0);
            }
        }
        // With no tracked pointer, the event is consumed without reaching any view.
        if (mCurrentPointerId == -1) {
            return true;
        }
        int currentPointerIndex = ev.findPointerIndex(mCurrentPointerId);
        if (ev.getActionIndex() != currentPointerIndex) {
            return true;
        }
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands the event to the parent dispatch without the pointer filter above.
     */
    protected boolean baseDispatchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onStub(MessageStub stub) {}

    protected boolean isTouchQuick() {
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

    protected abstract BasePresenter createPresenter();

    protected int getDelayTouch() {
        return TOUCH_DELAY_LONG;
    }
}
