/*
 * Records microphone audio into an MPEG-4/AAC file, plays that file back, and packs every .mp4
 * file from its folder into one zip archive. initFileName() must run first, because start(),
 * deleteFile(), replay(), isFilePresent() and zipFile() all build their File from mFileName. A
 * recording begins in start() and ends in stop(), which releases the MediaRecorder 200 ms later on
 * mStopHandler; that handler also asks the listener to stop after getStopOffset(). isRecording,
 * isRecordAccessible and mRecorder are shared by these paths, and isRecordAccessible blocks a new
 * start() for one second after each call.
 */
package lannotra.therapylib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

public class RecordController {

    private static final String TAG = "Record Controller";
    private static final String ARG_RECORDINGS = "ARG_RECORDINGS";
    public static final String ZIP_FILENAME = "Recordings.zip";
    /**
     * Delay in milliseconds that postStop() waits before calling stop().
     */
    public static final long DELAY_STOP_MINIMUM = 700l;
    /**
     * Auto-stop delay: 10 * 60 * 1000 = 600,000 ms, ten minutes, returned by getStopOffset().
     */
    private static final long DELAY_STOP = 10 * 60 * 1000l;

    private String mRecordZipFile;
    private MediaRecorder mRecorder = null;
    /**
     * True from MediaRecorder.start() until the release in stop() or releaseRecorder() has run.
     */
    private boolean isRecording = false;
    private String mFileName;
    /**
     * Only start() sets this to true, and only onCreate() can restore it from saved state.
     */
    private boolean isUsed = false;
    private RecordEventsListener mListener;
    /**
     * Carries both the auto-stop callback and the delayed release posted by stop(), so clearing it
     * removes both.
     */
    private Handler mStopHandler = new Handler();
    /**
     * Lockout flag: false for one second after start(), during which start() returns at once;
     * mAction sets it back to true.
     */
    private boolean isRecordAccessible = true;
    private Handler mHandler = new Handler();
    private MediaPlayer mPlayer;
    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            isRecordAccessible = true;
        }
    };

    /**
     * The player is created up front, so stop(), releaseRecorder() and replay() can use it before
     * any recording exists; the end of a replay is forwarded to the listener's onCompleteReplay().
     */
    public RecordController(
            String zipFilePath, RecordEventsListener listener) {
        mRecordZipFile = zipFilePath;
        mListener = listener;
        mPlayer = new MediaPlayer();
        // Indicate the output sink.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onPlayComplete();
            }
        });
    }

    private void onPlayComplete() {
        mListener.onCompleteReplay();
    }

    public void start(String fileName) {
        // Ignored during the one-second lockout after the previous start().
        if (!isRecordAccessible) {
            return;
        }
        Timber.d("start() called with: outputFile = [" + fileName + "]");
        // If a recording is running, stop() only schedules its release, so mRecorder is still set
        // below and this call ends that recording without beginning another; a new recording
        // starts only when mRecorder is already null.
        stop();
        Timber.d("start: isWithFile");
        if (mRecorder == null) {
            Timber.d("start: mRecorder == null");
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            mRecorder = new MediaRecorder();
            // After getStopOffset() ms the listener's onRecordClick() is called; stop() and
            // releaseRecorder() cancel this by clearing mStopHandler.
            mStopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onRecordClick();
                }
            }, getStopOffset());
            // The setters follow the order MediaRecorder requires: source, then format, then
            // encoder and output file, then prepare() and start().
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
        // The lockout is set on every call that passes the first check, even when no new recording
        // began.
        isRecordAccessible = false;
        mHandler.postDelayed(mAction, 1000l);
    }

    /**
     * Re-records to mFileName: the old file is deleted and the listener's onDeleteRecord() runs
     * before start(String).
     */
    public void start() {
        deleteFile();
        start(mFileName);
    }

    public String getZipFile() {
        return mRecordZipFile;
    }

    /**
     * Needs initFileName() first; the listener is told even when no file existed.
     */
    public void deleteFile() {
        File file = new File(mFileName);
        if (file.exists()) {
            file.delete();
        }
        mListener.onDeleteRecord();
    }

    /**
     * Unlike stop(), tears everything down at once, cancels both the auto-stop and lockout timers,
     * and does not tell the listener about a failed stop.
     */
    public void releaseRecorder() {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mStopHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "stop()");
        if (mRecorder != null) {
            try {
                // MediaRecorder.stop() can throw a RuntimeException, for example when a take holds
                // no data; release() runs in the catch as well so the recorder is freed either
                // way.
                if (isRecording) {
                    mRecorder.stop();
                }
                mRecorder.release();
            } catch (RuntimeException ex) {
                Log.d(TAG, "stop: failed");
                mRecorder.release();
            }
            isRecordAccessible = true;
            mRecorder = null;
            isRecording = false;
        }
    }


    /**
     * Stops a replay at once but ends a recording 200 ms later; until then isRecording stays true
     * and mRecorder stays set.
     */
    public void stop() {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (!isRecording) {
            return;
        }
        // Clearing mHandler drops the pending mAction, so start() stays locked until the delayed
        // release below sets isRecordAccessible back to true.
        mStopHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mStopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("stop()");
                if (mRecorder != null) {
                    try {
                        if (isRecording) {
                            mRecorder.stop();
                        }
                        mRecorder.release();
                    } catch (RuntimeException ex) {
                        Timber.d("stop: failed");
                        mRecorder.release();
                        mListener.onDeleteRecord();
                    }
                    isRecordAccessible = true;
                    mRecorder = null;
                    isRecording = false;
                }
            }
        }, 200l);
    }

    /**
     * Appends the extension, so "/data/take1" becomes "/data/take1.mp4"; this suffix is what
     * addFilesToArchive() matches on.
     */
    public void initFileName(String videoPath) {
        mFileName = videoPath + ".mp4";
    }

    /**
     * reset() returns the player to its idle state so it can take a new data source on every call;
     * if the file cannot be opened, the IOException is logged and nothing plays.
     */
    public void replay(Context context) {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(context, Uri.fromFile(new File(mFileName)));
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mPlayer.start();
    }

    public void stopReplay() {
        mPlayer.stop();
    }

    /**
     * Saves only isUsed; it also drops the pending lockout timer and lets start() run again.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ARG_RECORDINGS, isUsed);
        mHandler.removeCallbacksAndMessages(null);
        isRecordAccessible = true;
    }

    /**
     * Rebuilds the archive at mRecordZipFile from scratch. An IOException while adding entries is
     * logged, the stream is closed and the partial archive is deleted without reaching the caller,
     * who can then detect failure only by the missing file; opening the output file can still
     * throw.
     */
    public void zipFile() throws IOException {
        File zipFile = new File(mRecordZipFile);

        if (zipFile.exists()) {
            Timber.d("zipFile: delete file =" + zipFile.getName());
            zipFile.delete();
        }

        FileOutputStream fos = new FileOutputStream(zipFile);
        ZipOutputStream zos = new ZipOutputStream(fos);
        try {
            addFilesToArchive(zos);
            zos.close();
        } catch (IOException e) {
            Timber.d("Add file to archive exception, may cause email exception");
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            zipFile.delete();
        }
    }

    /**
     * Takes every name ending in ".mp4" in the folder that holds mFileName, not only the current
     * recording, stores each under its bare file name, and copies it 1 KB at a time.
     */
    private void addFilesToArchive(ZipOutputStream zos) throws IOException {
        File targetFile = new File(mFileName).getParentFile();

        String path = targetFile.getAbsolutePath();
        for (String file : targetFile.list()) {
            if (file.endsWith(".mp4")) {
                Timber.d("Adding file to archive: " + path + "/" + file);
                byte[] buffer = new byte[1024];
                File _file = new File(path + "/" + file);
                FileInputStream fis = new FileInputStream(_file);
                try {
                    zos.putNextEntry(new ZipEntry(_file.getName()));

                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, length);
                    }
                    zos.closeEntry();
                } finally {
                    fis.close();
                }
            }
        }
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isRecording() {
		return isRecording;
	}

    /**
     * Needs initFileName() first.
     */
    public boolean isFilePresent() {
        File file = new File(mFileName);
        return file.exists();
    }

    /**
     * The new Handler is bound to the calling thread's looper, so that thread must have one; after
     * 700 ms stop() runs unless onDestroy() has already cleared mPlayer.
     */
    public void postStop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    stop();
                }
            }
        }, DELAY_STOP_MINIMUM);
    }

    /**
     * A release already queued by stop() still runs, because the queued message keeps its Handler.
     * Afterwards, calls that touch mPlayer or the handlers throw NullPointerException, so this
     * must be the last call.
     */
    public void onDestroy() {
        stop();
        mHandler = null;
        mAction = null;
        mStopHandler = null;
        mPlayer.setOnCompletionListener(null);
        mPlayer = null;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void onCreate(Bundle savedInstanceState) {
        // A null bundle leaves isUsed at its current value.
        if (savedInstanceState == null) {
            return;
        }
        isUsed = savedInstanceState.getBoolean(ARG_RECORDINGS);
    }

    public boolean isRecordAccessible() {
        return isRecordAccessible;
    }

    /**
     * onRecordClick() is the auto-stop signal from start(); onDeleteRecord() follows deleteFile()
     * and a failed delayed stop.
     */
    public interface RecordEventsListener {
        void onCompleteReplay();
        void onDeleteRecord();
        void onRecordClick();
    }

    /**
     * Returns -1 both for a missing folder and for one whose files total zero bytes; otherwise
     * returns the size in megabytes.
     */
    public static float getFolderSize(String path) {
        final File folder = new File(path);
        if (!folder.exists()) {
            return -1;
        }

        final long sizeInBytes = getDirectorySize(folder);
        if (sizeInBytes <= 0) {
            return -1f;
        }
        return convertToMegabytes(sizeInBytes);
    }

    /**
     * Sums the lengths of regular files directly inside path; subfolders are not descended into.
     */
    public static long getDirectorySize(File path) {
        final File[] files = path.listFiles();
        long size = 0;
        for (final File file : files) {
            if (file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * The *1000 and /1000 cancel, leaving bytes / 1,048,576, so 5,242,880 bytes gives 5.0.
     */
    public static float convertToMegabytes(float file) {
        return (file *1000) / 1024 / 1024/1000;
    }

    /**
     * Subclasses can override this to change the ten-minute auto-stop.
     */
    protected long getStopOffset() {
        return DELAY_STOP;
    }
}
