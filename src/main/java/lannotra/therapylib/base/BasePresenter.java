/*
 * Presenter base that ties an EventBus registration and a Handler on the calling thread's Looper
 * to lifecycle calls from its host. onCreate and onResume register, with a guard because EventBus
 * rejects double registration, and create a fresh Handler. onPause unregisters and discards the
 * Handler, while onFragmentPause only drops pending callbacks.
 */
package lannotra.therapylib.base;

import android.os.Bundle;
import android.os.Handler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.GlobalConfig;

public abstract class BasePresenter {

    protected Handler mHandler;

    public void onCreate(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHandler = new Handler();
    }

    protected boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

    public void onResume() {
        // Recreated here because onPause sets mHandler to null.
        mHandler = new Handler();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract void onDestroy();

    public void onFragmentPause() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Between onPause and the next onResume, mHandler is null and this call throws
     * NullPointerException.
     */
    public void postDelayed(Runnable runnable, int delayInMillis) {
        mHandler.postDelayed(runnable, delayInMillis);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onSaveState() {
    }

    /**
     * Empty subscriber so that EventBus accepts registration of subclasses that have no handlers
     * of their own.
     */
    @Subscribe
    public void onStabEvent(MessageStub messageStub) {

    }
}
