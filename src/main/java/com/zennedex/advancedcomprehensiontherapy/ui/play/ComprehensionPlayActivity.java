/*
 * Base play screen that forwards lifecycle calls to a presenter built by subclasses and filters
 * touches before they reach the normal dispatch. onCreateBase creates the presenter and reads the
 * touch delay; presenter calls are skipped while it is null. dispatchTouchEvent follows one
 * pointer from its ACTION_DOWN and drops events from other pointers. After each release it ignores
 * all input for the delay window, which it shares with isTouchQuick through mPrevReleaseTime.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import android.os.Bundle;
import android.view.MotionEvent;

import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePlayActivity;
import lannotra.therapylib.base.MessageStub;

public abstract class ComprehensionPlayActivity extends BasePlayActivity {

    /**
     * Stays 0 until onCreateBase runs, so no touch counts as quick before then.
     */
    private int DELAY_TOUCH;
    protected PlayActivityPresenter mPresenter;

    /**
     * -1 means no pointer is tracked, and events are swallowed until the next accepted
     * ACTION_DOWN.
     */
    private int mCurrentPointerId = -1;
    private long mPrevReleaseTime = 0;

    @Override
    protected boolean isRecordsIncluded() {
        return PrefUtils.isAttachRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    protected void onCreateBase(Bundle savedInstanceState) {
        mPresenter = createPresenter(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState);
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
        if (mPresenter != null) mPresenter.onResume();
        // Registers again if the activity was unregistered elsewhere; the check avoids the
        // EventBus error on double registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    //------------------------------------------------------------------------------
    //
    //      - Touch
    //
    //------------------------------------------------------------------------------
    protected abstract PlayActivityPresenter createPresenter(Bundle savedInstanceState);

    protected int getDelayTouch() {
        return 400;
    }

    /**
     * Gives the class a subscriber method so EventBus registration succeeds; the message is
     * ignored.
     */
    @Subscribe
    public void onStabEvent(MessageStub message) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A down inside the delay window is not captured, so the checks below then drop the whole
        // gesture.
        if (action == MotionEvent.ACTION_DOWN && !isTouchQuick()) {
            mCurrentPointerId = ev.getPointerId(0);
        }

        if (isTouchQuick()) {
            return true;
        }

        if (mCurrentPointerId == -1) {
            return true;
        }

        int idx = ev.findPointerIndex(mCurrentPointerId);
        // ignore events that belong to a pointer other than the tracked one
        int maskedAction = ev.getActionIndex();
        if (maskedAction != idx) {
            return true;
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            // With the default 400 ms, a release at 1000 ms blocks a down at 1300 ms but lets one
            // at 1400 ms through.
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies only the delay window, without pointer tracking.
     */
    protected boolean buildDispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN && isTouchQuick()) {

        }

        if (isTouchQuick()) {
            return true;
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
        }

        return super.dispatchTouchEvent(ev);
    }

    protected boolean isTouchQuick() {
        return System.currentTimeMillis() - mPrevReleaseTime < DELAY_TOUCH;
    }
}
