/*
 * Runs the same record/stop/play button state machine as ToolbarComparePresenter, using the named
 * STATE constants, and also drives a countdown timer text view. A TimerController, registered on
 * the default EventBus, is created with a starting time chosen by mode. Its state is restored in
 * onCreate and saved in onSaveInstanceState, and it is stopped in onSaveState. Timer ticks arrive
 * as MessageTimerEvent and are formatted onto the timer view. Category changes set the button
 * state from whether a .mp4 recording exists.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecording;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageCompleteRecordingPlay;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageTimerEvent;
import com.zennedex.advancednaming.util.PathUtil;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.TextUtil;
import com.zennedex.advancednaming.util.TimerController;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

public class ToolbarGeneratePresenter extends BasePresenter {

    private static final int SECOND = 1000;

    /**
     * Values for mRecordState; the methods below compare against the raw numbers.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOPPED = 3;


    private final ImageView mBtnRecord;
    private final ImageView mBtnDeleteRecord;
    /**
     * Compared with ActivityPlayGenerate.MODE_PLAY to pick the timer start value.
     */
    private int mMode;
    private TextView mTimerView;
    private int mRecordState;
    /**
     * Debounce flag, cleared by mAction one SECOND after each accepted click.
     */
    private boolean isRecordAccessible = true;
    private Handler mHandler;
    private TimerController mTimerController;

    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            isRecordAccessible = true;
        }
    };


    public ToolbarGeneratePresenter(TextView timer, ImageView btnRecord, ImageView btnDeleteRecord, int mode) {
        mBtnRecord = btnRecord;
        mBtnDeleteRecord = btnDeleteRecord;
        mMode = mode;
        mTimerView = timer;
        mTimerController = new TimerController(getTimerValue());
        mHandler = new Handler();
        EventBus.getDefault().register(mTimerController);
    }

    /**
     * Uses the stored countdown preference in play mode, otherwise 60 * 1000 = 60000 ms. It reads
     * mTimerView's context, so the view must be assigned before this call, as the constructor
     * does.
     */
    private int getTimerValue() {
        return mMode == ActivityPlayGenerate.MODE_PLAY ? PrefUtil.getCountDownTime(mTimerView.getContext()) : 60 * SECOND;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mTimerController.onCreate(state);
    }


    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        mTimerController.onSaveState(state);
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // Clears the pending re-enable and reopens clicks, then halts the timer.
        mHandler.removeCallbacksAndMessages(null);
        isRecordAccessible = true;
        mTimerController.stopTimer();
    }

    @Subscribe
    public void onRecordClick(MessageRecordClick msg) {
        if (!isRecordAccessible) return;

        // Unlike ToolbarComparePresenter, a click while playing (2) keeps playing, but it is still
        // debounced and rebound.
        if (mRecordState == 0) {
            mRecordState = 1;
        } else if (mRecordState == 3) {
            mRecordState = 2;
        } else if (mRecordState == 2) {
            //do nothing
        } else {
            mRecordState = 3;
        }

        mHandler.postDelayed(mAction, SECOND);
        isRecordAccessible = false;
        bindPlayState();
    }

    @Subscribe
    public void onCopletePlay(MessageCompleteRecordingPlay msg) {
        mRecordState = 3;
        bindPlayState();
    }

    private void bindPlayState() {
        mBtnRecord.setImageResource(mRecordState == 0 ? R.drawable.ic_btn_record : mRecordState == 1 ? R.drawable.ic_btn_stop_record : R.drawable.ic_btn_play);
        mBtnRecord.setAlpha(mRecordState == 2 ? 0.5f : 1.0f);
        mBtnDeleteRecord.setVisibility(mRecordState == 0 || mRecordState == 1 ? View.INVISIBLE : View.VISIBLE);
        EventBus.getDefault().post(new MessageBindRecording(mRecordState));
    }

    @Subscribe
    public void onDialog(final MessageDialog msg) {
        // Any non-empty state becomes stopped; empty stays empty.
        mRecordState = mRecordState == 0 ? 0 : 3;
        bindPlayState();
    }

    @Subscribe
    public void onRecordingsBind(final MessageBindRecordingsName msg) {
        // Always rebinds, even when the state stays empty.
        boolean exists = new File(PathUtil.getRecordingsFolder(AdvancedNamingApplication.getsInstance()).getAbsolutePath() + "/" + msg.getCategory() + ".mp4").exists();
        mRecordState = exists ? 3 : 0;
        bindPlayState();
    }

    @Subscribe
    public void onDeleteClick(MessageDeleteRecord msg) {
        mRecordState = 0;
        bindPlayState();
    }

    @Subscribe
    public void onTimerEvent(MessageTimerEvent msg) {
        // Formats on the posting thread, then applies the text through View.post on the view's
        // thread.
        final String text = TextUtil.getParsedTime(msg.getMilliseconds());
        if (mTimerView != null) {
            mTimerView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy may null the view before the posted runnable
                    // runs.
                    if (mTimerView != null) {
                        mTimerView.setText(text);
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters this presenter and then the timer controller before the controller is
        // destroyed and dropped.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mTimerController);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mAction = null;
        mTimerController.destroy();
        mTimerView = null;
        mTimerController = null;
    }

    public void onReset() {
        // Reports the controller's current milliseconds with the reset message.
        EventBus.getDefault().post(new MessageResetClick(true, mTimerController.getMiliseconds()));
    }

    public boolean isTimerRunning() {
        return mTimerController.isRunning();
    }
}
