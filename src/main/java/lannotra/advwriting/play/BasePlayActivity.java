/*
 * Adds presenter lifecycle forwarding, EventBus registration and touch filtering to the therapy
 * library's play activity. onCreateBase creates the presenter and reads the touch delay, and the
 * lifecycle overrides then pass onResume, onPause and onDestroy to that presenter when it exists.
 * dispatchTouchEvent lets one pointer at a time through, drops touches that isTouchQuick rejects,
 * and records the release time. buildDispatchTouchEvent applies only the timing filter and the
 * release recording, without pointer tracking.
 */
package lannotra.advwriting.play;

import android.os.Bundle;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BasePlayActivity extends lannotra.therapylib.base.BasePlayActivity {
    /**
     * Id of the pointer being passed through, or -1 when none is tracked. It is set on an accepted
     * ACTION_DOWN and cleared on release.
     */
    private int mCurrentPointerId = -1;

    protected long mPrevReleaseTime = 0;
    protected BasePresenter mPresenter;
    private int DELAY_TOUCH;

    @Override
    protected boolean isRecordsIncluded() {
        return PrefUtil.isAttachRecord();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Subscribe
    public void onStabEvent(MessageStub stub){
    }

    protected void onCreateBase(Bundle savedInstanceState) {
        mPresenter = createPresenter(savedInstanceState);
        // mPresenter stays null until onCreateBase runs, so each lifecycle forward checks for it.
        if(mPresenter != null){
            mPresenter.onCreate(savedInstanceState);
        }
        DELAY_TOUCH = getDelayTouch();
    }

    /**
     * create presenter instance
     */
    protected abstract BasePresenter createPresenter(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter != null){
            mPresenter.onResume();
        }
        // onCreate has already registered, and EventBus rejects a second registration with an
        // exception, so this guard registers only when needed.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mPresenter != null){
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // do not take the pointer id if was quick clicked
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                !isTouchQuick(ev)) {
            mCurrentPointerId = ev.getPointerId(0);
        }
        // swallow touches that come too quickly
        if (isTouchQuick(ev)) {
            return true;
        }
        // Make sure this can take the event
        if (mCurrentPointerId == -1) {
            return true;
        }

        // Find the current tracking event and make sure we don't cancel others
        int pointerIndex = ev.findPointerIndex(mCurrentPointerId);
        // Events for other fingers are consumed so that a second touch cannot disturb the tracked
        // one.
        if (ev.getActionIndex() != pointerIndex) {
            return true;
        }

        // Check the end state and reset
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            // After this reset, the next gesture must begin with a new accepted ACTION_DOWN.
            mPrevReleaseTime = System.currentTimeMillis();
            mCurrentPointerId = -1;
        }

        return super.dispatchTouchEvent(ev);
    }

    protected boolean buildDispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            isTouchQuick(ev);
        }

        // swallow touches that come too quickly
        if (isTouchQuick(ev)) {
            return true;
        }

        // Check the end state and reset
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_POINTER_UP) {
            mPrevReleaseTime = System.currentTimeMillis();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses override this to change the delay. onCreateBase reads it once into DELAY_TOUCH.
     */
    protected int getDelayTouch(){
        return 400;
    }
}
