/*
 * Drives a record/stop/play toggle button and a delete button from a four-value state: 0 empty, 1
 * recording, 2 playing, 3 stopped, the same numbering as ToolbarGeneratePresenter's constants. Bus
 * messages such as record clicks, dialogs, finished playback, deletes and category changes move
 * the state, and bindPlayState redraws both buttons and posts the new state as a
 * MessageBindRecording. onRecord handles that message type and turns each state into a
 * RecordController call: delete the file, start, stop and play, or just stop. The RecordController
 * is registered on the default EventBus for the presenter's whole life.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecording;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageCompleteRecordingPlay;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayFile;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;
import com.zennedex.advancednaming.ui.play.message.MessageStopPlaying;
import com.zennedex.advancednaming.util.PathUtil;
import com.zennedex.advancednaming.util.RecordController;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;

public class ToolbarComparePresenter extends BasePresenter {

    private ImageView mBtnRecord;
    private ImageView mBtnDeleteRecord;
    /**
     * Recording state, 0 to 3 as described above; it starts empty.
     */
    private int mRecordState = 0;
    /**
     * Debounce flag; false for one second after each accepted record click.
     */
    private boolean isRecordAccessible = true;
    private Handler mHandler;
    private RecordController mRecordController;

    /**
     * Re-enables record clicks; posted with a one-second delay by onRecordClick.
     */
    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            isRecordAccessible = true;
        }
    };


    public ToolbarComparePresenter(ImageView btnRecord, ImageView btnDeleteRecord) {
        mBtnRecord = btnRecord;
        mBtnDeleteRecord = btnDeleteRecord;
        mRecordController = new RecordController();
        mHandler = new Handler();
        EventBus.getDefault().register(mRecordController);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in the constructor before the controller is torn down.
        EventBus.getDefault().unregister(mRecordController);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mAction = null;
        mRecordController.onDestroy();

        mBtnDeleteRecord = null;
        mBtnRecord = null;

    }


    @Override
    public void onSaveState() {
        super.onSaveState();
        // Drops any pending re-enable and opens the button at once, so a click blocked just before
        // saving does not stay blocked.
        mHandler.removeCallbacksAndMessages(null);
        isRecordAccessible = true;
    }

    /**
     * Icon is record for 0, stop-record for 1 and play for 2 and 3; the button is half transparent
     * only while playing, and delete shows only once a take exists (2 or 3).
     */
    private void bindPlayState() {
        mBtnRecord.setImageResource(mRecordState == 0 ? R.drawable.ic_btn_record : mRecordState == 1 ? R.drawable.ic_btn_stop_record : R.drawable.ic_btn_play);
        mBtnRecord.setAlpha(mRecordState == 2 ? 0.5f : 1.0f);

        mBtnDeleteRecord.setVisibility(mRecordState == 0 || mRecordState == 1 ? View.INVISIBLE : View.VISIBLE);

        EventBus.getDefault().post(new MessageBindRecording(mRecordState));
    }

    @Subscribe
    public void onDialog(MessageDialog msg) {
        // A dialog stops any recording or playback, leaving an empty state as it is.
        mRecordState = mRecordState == 0 ? 0 : 3;
        bindPlayState();
    }

    /**
     * Transitions are 0 to 1, 3 to 2, and both 1 and 2 to 3, so a click while playing stops
     * playback.
     */
    @Subscribe
    public void onRecordClick(MessageRecordClick msg) {
        if (!isRecordAccessible) return;

        if (mRecordState == 0) {
            mRecordState = 1;
        } else if (mRecordState == 3) {
            mRecordState = 2;
        } else {
            mRecordState = 3;
        }
        // Clicks within the next second return early at the guard above.
        mHandler.postDelayed(mAction, 1000);
        isRecordAccessible = false;
        bindPlayState();
    }

    @Subscribe
    public void onCopletePlay(MessageCompleteRecordingPlay msg) {
        mRecordState = 3;
        bindPlayState();
    }

    @Subscribe
    public void onDeleteClick(MessageDeleteRecord msg) {
        mRecordState = 0;
        bindPlayState();
    }

    /**
     * Acts on the state that bindPlayState just posted; the ordering puts the UI change before the
     * recorder call.
     */
    @Subscribe
    public void onRecord(MessageBindRecording msg) {
        if (msg.getmRecordState() == 0) {
            EventBus.getDefault().post(new MessageStopPlaying());
            mRecordController.deleteFile();
        } else if (msg.getmRecordState() == 1) {
            try {
                mRecordController.start();
            } catch (IllegalStateException e) {
                // If the microphone is taken, the toast shows, the recorder is released, any
                // partial file is deleted and the UI falls back to empty.
                Toast.makeText(TherapyApplication.getInstance(), lannotra.therapylib.R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                mRecordState = 0;
                mRecordController.releaseRecorder();
                mRecordController.deleteFile();
                bindPlayState();
                return;
            }
        } else if (msg.getmRecordState() == 2) {
            mRecordController.stop();
            EventBus.getDefault().post(new MessagePlayFile(mRecordController.getFileName()));
        } else {
            mRecordController.stop();
        }
    }

    /**
     * Stops any active take, then points the controller at the recording path named after the
     * category, without the extension used by the existence check.
     */
    @Subscribe
    public void initFileName(MessageBindRecordingsName msg) {
        mRecordController.stop();
        mRecordController.initFileName(PathUtil.getRecordingsFolder(AdvancedNamingApplication.getsInstance()) + "/" + msg.getCategory());
        boolean exists = new File(PathUtil.getRecordingsFolder(AdvancedNamingApplication.getsInstance()).getAbsolutePath() + "/" + msg.getCategory() + ".mp4").exists();

        // Rebinds unless the state is already empty and no file exists. Example: state 3 with the
        // file missing gives state 0, and the posted 0 makes onRecord stop playback and delete.
        if (!(mRecordState == 0 && !exists)) {
            mRecordState = exists ? 3 : 0;
            bindPlayState();
        }
    }


}
