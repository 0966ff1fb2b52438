/*
 * Leaves the splash only after three separate signals arrive: the view model reports its import
 * complete, a background task finishes the expansion-file check, and a fixed timer fires. Each
 * signal calls onTaskComplete, which adds one to a shared counter. The third call starts
 * MainActivity and finishes the splash. The LiveData observer, onPostExecute and the Handler timer
 * all run on the main thread, so the counter is not touched concurrently. shouldSplashRemove reads
 * the same counter, and onDestroy drops the pending timer.
 */
package lannotra.advreading.ui.splash;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import lannotra.advreading.ui.main.MainActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class SplashPresenter extends BasePresenter {
    /**
     * Must equal the number of onTaskComplete sources started in onCreate: import, expansion check
     * and timer.
     */
    private static final int NUMBER_TASKS = 3;
    /**
     * Milliseconds. Because the timer is one of the required tasks, the splash stays at least
     * about 3000 ms even if the other two finish at once.
     */
    private static final long DELAY = 3000;
    /**
     * Boxed so onPostExecute can compare it with equals against the task's Integer result.
     */
    private static final Integer RESULT_OK = 0;

    private int mCountFinishedTask = 0;

    private Handler mHandler;
    private AppCompatActivity mActivity;

    public SplashPresenter(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void onTaskComplete() {
        ++mCountFinishedTask;
        Timber.d("SPLASH: onTaskComplete: count task = " + mCountFinishedTask);
        // Example: calls one and two only log. The third call makes the count 3, which reaches
        // NUMBER_TASKS and starts MainActivity.
        if (mCountFinishedTask >= NUMBER_TASKS)
            startMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A Handler built without a Looper binds to the calling thread's looper, so the delayed
        // runnable runs on the thread that called onCreate.
        mHandler = new Handler();

        SplashViewModel viewModel = new ViewModelProvider(mActivity).get(SplashViewModel.class);
        viewModel.getImportComplete().observe(mActivity, b -> {
            if (b) {
                onTaskComplete();
            }
        });
        // The view model starts the import once. After recreation the same view model is
        // returned and its LiveData delivers the last value again to the new observer; a splash
        // restored in a new process imports again.
        viewModel.start(mActivity.getApplicationContext());

        new CheckExpansionFIleTask().execute();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskComplete();
            }
        }, DELAY);

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Removing every callback cancels the timer if it has not fired yet, so onTaskComplete
        // cannot run after destroy. mHandler is null afterwards, so this must follow onCreate.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void startMainActivity() {
        // MediaProvider is initialised again with the activity before MainActivity is launched.
        MediaProvider.init(mActivity);
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    private class CheckExpansionFIleTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // When isLite is set, no file work is done and success is reported at once.
            if (isLite)
                return RESULT_OK;

            Integer error = RESULT_OK;

            // Any existing expansion file named for CURRENT_VERSION is deleted before
            // MediaProvider is initialised. The result of delete is not checked.
            File file = new File(MediaProvider.getExpansionAPKFileName(mActivity, true, MediaProvider.CURRENT_VERSION));
            if (file.exists())
                file.delete();
            MediaProvider.init(mActivity);
            return error;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Only a RESULT_OK result counts as a finished task. doInBackground as written never
            // returns anything else.
            if (result.equals(RESULT_OK))
                onTaskComplete();
        }
    }

    public boolean shouldSplashRemove() {
        return mCountFinishedTask >= NUMBER_TASKS;
    }
}
