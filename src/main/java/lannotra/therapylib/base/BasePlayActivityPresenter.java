/*
 * Presenter base that zips recordings on a background AsyncTask and shows a progress overlay only
 * if the work lasts past one second. startZipTask posts the delayed overlay check and starts the
 * task. On the main thread, the task's completion hides the overlay, marks the recordings ready
 * and calls onZipComplete.
 */
package lannotra.therapylib.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class BasePlayActivityPresenter extends BasePresenter {

    protected static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";

    protected View mProgressOverlay;
    protected View mProgressContent;

    /**
     * Hides BasePresenter.mHandler, so the base onPause and onFragmentPause do not clear it; only
     * destroy removes the pending overlay check.
     */
    protected Handler mHandler = new Handler();

    protected boolean isRecordingsReady;

    public BasePlayActivityPresenter(Bundle savedState) {
    }

    protected abstract void onZipComplete();

    protected abstract void zipRecordings();

    public void showBackground() {
        mProgressOverlay.setVisibility(View.VISIBLE);
        mProgressContent.setVisibility(View.INVISIBLE);
    }

    public void startZipTask() {
        // If zipping takes 400 ms, isRecordingsReady is already true at the 1000 ms mark, and the
        // overlay never appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRecordingsReady) {
                    mProgressOverlay.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
        new LoadingTask().execute();
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public class LoadingTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            isRecordingsReady = false;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            zipRecordings();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mProgressOverlay.setVisibility(View.INVISIBLE);
            isRecordingsReady = true;
            onZipComplete();
        }
    }
}
