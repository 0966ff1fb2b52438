/*
 * Holds the splash until two events have both happened: a one-second timer posted on a Handler,
 * and a true import signal from SplashViewModel's LiveData. Each event sets its own flag and then
 * checks the other one, so whichever arrives second opens MainActivity and finishes the splash.
 * For example, an import done at 400 ms waits for the timer at 1000 ms, while an import done at
 * 1500 ms starts the screen itself. Before that, installs with version code 15 or higher have
 * their mode preferences rewritten. onDestroy drops the pending timer.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public class SplashPresenter extends BasePresenter {
    /**
     * Minimum splash time in milliseconds, passed to postDelayed.
     */
    private final static long DELAY = 1000;
    /**
     * Version code from which onApplicationUpdate rewrites the mode preferences.
     */
    private final static int UPDATE_BUILD_NUMBER = 15;

    private final AppCompatActivity mActivity;
    private Handler mHandler;
    private boolean isDelayPassed;
    private boolean isLoadCompleted;

    private void onImportDatabaseComplete() {
        presetDB();
        isLoadCompleted = true;
        Timber.d("SPLASH: onImportDatabaseComplete: isDelayPassed = " + isDelayPassed );
        if( isDelayPassed ) startMainActivity();
    }


    public SplashPresenter (AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        // The no-argument Handler binds to the calling thread's Looper. From the main thread, the
        // timer and the LiveData observer (delivered on the main thread) share one thread, so the
        // two flags need no locking.
        mHandler = new Handler();

        onApplicationUpdate();
        SplashViewModel model = new ViewModelProvider(mActivity).get(SplashViewModel.class);
        model.getImportCompleted().observe(mActivity, val -> {
            // A false value is ignored; only true counts as a finished load.
            if( val) onImportDatabaseComplete();
        });
        // The ViewModel starts the import once; after recreation it is kept, and the observer
        // above receives its latest value again. A splash restored in a new process imports again.
        model.start(mActivity.getApplicationContext());

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDelayPassed = true;
                Timber.d("SPLASH: run: isLodCompleted = " + isLoadCompleted);
                if(isLoadCompleted) startMainActivity();
            }
        }, DELAY);
    }

    /**
     * Reads the installed version code; if it is lower than UPDATE_BUILD_NUMBER nothing is done,
     * otherwise the stored mode preferences are updated.
     */
    private void onApplicationUpdate() {
        PackageInfo pi = null;
        try {
            pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi.versionCode < UPDATE_BUILD_NUMBER) {
            return; // do nothing
        }
        updatePreferences();
    }

    /**
     * Re-saves the identify and follow mode values when they are greater than 2.
     */
    private void updatePreferences() {
        int identifyFlagNum = PrefUtils.getIdentifyModeValue(mActivity);
        if (identifyFlagNum > 2) {
            PrefUtils.setIdentifyModeValue(mActivity, identifyFlagNum);
        }

        int followFlagNum = PrefUtils.getFollowModeValue(mActivity);
        if (followFlagNum > 2) {
            PrefUtils.setFollowModeValue(mActivity, followFlagNum);
        }
    }

    private void presetDB() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Removing the pending timer keeps run from starting MainActivity after destroy. mHandler
        // is nulled, so onCreate must run again before any reuse.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void startMainActivity() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    public boolean shouldSplashRemove() {
        // Both flags are true only after the second event has arrived and startMainActivity has
        // been called.
        return isDelayPassed && isLoadCompleted;
    }
}
