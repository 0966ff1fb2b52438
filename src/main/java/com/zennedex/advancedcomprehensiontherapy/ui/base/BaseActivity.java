/*
 * Base activity that builds a presenter, forwards the lifecycle to it, keeps the activity
 * registered with EventBus while it is in front, and filters touch input. After a finger is
 * lifted, all touches are ignored for getDelayTouch() milliseconds. While a gesture is running,
 * only events for the pointer that started it reach the views. Subclasses must call onCreateBase
 * with their layout, since that is where the presenter is made and the delay is read.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BaseActivity extends BaseImmersiveActivity {

    protected BasePresenter mPresenter;

    /**
     * Id of the pointer that started the current gesture, or -1 when none is held.
     */
    private int mCurrentPointerId = -1;
    /**
     * Stays 0 until onCreateBase runs, so touches are not throttled before then.
     */
    private int DELAY_TOUCH;
    private long mPrevReleaseTime = 0;

    protected abstract BasePresenter createPresenter();


    protected int getDelayTouch() {
        return 400;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        EventBus.getDefault().register(this);
    }

    protected void onCreateBase(int layoutResID, Bundle savedInstance) {
        setContentView(layoutResID);

        mPresenter = createPresenter();

        if (mPresenter != null) {
            mPresenter.onCreate(savedInstance);
        }

        // Read after the presenter is created, from an override a subclass may supply.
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

        // onPause unregisters, so this registers again on return; the check avoids registering
        // twice after onCreate, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mPresenter != null) {
            mPresenter.onPause();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    @Subscribe
    public void onStabEvent(MessageStub messageStub) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // A new gesture takes the first pointer only when the delay has passed; within the delay
        // no pointer is held and the gesture is dropped.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isTouchQuick()) {
                mCurrentPointerId = ev.getPointerId(0);
            }
        }

        // Returning true consumes the event, so nothing below the activity sees it; with a 400 ms
        // delay and a release at 1000, a touch at 1300 is swallowed because 300 is less than 400.
        if (isTouchQuick()) {
            return true;
        }

        if (mCurrentPointerId == -1) {
            return true;
        }

        int inds = ev.findPointerIndex(mCurrentPointerId);

        // Events for any other finger are consumed so a second finger cannot act during a gesture.
        if (ev.getActionIndex() != inds) {
            return true;
        }

        int action = ev.getAction();
        // The release time starts the next delay window, and clearing the pointer makes later
        // events ignored until a fresh down.
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_POINTER_UP)) {
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }

        return super.dispatchTouchEvent(ev);
    }

    protected boolean baseDispatchEvent(MotionEvent ev){
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Applies only the time delay, with no check on which pointer sent the event.
     */
    protected boolean buildDispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchQuick();
        }

        if (isTouchQuick()) {
            return true;
        }

        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_POINTER_UP)) {
            mPrevReleaseTime = System.currentTimeMillis();
        }
        //just dispatching event for this activity to receive
        return super.dispatchTouchEvent(ev);
    }


    private boolean isTouchQuick() {
        return ((System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH);
    }


}
