/*
 * Drives the toolbar's record, delete and overlay-help buttons for one play screen. The
 * constructor finds those buttons, builds a WritingRecordController on the prefix's record file
 * with this presenter as its listener, and wires the clicks. bindRecordings is the central
 * refresh: it stops the controller, points it at the recordings folder plus the subclass's file
 * name, and shows the play or record icon depending on whether that file exists. Resume,
 * controller callbacks, stop and home all lead into it. A Handler delays category-name updates and
 * is cleared on pause and destroy.
 */
package lannotra.advwriting.play.toolbar;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.play.message.MessageBindProgress;
import lannotra.advwriting.play.message.MessageDialog;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.advwriting.util.PathUtil;
import lannotra.advwriting.util.WritingRecordController;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.ManufacturerUtil;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.PrefUtils;
import lannotra.therapylib.util.RecordController;
import lannotra.therapylib.util.message.MessageStartRecord;
import lannotra.therapylib.util.message.MessageZipRecordings;

 public abstract class BaseToolbarPresenter extends BasePresenter implements RecordController.RecordEventsListener {

    ImageView mRecord;

    ImageView mDeleteRecord;

    View mOverlayHelpBtn;

    protected WritingRecordController mRecordController;
    protected Handler mHandler;
    /**
     * Set from MessageBindProgress as it arrives, zero-based and without the plus one the fragment
     * adds for display.
     */
    protected long mCurrentTrial = 0;
    /**
     * Kept so that a newer category name can cancel the one still pending.
     */
    protected Runnable mCategoryRunnable;
    /**
     * Nulled in onDestroy; the record-button path and the dialogs read it, so they rely on running
     * before destroy.
     */
    protected Activity activity;

    public BaseToolbarPresenter(View view, Activity activity, String activityPrefix) {
        this.activity = activity;
        mRecord = view.findViewById(R.id.btn_record);

        mDeleteRecord = view.findViewById(R.id.btn_delete_record);

        mOverlayHelpBtn = view.findViewById(R.id.btn_overlay);
        mHandler = new Handler();

        // Starts on PathUtil's record file for the prefix; bindRecordings later repoints it
        // through initFileName.
        mRecordController = new WritingRecordController(PathUtil.getRecordFile(TherapyApplication.getInstance(), activityPrefix), this);
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnRecord();
            }
        });
        mDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnRecordDelete();
            }
        });
        mOverlayHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageShowOverlay());
            }
        });
    }

    @Override
    public void onDestroy() {
        activity = null;
        // Drops the pending category update so it can't touch the view after destroy; mHandler is
        // then null, so setCatName must not run afterwards.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending category text is dropped here, so a name set less than 150 ms before a pause
        // never appears.
        mHandler.removeCallbacksAndMessages(null);

        stopRecordings();
    }

    @Subscribe
    public void bindProgress(MessageBindProgress progressBar) {
        long currentTrialNum = progressBar.getCurrentTrialNum();
        mCurrentTrial = currentTrialNum;
    }

    @Subscribe
    public void onStartRecord(MessageStartRecord startRecord){
        // Handled exactly like a record-button tap, so depending on the current state it may stop,
        // replay or start.
        onBtnRecord();
    }


    @Override
    public void onResume() {
        super.onResume();

        bindRecordings();
    }

    @Override
    public void onRecordClick() {
        // Each controller callback re-runs bindRecordings so the icons match what is on disk.
        bindRecordings();
    }

    @Override
    public void onDeleteRecord() {
        bindRecordings();
    }

    public void stopRecordings() {
        // postStop is followed by bindRecordings, which also calls stop and refreshes the icons.
        mRecordController.postStop();
        bindRecordings();
    }

    @Override
    public void onCompleteReplay() {
        bindRecordings();
        // Replay dims the record button to half alpha, and the end of playback brings it back to
        // full.
        mRecord.setAlpha(1f);
    }

    /**
     * The returned name is joined to the recordings folder path with a slash.
     */
    protected abstract String getRecordFilename();

    protected void bindRecordings() {
        mRecord.setAlpha(1f);
        // Stops the controller before repointing it at the current file name.
        mRecordController.stop();
        mRecordController.initFileName(PathUtil.getRecordingsFolder(TherapyApplication.getInstance()).toString()
                + "/" + getRecordFilename());

        // If the file exists, the play icon shows with the delete button visible; otherwise the
        // record icon shows and delete is INVISIBLE, which keeps its layout space.
        if (mRecordController.isFilePresent()) {
            mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwtplaybutton, TherapyApplication.getInstance()));
            mDeleteRecord.setVisibility(View.VISIBLE);
        } else {
            mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwtrecordbutton, TherapyApplication.getInstance()));
            mDeleteRecord.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The order of the checks matters: a blocked microphone shows a dialog, and an unavailable one
     * only refreshes. A missing permission is requested on the first ask, requested again only
     * when a rationale should be shown, and otherwise answered with the denied popup. Only with
     * permission does the tap act: it stops a recording, replays an existing file or starts a new
     * one.
     */
    void onBtnRecord() {

        if (ManufacturerUtil.isMicrophoneBlocked(activity)) {
            showMicPermissionBlocked();
            return;
        } else if (!ManufacturerUtil.isMicrophoneAvailable(activity)) {
            onDeleteRecord();
            return;
        }
        if (!PermissionsUtils.isMicrophonePermissionGranted(activity)) {
            if(!PrefUtils.isPermissionsAsked()) {
                PermissionsUtils.requestMicrophonePermission(activity);
                // The flag is stored after the first request, so the next refusal goes to the
                // rationale branch.
                PrefUtils.setPermissionsAsked();
            } else {
                if(PermissionsUtils.isMicrophoneRequestShowRationale(activity))
                    PermissionsUtils.requestMicrophonePermission(activity);
                else
                    showPermissionDeniedPopup();
            }
            return;
        }
        if (mRecordController.isRecording()) {
            // A file now exists, so the play icon and the delete button are shown at once.
            mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwtplaybutton, activity));
            mRecordController.postStop();
            mDeleteRecord.setVisibility(View.VISIBLE);

        } else {
            if (mRecordController.isFilePresent()) {
                // Half alpha marks playback until onCompleteReplay restores it.
                mRecord.setAlpha(.5f);
                mRecordController.replay(activity);
                mDeleteRecord.setVisibility(View.VISIBLE);

            } else {

                // start can throw IllegalStateException while the microphone is busy; then the
                // recorder is released and the partial file deleted, and the button keeps its
                // record icon.
                try {
                    mRecordController.start();
                } catch(IllegalStateException ise) {
                    Toast.makeText(TherapyApplication.getInstance(), lannotra.therapylib.R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                    mRecordController.releaseRecorder();
                    mRecordController.deleteFile();
                    return;
                }

                mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwtstopbutton, activity));

            }
        }
    }

    void onBtnRecordDelete() {
        // Resets the UI to the record state first, then stops the controller and deletes the file.
        mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwtrecordbutton, activity));
        mDeleteRecord.setVisibility(View.INVISIBLE);
        mRecordController.stop();
        mRecordController.deleteFile();
    }

 @Override
 public void onFragmentPause(){
  super.onFragmentPause();
  // Only postStop here; unlike onPause, the icons are not refreshed.
  mRecordController.postStop();
 }

    @Subscribe
    public void onResultDialog(MessageDialog savePlaySettings){
        WritingRecordController.isRecordExist(PlayActivity.getActivityPrefix(activity));
    }

    public void zipRecordings() {
        try {
            // Refreshes first so the controller points at the current file before zipping; an
            // IOException is rethrown unchecked here, while onZipRecord only prints it.
            bindRecordings();
            mRecordController.zipFile();
        } catch (IOException e) {
            e.printStackTrace();

            throw new RuntimeException(e);
        }
    }

    @Subscribe
    public void onZipRecord(MessageZipRecordings message) {
        try {
            mRecordController.zipFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onHome(MessageHome message) {
        stopRecordings();
    }

    /**
     * Debounces: each call cancels the pending runnable and schedules a new one 150 ms out, so
     * names set at 0 ms and 100 ms show only the second, at 250 ms.
     */
    public void setCatName(final TextView catName, final String category) {
        if(mCategoryRunnable != null) {
            mHandler.removeCallbacks(mCategoryRunnable);
        }
        mCategoryRunnable = new Runnable() {
            @Override
            public void run() {
                catName.setText(category, TextView.BufferType.NORMAL);
            }
        };
        mHandler.postDelayed(mCategoryRunnable, 150);
    }

    private void showMicPermissionBlocked() {
        // Shows a dialog with only an OK button and no further action.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // setting dialog title
        alertDialog.setTitle(activity.getString(R.string.permissions_denied))
                .setMessage(R.string.you_need_allow_microphone_access)
                .setPositiveButton(R.string.lbl_ok, null);

        // Showing Alert Message
        alertDialog.create().show();
    }

    private void showPermissionDeniedPopup(){
            // Offers OK, or a button that opens the app settings through PermissionsUtils.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // setting dialog title
        alertDialog.setTitle("Permission denied!")
                .setMessage(PermissionsUtils.getDeniedMicMessageRes())
                .setPositiveButton(R.string.lbl_ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionsUtils.goToSettings(activity);
                    }
                });

        // Showing Alert Message
        alertDialog.create().show();

    }
}
