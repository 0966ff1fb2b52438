/*
 * Play-screen base built on the therapy library's play activity: it reads whether records are
 * included from preferences, drives an optional presenter through the lifecycle and throttles
 * touches. Subclasses must call onCreateBase, which creates the presenter and reads the touch
 * delay; before that the presenter is null and the delay zero. dispatchTouchEvent follows one
 * pointer per gesture and drops every event within the delay after a release, while
 * buildDispatchTouchEvent applies only the time check, for subclasses that route events to it.
 */
package lannotra.advreading.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BasePlayActivity<T extends BasePresenter>
        extends lannotra.therapylib.base.BasePlayActivity {
    protected T mPresenter;

    private int mCurrentPointerId = -1;
    private long mPrevReleaseTime = 0;

    private int DELAY_TOUCH;

    @Override
    protected boolean isRecordsIncluded() {
        return PrefUtils.isAttachRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Registers without checking; onResume registers again only when the object is not already
        // registered.
        EventBus.getDefault().register(this);
    }

    protected void onCreateBase(Bundle savedInstance) {
        // The saved state goes both to createPresenter and to the presenter's onCreate.
        mPresenter = createPresenter(savedInstance);
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstance);
        }
        DELAY_TOUCH = getDelayTouch();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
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
        // Unlike the plain base activity, a down is not limited to one pointer; the first
        // pointer's id is taken.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                !isTouchQuick()) {
            mCurrentPointerId = ev.getPointerId(0);
        }

        // Every event during the delay is consumed, not just a new down; with 400 ms, everything
        // in the 400 ms after a release is ignored.
        if (isTouchQuick()) return true;

        if (mCurrentPointerId == -1) return true;


        // A missing tracked pointer gives index -1 and is consumed, as is an event about any other
        // finger.
        int currentPointerIndex = ev.findPointerIndex(mCurrentPointerId);
        if (ev.getActionIndex() != currentPointerIndex) {
            return true;
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Time-only filter with no pointer tracking: once the delay has passed, events from any finger
     * pass, and each up or cancel starts the delay again.
     */
    protected boolean buildDispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                !isTouchQuick()) {
        }

        if (isTouchQuick()) return true;

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This method prevent simultaneous click
     *
     * @return true if time between two click less then DELAY_TOUCH
     */
    protected boolean isTouchQuick() {
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

    /**
     * Receives the saved state so the presenter can be built from it; it is null on a fresh start.
     */
    protected abstract T createPresenter(Bundle savedInstance);

    protected int getDelayTouch() {
        return BaseActivity.TOUCH_DELAY_FAST;
    }

    /**
     * Empty subscriber that lets EventBus register subclasses with no handlers of their own.
     */
    @Subscribe
    public void onStabEvent(MessageStub stub) {

    }

}
