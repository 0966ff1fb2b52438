/*
 * Splash screen that sets its layout and passes itself, as a SplashHelper.RemoveSplashListener, to
 * checkSplashRun. Its shouldSplashRemove answer comes from the SplashPresenter built in
 * createPresenter, which reports true once both of its tasks are done. It also handles the
 * permission dialog's buttons: it can request storage write permission, or open the app settings
 * and then finish.
 */
package lannotra.advwriting.splash;

import android.Manifest;
import android.os.Bundle;

import lannotra.advwriting.R;
import lannotra.advwriting.base.BaseActivity;
import lannotra.therapylib.base.SplashHelper;
import lannotra.therapylib.ui.dialog.PermissionDialog;
import lannotra.therapylib.util.PermissionsUtils;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements PermissionDialog.DialogButtonClick,
        SplashHelper.RemoveSplashListener {


    SplashHelper helper = new SplashHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        helper.checkSplashRun(this);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }


    @Override
    public void onTakeToSettings() {
        PermissionsUtils.goToSettings(this);
        finish();
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onPermissionRequest() {
        PermissionsUtils.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionsUtils.MY_PERMISSIONS_REQUEST_STORAGE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Timber.d("onDestroy: ");
        super.onDestroy();
    }

    @Override
    public boolean shouldSplashRemove() {
        // The cast matches the SplashPresenter type returned by createPresenter. The result is
        // true only after both presenter tasks have completed.
        return  ((SplashPresenter) mPresenter).shouldSplashRemove();
    }
}
