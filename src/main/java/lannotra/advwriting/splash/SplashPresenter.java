/*
 * Moves from the splash to MainActivity once two completions have arrived: the SplashViewModel's
 * import result emitting true, and a 3000 ms delay posted on a Handler. Each completion calls
 * onTaskComplete, which counts it, and reaching NUMBER_TASKS runs startMainActivity. onCreate sets
 * up both completions and onDestroy cancels the delay, so onCreate must come first.
 */
package lannotra.advwriting.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import lannotra.advwriting.main.MainActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class SplashPresenter extends BasePresenter {

    private static final String TAG_PERMISSION = "TAG_PERMISSION";
    private static final long DELAY = 3000;
    private static final int NUMBER_TASKS = 2;
    private int mCountFinishedTask = 0;

    private AppCompatActivity mActivity;
    private Handler mHandler;

    public SplashPresenter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void onTaskComplete() {
        mCountFinishedTask++;
        Timber.d("SPLASH: onTaskComplete: count task = " + mCountFinishedTask);
        // The two tasks may finish in either order. An import at 1 s and the delay at 3 s start
        // MainActivity at 3 s, while an import at 5 s starts it at 5 s.
        if (mCountFinishedTask >= NUMBER_TASKS) {
            startMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        mHandler = new Handler();

        SplashViewModel splashViewModel = new ViewModelProvider(mActivity).get(SplashViewModel.class);

        splashViewModel.getImportComplete().observe(mActivity, firstRun -> {
            // A false value does not count as a completed task.
            if (firstRun) {
                onTaskComplete();
            }
        });

        // The ViewModel starts the import once. After recreation its existing import result is
        // observed instead, and a splash restored in a new process imports again.
        splashViewModel.importDatabase(mActivity.getApplicationContext());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskComplete();
            }
        }, DELAY);

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Dropping the pending delay stops onTaskComplete from starting MainActivity after the
        // presenter is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void startMainActivity() {
        MediaProvider.init(mActivity);
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    public boolean shouldSplashRemove() {
        return mCountFinishedTask >= NUMBER_TASKS;
    }

}
