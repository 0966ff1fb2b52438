/*
 * Base for play screens that show a soft keyboard, coordinating through the default EventBus. It
 * tracks keyboard state from MessageKeyboard events and clears focus and restores fullscreen on
 * MessageHideKeyboard. A back press becomes a MessageShowFoil event, and a granted permission for
 * request code 42 becomes a MessageStartRecord event. Registration happens in onResume; onDestroy
 * cancels pending handler work and unregisters.
 */
package com.zennedex.advancednaming.ui.base;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.util.message.MessageStartRecord;

public abstract class BaseKeyboardActivity extends NamingBasePlayActivity {

    /**
     * Delay in milliseconds before the hide runnable resets state and restores fullscreen.
     */
    private static final long DURATION_KEYBOARD = 40;
    protected Handler mHandler = new Handler();

    protected boolean isKeyboardOpened;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the check avoids a second register,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending runnable, so the delayed hide or permission callbacks
        // do not run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press does not finish the activity here; it only posts
        // MessageShowFoil(false, 0).
        MessageShowFoil messageShowFoil = new MessageShowFoil(false,0);
        EventBus.getDefault().post(messageShowFoil);
    }

    protected void onKeyboardHide() {
        // Posted on the default bus, so this activity's own onKeyboardHide(MessageHideKeyboard)
        // subscriber receives it while registered.
        MessageHideKeyboard messageHideKeyboard = new MessageHideKeyboard(true);
        EventBus.getDefault().post(messageHideKeyboard);
    }

    @Subscribe
    public void onKeyboardEvent(MessageKeyboard message) {
        isKeyboardOpened = message.isOpened();
    }

    @Subscribe
    public void onKeyboardHide(MessageHideKeyboard message) {
        // Focus is cleared at once and cleared again after the delay, in case focus returned in
        // between.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }

        // After 40 ms the runnable marks the keyboard closed, clears focus and calls
        // restoreFullscreen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isKeyboardOpened = false;
                View view = getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                restoreFullscreen();
            }
        }, DURATION_KEYBOARD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 42 is handled; results for other codes are ignored.
            case 42: {
                // An empty result array does nothing.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        // When granted, onPermissionGranted runs 50 ms later on the handler, not
                        // inside this callback.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onPermissionGranted();
                            }
                        }, 50);

                    } else if (result == PackageManager.PERMISSION_DENIED) {
                        onPermissionDenied();
                    }

                    break;
                }
                break;
            }
        }
    }

    /**
     * Default reaction to a granted permission: post MessageStartRecord on the default bus.
     */
    protected void onPermissionGranted() {
        EventBus.getDefault().post(new MessageStartRecord());
    }

    /**
     * Empty hook; subclasses override it to react to a denial.
     */
    protected void onPermissionDenied() {
    }

    @Override
    protected int getDelayTouch() {
        // Keeps the 400 ms TOUCH_DELAY_LONG that BaseActivity uses to ignore a new touch too soon
        // after a release.
        return BaseActivity.TOUCH_DELAY_LONG;
    }
}
