/*
 * Counts three completions before it leaves the splash: the import reported by SplashViewModel,
 * the background expansion-file task, and a fixed delay. onCreate starts all three, each calls
 * onTaskComplete, and reaching three opens MainActivity and finishes the splash activity. The same
 * counter answers shouldSplashRemove, and onDestroy drops any pending delay.
 */
package com.zennedex.advancednaming.ui.splash;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennedex.advancednaming.ui.main.MainActivity;

import java.io.File;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class SplashPresenter extends BasePresenter {


    private static final Integer    RESULT_OK =  0;
    /**
     * Must equal the number of onTaskComplete sources started in onCreate: import, expansion task
     * and delay.
     */
    private static final int        NUMBER_TASKS = 3;
    private static final long DELAY = 3000;

    private int mCountFinishedTask = 0;
    private Handler    mHandler;
    private AppCompatActivity mActivity;

    public SplashPresenter( AppCompatActivity activity ) {
        this.mActivity = activity;
    }

    public void onTaskComplete() {
        // The observer, the handler and onPostExecute all run on the main thread, so the count
        // needs no lock.
        mCountFinishedTask++;
        Timber.d( "SPLASH: onTaskComplete: count task = " + mCountFinishedTask );
        if ( mCountFinishedTask >= NUMBER_TASKS ) {
            startMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mHandler = new Handler();

        SplashViewModel viewModel =
                new ViewModelProvider(mActivity).get(SplashViewModel.class);

        viewModel.getImportCompleted().observe(mActivity, ready -> {
            if(ready) {
                onTaskComplete();
            }
        });

        // The view model outlives recreation and starts the import only once. A recreated activity
        // re-observes the existing state instead; a splash restored in a new process imports again.
        viewModel.start(mActivity.getApplicationContext());

        new CheckExpansionFIleTask().execute();

        // The minimum splash time counts as one of the finished tasks.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                onTaskComplete();
            }
        }, DELAY);
    }

    @Override
    public void onPause() {
        // nothing
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so the delayed completion cannot fire after
        // destruction.
        mHandler.removeCallbacksAndMessages( null );
        mHandler = null;
    }

    public void startMainActivity() {
        // Runs again here on the main thread, so the provider is set up even when the background
        // task skipped it.
        MediaProvider.init( mActivity );
        Intent main = new Intent( mActivity, MainActivity.class);
        mActivity.startActivity(main);
        mActivity.finish();
    }

    public boolean shouldSplashRemove() {
        return mCountFinishedTask >= NUMBER_TASKS;
    }

    /**
     * Deletes the expansion APK file if it exists and initializes the media provider.
     */
    private class CheckExpansionFIleTask
            extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... params) {

            // The file work is skipped, but the task still reports RESULT_OK and counts as
            // finished.
            if ( isLite ) {
                return RESULT_OK;
            }

            Integer result = RESULT_OK;

            File expansionFile = new File( MediaProvider.getExpansionAPKFileName(mActivity,
                    true, MediaProvider.CURRENT_VERSION));

            if ( expansionFile.exists() ) {
                expansionFile.delete();
            }
            MediaProvider.init(mActivity);

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // RESULT_OK is an Integer, so equals compares values; doInBackground only returns
            // RESULT_OK, so this always counts.
            if ( result.equals( RESULT_OK ) ) {
                SplashPresenter.this.onTaskComplete();
            }
        }
    }
}
