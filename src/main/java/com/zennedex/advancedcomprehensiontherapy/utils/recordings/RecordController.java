/*
 * Records microphone audio into MP4 files under a sound directory, plays back the latest one, and
 * bundles all recordings into one zip archive. initFileName must set the directory before start,
 * setFileName, zipFile or the folder helpers build a path. mCurrentRecord ties a recording to
 * later replay, existence checks and deletion. Each start first releases any active recorder, then
 * arms a Handler timer that posts MessageStopRecording on the EventBus after DELAY_STOP; stop and
 * releaseRecorder cancel that timer. The instance registers on the EventBus when built so that
 * MessageZipRecordings triggers zipping, and onDestroy undoes the registration and frees the
 * player and recorder.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.recordings;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.utils.AppUtil;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessagePlayComplete;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessageStopRecording;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.message.MessageZipRecordings;

import timber.log.Timber;

public class RecordController {

  public static final long DELAY_STOP = 3 * 60 * 1000;//180000 - 3 minutes
  public static String RECORDS_ARCHIVE_EXTENSION = ".zip";
  public static String RECORD_FILE_EXTENSION = ".mp4";
  private static final String TAG = "RecordController";
  /**
   * Full path of the last recording started or named. It stays null until start or setFileName
   * runs, and replay, isCurrentRecordExist and deleteCurrentFile read it.
   */
  private String mCurrentRecord;
  private MediaPlayer mMediaPlayer;
  private MediaRecorder mRecorder = null;
  /**
   * Joined to file names with no separator added, so it should end in one: "/rec/" + "q1" + ".mp4"
   * gives "/rec/q1.mp4".
   */
  private String mSoundDir;
  /**
   * Set just before the recorder starts and cleared on release, so MediaRecorder.stop is only
   * called on a recorder that was started.
   */
  private boolean isRecording = false;
  /**
   * Built with no looper argument, so it binds to the looper of the thread that creates the
   * controller, and the auto-stop runs there.
   */
  private Handler mStopHandler = new Handler();
  /**
   * Base name of the zip archive; zipFile appends RECORDS_ARCHIVE_EXTENSION.
   */
  private String filename;

  public RecordController(String filename) {
    this.filename = filename;
    mMediaPlayer = new MediaPlayer();
    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        onPlayComplete();
      }
    });
    // Lets onZip receive MessageZipRecordings; the registration lasts until onDestroy.
    EventBus.getDefault().register(this);
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onZip(MessageZipRecordings event) {
    try {
      zipFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void onPlayComplete(){
    // Called from the player's completion listener, so subscribers learn when a replay has
    // finished.
    EventBus.getDefault().post(new MessagePlayComplete());
  }

  /**
   * Points mCurrentRecord at a recording without recording anything, so replay or
   * isCurrentRecordExist can address an earlier take.
   */
  public void setFileName(String fileNameWithOutExt) {
    this.mCurrentRecord = mSoundDir + fileNameWithOutExt + RECORD_FILE_EXTENSION;
    Timber.d("setFileName: name = " + this.mCurrentRecord);
  }

  public void start(String fileNameWithOutExt) {
    String outputFile = mSoundDir + fileNameWithOutExt + RECORD_FILE_EXTENSION;
    Timber.d("start() called with: outputFile = [" + outputFile + "]");
    // Releases any active recorder and cancels its pending auto-stop. Because stop leaves
    // mRecorder null, the branch below runs on each call.
    stop();
    mCurrentRecord = outputFile;
    if (mRecorder == null) {
      Timber.d("start: mRecorder == null");
      File soundFile = new File(outputFile);
      // mkdirs creates the whole path, including a directory named like the output file. The
      // delete below removes that empty leaf, or an earlier recording with the same name, and
      // leaves the parent folders in place.
      soundFile.mkdirs();
      if (soundFile.exists()) {
        soundFile.delete();
      }
      mRecorder = new MediaRecorder();
      // The platform requires this order before prepare: source, then output format, then encoder,
      // then output file.
      mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      mRecorder.setOutputFile(outputFile);
      try {
        mRecorder.prepare();
      } catch (IllegalStateException e) {
        e.printStackTrace();
        Timber.e(e, "start: mRecorder.prepare()");
      } catch (IOException e) {
        e.printStackTrace();
        Timber.e(e, "start: mRecorder.prepare()");
      }
      // Marks the recorder as started, so stop and releaseRecorder will call MediaRecorder.stop
      // before release.
      isRecording = true;
      mRecorder.start();

      // Caps each take at getStopOffset (180000 ms). The runnable only posts MessageStopRecording;
      // this class does not subscribe to it.
      mStopHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          EventBus.getDefault().post(new MessageStopRecording());
        }
      }, getStopOffset());
    }
  }

  public void stop() {
    // A null token removes every pending callback on this handler, which cancels the auto-stop
    // timer.
    mStopHandler.removeCallbacksAndMessages(null);
    Timber.d("stop()");
    if (mRecorder != null) {
      if (isRecording) {
        mRecorder.stop();
      }
      mRecorder.release();
      mRecorder = null;
      isRecording = false;
    }
  }

  /**
   * Sets the directory used for every path. mkdir creates only the last level, so the parent must
   * already exist.
   */
  public void initFileName(String soundDir) {
    this.mSoundDir = soundDir;
    File file = new File(soundDir);
    file.mkdir();
  }

  /**
   * Writes every .mp4 in mSoundDir into mSoundDir/<filename>.zip. The archive lives in the same
   * folder, but its .zip extension keeps it out of its own contents.
   */
  public void zipFile() throws IOException {
    File archive = new File(mSoundDir,
                            filename + RECORDS_ARCHIVE_EXTENSION);
    if (archive.exists()) {
      Timber.d("zipFile: delete file =" + archive.getName());

      archive.delete();
    }
    FileOutputStream fOut = new FileOutputStream(archive);
    ZipOutputStream zOut = new ZipOutputStream(fOut);
    try {
      addFilesToArchive(zOut, archive);
      zOut.close();
    } catch (IOException e) {
      Timber.d("Add file to archive exception, may cause email exception");
      e.printStackTrace();
      fOut.close();
      archive.delete();
    }
  }

  public void onDestroy() {
    // Unregisters first, so no MessageZipRecordings arrives during teardown. The player and
    // handler are null afterwards, so the instance cannot be reused.
    EventBus.getDefault().unregister(this);
    stop();
    mMediaPlayer.stop();
    mMediaPlayer.release();
    mMediaPlayer = null;
    mStopHandler.removeCallbacksAndMessages(null);
    mStopHandler = null;
  }

  /**
   * An empty directory yields no archive: the stream is closed and the file removed here.
   * Otherwise each .mp4 is copied in 1024-byte chunks under its bare file name, so the zip is
   * flat.
   */
  private void addFilesToArchive(ZipOutputStream zOut, File archive) throws IOException {
    String[] files = new File(mSoundDir).list();
    if (files.length == 0) {
      zOut.close();
      archive.delete();
    } else {
      for (String file : files) {
        // This literal matches RECORD_FILE_EXTENSION, so other files, the archive included, are
        // skipped.
        if (file.endsWith(".mp4")) {
          byte[] buffer = new byte[1024];
          Timber.d("Adding file to archive: " + mSoundDir + "/" + file);
          File f = new File(mSoundDir + "/" + file);
          FileInputStream fIn = new FileInputStream(f);
          try {
            zOut.putNextEntry(new ZipEntry(f.getName()));
            int length;
            while ((length = fIn.read(buffer)) > 0) {
              zOut.write(buffer, 0, length);
            }
            zOut.closeEntry();
          } finally {
            // Closes the input even when writing the entry fails, while the exception still
            // reaches zipFile.
            fIn.close();
          }
        }
      }
    }
  }

  /**
   * Deletes every direct entry in the folder, including the archive. File.delete does not remove
   * non-empty subdirectories, and a missing folder makes listFiles return null, which ends the
   * method early.
   */
  public void clearFolder() {
    File folder = new File(mSoundDir);
    Timber.d("clearFolder: folder = " + folder.getName());
    File[] files = folder.listFiles();
    if (files == null || files.length == 0) {//nothing to delete
      return;
    }
    for (File file : files) {
      file.delete();
    }
  }

  public boolean isRecording() {
    return isRecording;
  }

  public boolean isCurrentRecordExist() {
    if (mCurrentRecord == null) {
      return false;
    }
    File file = new File(mCurrentRecord);
    Timber.d("isCurrentRecordExist: file.getName() = " + file.getName() + ", is exist = " + file.exists());
    return file.exists();
  }

  public void logAllRecords() {
    File folder = new File(mSoundDir);
    Timber.d("logAllRecords: Recording folder = " + mSoundDir);
    File[] files = folder.listFiles();
    for (File file : files) {
      Timber.d("logAllRecords: " + file.getName());
    }
  }

  public boolean isPlaying() {
    return mMediaPlayer.isPlaying();
  }

  public void deleteCurrentFile() {
    File file = new File(mCurrentRecord);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * reset returns the shared player to idle, so a new data source can be set after any earlier
   * playback. On IOException the method returns without starting, and no MessagePlayComplete
   * follows.
   */
  public void replay(Context context) {
    try {
      mMediaPlayer.reset();
      mMediaPlayer.setDataSource(context, Uri.fromFile(new File(mCurrentRecord)));
      mMediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    mMediaPlayer.start();
  }

  /**
   * Works like stop, but also halts playback and tolerates MediaRecorder.stop throwing, which the
   * platform does when no audio was captured, e.g. right after start. The recorder is released
   * either way.
   */
  public void releaseRecorder() {
    if (mMediaPlayer.isPlaying()) {
      mMediaPlayer.stop();
    }
    mStopHandler.removeCallbacksAndMessages(null);
    Log.d(TAG, "stop()");

    if (mRecorder != null) {
      try {
        if (isRecording) {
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

  public void stopReplay() {
    mMediaPlayer.stop();
  }

  /**
   * Looks for <patientId>Recordings.zip under the app files dir plus the recordings prefix, and
   * getRecordings builds the same path without checking it. zipFile writes to that path only when
   * filename and the sound directory were set to those values.
   */
  public static boolean isRecordExist(String patientId) {
    return new File(AdvancedComprehensionApplication.getInstance()
                        .getFilesDir() + "/" + AppUtil.getRecordingsPrefix(),
                    patientId + "Recordings" + ".zip").exists();
  }

  public static File getRecordings(String patientId) {
    return new File(AdvancedComprehensionApplication.getInstance()
                        .getFilesDir() + "/" + AppUtil.getRecordingsPrefix(),
                    patientId + "Recordings" + ".zip");
  }

  private long getStopOffset() {
    return DELAY_STOP;
  }
}
