/*
 * Shows the splash layout and has SplashHelper check when the splash may go away. The helper's
 * removal query is answered by the presenter's count of finished startup tasks.
 */
package lannotra.advreading.ui.splash;

import android.os.Bundle;

import lannotra.advreading.R;
import lannotra.advreading.ui.base.BaseActivity;
import lannotra.therapylib.base.SplashHelper;

import timber.log.Timber;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashHelper.RemoveSplashListener {

    SplashHelper helper = new SplashHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The helper is started only after the layout is set. This activity is passed in as the
        // RemoveSplashListener whose shouldSplashRemove is polled.
        helper.checkSplashRun(this);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public boolean shouldSplashRemove() {
        return mPresenter.shouldSplashRemove();
    }
}
