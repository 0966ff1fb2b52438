/*
 * Records microphone audio with MediaRecorder into an AAC-in-MPEG-4 file, and can pack every .mp4
 * in the recording directory into one zip. initFileName must run before the no-argument start,
 * deleteFile, isFilePresent or zipping, since each of them builds a File from mFileName. A
 * one-second lockout, isRecordAccessible, throttles start calls and is cleared by mAction through
 * mHandler. mStopHandler posts a MessageRecordClick after three minutes, so an unattended
 * recording is ended through the event bus. Bus subscriptions stop recording on MessageHome and
 * build the zip on MessageZipRecordings, and isUsed survives recreation through
 * onSaveInstanceState and onCreate.
 */
package com.zennedex.advancednaming.util;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.message.MessageZipRecordings;

import timber.log.Timber;

public class RecordController {

    /**
     * 3 * 60 * 1000 = 180000 ms, the delay returned by getStopOffset.
     */
    private static final long DELAY_STOP = 3 * 60 * 1000; //3 minutes;
    private MediaRecorder mRecorder = null;
    private String mFileName;
    private boolean isRecording = false;
    private Handler mStopHandler = new Handler();
    private boolean isUsed = false;
    private static final String ARG_RECORDINGS = "ARG_RECORDINGS";
    private boolean isRecordAccessible = true;
    private Handler mHandler = new Handler();
    /**
     * Posted one second after each accepted start, this re-enables start.
     */
    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            isRecordAccessible = true;
        }
    };

    /**
     * Starts the recording and sets the isRecording and isUsed flags. Stops previous recording.
     * @param fileName Output file of the recording
     */
    public void start( String fileName ) {

        // A call inside the lockout is dropped silently. For example, a second start 0.5 s after
        // the first does nothing.
        if(!isRecordAccessible){
            return;
        }

        Timber.d("start() called with: outputFile = [" + fileName + "]");
        // stop() leaves mRecorder null, so the block below runs on every accepted call and
        // replaces any recording in progress.
        stop(); //Stops previous recording

        // Create new recording if one does not exist
        Timber.d("start: isWithFile");
        if(mRecorder == null) {
            Timber.d("start: mRecorder == null");
            File f = new File(fileName);
            if (f.exists()){
                f.delete();
            }

            mRecorder = new MediaRecorder();

            // The auto-stop posts an event instead of calling stop directly. stop and
            // releaseRecorder remove this callback, so it fires only if the recording runs the
            // full 180000 ms.
            mStopHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    EventBus.getDefault().post(new MessageRecordClick());
                }
            }, getStopOffset());

            // MediaRecorder requires this order: audio source, output format, encoder, output
            // file, then prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(fileName);

            try {
                mRecorder.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Timber.e(e, "start: mRecorder.prepare()");
            } catch (IOException e) {
                e.printStackTrace();
                Timber.e(e, "start: mRecorder.prepare()");
            }

            isRecording = true;
            isUsed = true;

            mRecorder.start();
        }

        // Locks out further starts until mAction runs 1000 ms later, or until stop or
        // onSaveInstanceState unlocks early.
        isRecordAccessible = false;
        mHandler.postDelayed(mAction, 1000);
    }

    /**
     * Starts a recording on a file set in initFileName
     *
     * @see RecordController#initFileName(String)
     */
    public void start(){
        // Requires initFileName first: with mFileName still null, new File throws
        // NullPointerException.
        deleteFile();
        start(mFileName);
    }

    public void releaseRecorder() {
        // Same teardown as stop, except that on failure it neither resets isRecordAccessible nor
        // posts MessageDeleteRecord. Because the pending unlock is cancelled, the lockout flag
        // stays as it was.
        mHandler.removeCallbacksAndMessages(null);
        mStopHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "stop()");
        if (mRecorder != null) {
            try {
                if (isRecording) {
                    // stop is called only while recording. release runs on both paths, so the
                    // recorder is freed even when stop throws.
                    mRecorder.stop();
                }
                mRecorder.release();
            } catch (RuntimeException e) {
                Log.d(TAG, "stop: failed");
                mRecorder.release();
            }
            mRecorder = null;
            isRecording = false;
        }
    }

    public void deleteFile(){
        File f = new File(mFileName);
        if (f.exists()){
            f.delete();
        }
    }


    public void stop() {
        mStopHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        Timber.d("stop()");
        if (mRecorder != null) {
            try{
                if(isRecording){
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example when stopped right after starting. The catch then
                    // releases the recorder and posts MessageDeleteRecord.
                    mRecorder.stop();
                }
                mRecorder.release();
            } catch (RuntimeException e) {
                Timber.d("stop: failed");
                mRecorder.release();
                EventBus.getDefault().post(new MessageDeleteRecord());
            }
            // Unlocks start right away after a real stop, because the delayed unlock was removed
            // above.
            isRecordAccessible = true;
            mRecorder = null;
            isRecording = false;
        }
    }

    public void initFileName( String recordFileName ) {

        // Recordings are stored in an mp4 container
        this.mFileName = recordFileName + ".mp4";
    }

    @Subscribe
    public void onHome( MessageHome ignore ){
        stop();
    }


    public void onSaveInstanceState( Bundle out ) {
        out.putBoolean(ARG_RECORDINGS, isUsed);
        // Cancels the pending unlock and unlocks immediately, so start is accepted after the
        // instance state is saved.
        mHandler.removeCallbacksAndMessages(null);
        isRecordAccessible = true;
    }

    @Subscribe
    public void zipFile( MessageZipRecordings messageZipRecordings  ) throws IOException {

        // Create new zip, delete the old one
        File zipFilePath =
                new File(PathUtil.getRecordFile(AdvancedNamingApplication.getsInstance()));

        if (zipFilePath.exists()){
            Timber.d("zipFile: delete file =" + zipFilePath.getName());
            zipFilePath.delete();
        }

        FileOutputStream fos = new FileOutputStream(zipFilePath);
        ZipOutputStream zipStream = new ZipOutputStream(fos);

        // Create entries for every file
        try {
            addFilesToArchive(zipStream);
            zipStream.close();

        } catch (IOException e) {
            Timber.d("Add file to archive exception, may cause email exception");
            e.printStackTrace();
            fos.close();
            // Delete file if IO Exception occurs
            zipFilePath.delete();
        }

    }
    private void addFilesToArchive(ZipOutputStream zipStream) throws IOException {
        int count;

        // Archives the whole directory that contains mFileName, not only that file. Each .mp4
        // there becomes one entry named by its bare file name.
        File audioFileDir = new File(mFileName).getParentFile();
        String dirPath = audioFileDir.getAbsolutePath();
        String[] fileNames = audioFileDir.list();
        for(String fileName : fileNames){
            if(fileName.endsWith(".mp4")){
                Timber.d("Adding file to archive: " + dirPath + "/" + fileName);
                byte data[] = new byte[1024];
                File file = new File(dirPath + "/" + fileName);
                FileInputStream in = new FileInputStream(file);
                try {
                    zipStream.putNextEntry(new ZipEntry(file.getName()));

                    // Copies in 1024-byte chunks. read returns -1 at the end of the file, which
                    // ends the loop.
                    while ((count = in.read(data)) > 0) {
                        zipStream.write(data, 0, count);
                    }

                    zipStream.closeEntry();
                } finally {
                    in.close();
                }
            }
        }
    }

    private static final String TAG = "Record Controller";

    private long getStopOffset() {
        return DELAY_STOP;
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isRecording(){
        return this.isRecording;
    }

    public boolean isFilePresent(){

        File f = new File(mFileName);
        return f.exists();
    }

    /**
     * @return Size of saved recordings, or 0 if recordings are not attached
     */
    public static float getRecordSize(){

        // When attaching recordings is off, the size is 0 and the folder is not scanned.
        if( !PrefUtil.isAttachRecord() ){
            return 0.0f;
        } else {
            return lannotra.therapylib.util.RecordController.getFolderSize(TherapyApplication.getInstance().getFilesDir() +
                    "/" + PathUtil.getRecordingsPrefix());
        }

    }

    public static boolean isRecordExist(){

        // Checks for the zip that zipFile produces, not for the current recording.
        File file = new File(PathUtil.getRecordFile(AdvancedNamingApplication.getsInstance()));

        return file.exists();
    }

    public void onDestroy() {
        stop();
        // After stop, the handlers and runnable are nulled, so this instance must not be started
        // or stopped again.
        mHandler = null;
        mAction = null;
        mStopHandler = null;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void onCreate( Bundle savedInstanceState ) {
        if(savedInstanceState == null){
            return;
        }
        // Only the isUsed flag is restored; recorder and lockout state start fresh.
        isUsed = savedInstanceState.getBoolean(ARG_RECORDINGS);
    }

    public boolean isRecordAccessible() {
        return isRecordAccessible;
    }
}
