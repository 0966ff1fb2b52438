/*
 * Splash screen: the base class inflates the splash layout, and SplashHelper gets this activity as
 * its RemoveSplashListener. The helper's shouldSplashRemove check is passed on to SplashPresenter.
 * The presenter answers true only once its delay has elapsed and its database import has
 * completed.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.splash;

import android.os.Bundle;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.base.BaseActivity;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.SplashHelper;

public class SplashActivity extends BaseActivity implements SplashHelper.RemoveSplashListener {

    private SplashHelper helper = new SplashHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateBase(R.layout.activity_splash, savedInstanceState);
        helper.checkSplashRun(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public boolean shouldSplashRemove() {
        return ((SplashPresenter)mPresenter).shouldSplashRemove();
    }
}
