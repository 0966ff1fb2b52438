/*
 * Base application that publishes itself as a static singleton and runs shared start-up: logging,
 * a forced light theme, subclass hooks and TestFairy session control. The instance is stored in
 * attachBaseContext, which runs before onCreate, so getInstance returns it from that point on.
 */
package lannotra.therapylib;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.testfairy.TestFairy;

import lannotra.therapylib.util.PrefUtils;

import timber.log.Timber;

public abstract class TherapyApplication extends MultiDexApplication {

    private static TherapyApplication sInstance;

    /**
     * Evaluated at construction; a null APP_FLAVOR throws NullPointerException here.
     */
    protected boolean mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first so that the Timber calls below, and any in the subclass hooks, are
        // recorded.
        initTimber();
        Timber.d("App attachBaseContext");
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);

        initObbVersion();
        initImageLoader();
        checkTestFairyLaunch();
        Timber.d("App create");
    }

    protected void initTimber() {
        if (GlobalConfig.isLogEnabled()) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static TherapyApplication getInstance() {
        return sInstance;
    }

    /**
     * Starts a session when either flag is on and stops it otherwise, so calling it again after
     * the debug preference changes switches the session to match.
     */
    public void checkTestFairyLaunch() {
        if (GlobalConfig.isLogEnabled() || PrefUtils.isDebugModeEnabled()) {
            TestFairy.begin(this, getString(R.string.testfairy_app_token));
        } else {
            TestFairy.stop();
        }
    }

    protected abstract void initObbVersion();

    public abstract void initImageLoader();

}
