/*
 * Shows the splash layout and hands the activity to a SplashHelper, which asks it through
 * shouldSplashRemove whether the splash may go. That answer comes from the SplashPresenter made in
 * createPresenter.
 */
package com.zennedex.advancednaming.ui.splash;

import android.os.Bundle;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.base.BaseActivity;

import lannotra.therapylib.base.SplashHelper;

import timber.log.Timber;

public class SplashActivity
        extends
            BaseActivity
        implements
            SplashHelper.RemoveSplashListener {

    SplashHelper helper = new SplashHelper();

    @Override
    protected void onCreate(Bundle  savedInstanceState) {
        Timber.d("onCreate: ");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        this.helper.checkSplashRun( this );
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter( this );
    }

    @Override
    protected void onDestroy() {
        Timber.d("onDestroy: ");
        super.onDestroy();
    }

    @Override
    public boolean shouldSplashRemove() {
        // The cast relies on the presenter being the SplashPresenter from createPresenter; this
        // turns true once its three tasks have finished.
        return ((SplashPresenter)mPresenter).shouldSplashRemove();
    }
}
