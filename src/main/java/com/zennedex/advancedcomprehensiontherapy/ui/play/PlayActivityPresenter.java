/*
 * Extends the shared base presenter with this screen's loading overlay views and a Handler for
 * delayed work. While recordings are zipped, a progress overlay appears only if zipping is still
 * running after a second. Zip completion goes back to PlayActivity.sendReport, and a granted
 * permission request 42 starts recording.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zennedex.advancedcomprehensiontherapy.R;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.util.message.MessageStartRecord;
import lannotra.therapylib.util.message.MessageZipRecordings;

/**
 * Presenter for {@link PlayActivity} class
 */

public class PlayActivityPresenter extends BasePlayActivityPresenter {

    private PlayActivity activity;
    private String mActivityType;
    private Handler mHandler;

    /**
     * Looks the loading views up in the activity, so the activity's content view must already be
     * set.
     */
    public PlayActivityPresenter(PlayActivity activity, String activityType, Bundle savedInstanceState) {
        super(savedInstanceState);
        this.activity = activity;
        this.mProgressOverlay = this.activity.findViewById(R.id.loading_screen);
        this.mProgressContent = this.activity.findViewById(R.id.progress_content);
        this.mActivityType = activityType;
        mHandler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void zipRecordings() {
        // The overlay is shown only if zipping has not finished after 1000 ms, so a quick zip
        // never flashes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRecordingsReady) {
                    mProgressOverlay.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        EventBus.getDefault().post(new MessageZipRecordings());
    }

    @Override
    protected void onZipComplete() {
        activity.sendReport();
    }

    @Override
    public void onPause() {
        // Drops any pending overlay or record-start runnable so it cannot fire while paused.
        mHandler.removeCallbacksAndMessages(null);
        super.onFragmentPause();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 42 matches the activity's REQUEST_CODE_MY_PICK. Only the first result is checked, and
        // recording starts after a 50 ms delay.
        if (requestCode == 42 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageStartRecord());
                }
            }, 50);
        }
    }
}
