/*
 * Coordinates the play screen's audio in response to EventBus messages: a SoundPool plays short
 * effects for taps, right/wrong answers and time-up, a MediaPlayer replays the user's recording,
 * and a RecordController records, stops and deletes the recording file. The constructor builds the
 * pool and player, and onCreate then creates and registers the RecordController, so message
 * handlers and onPause rely on onCreate having run. Deletions are routed through
 * MessageDeleteRecord so onDeleteClick always stops playback before removing the file. Zipping
 * recordings is started by posting a message, and the activity's sendForce is called once the zip
 * completes.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecording;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageCompleteRecordingPlay;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.message.MessagePlayTimesUp;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;
import com.zennedex.advancednaming.ui.play.message.MessageRequestPermissionMicrophone;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageTap;
import com.zennedex.advancednaming.ui.play.message.MessageTimerControl;
import com.zennedex.advancednaming.util.PathUtil;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.RecordController;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.util.ManufacturerUtil;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.message.MessageSettingsPlay;
import lannotra.therapylib.util.message.MessageZipRecordings;

import timber.log.Timber;

public class ActivityPlayGeneratePresenter
    extends BasePlayActivityPresenter {
  /**
   * Milliseconds that playSound waits on mHandler before touching the player.
   */
  private static final long DELAY_COMPLETION = 75;
  private ActivityPlayGenerate mActivity;
  private int mSoundCorrect;
  private int mSoundIncorrect;
  private int mSoundTap;
  private int mSoundTimeElapsed;
  private SoundPool mSoundPool;
  private MediaPlayer mPlayer;
  private RecordController mRecordController;
  private Handler mHandler;

  /**
   * Passed to playSound for recording playback; when playback finishes it posts
   * MessageCompleteRecordingPlay so other subscribers learn playback ended.
   */
  private MediaPlayer.OnCompletionListener mListener = new
      MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          EventBus.getDefault().post(new MessageCompleteRecordingPlay());
        }
      };

  public ActivityPlayGeneratePresenter(ActivityPlayGenerate activity, Bundle
      savedInstanceState) {
    super(savedInstanceState);
    mActivity = activity;
    // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
    // deprecated constructor instead.
    if (Build.VERSION.SDK_INT >= 21) {
      createNewSoundPool();
    } else {
      createOldSoundPool();
    }
    mPlayer = new MediaPlayer();
    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Needs mSoundPool and mActivity already set, which is why it runs after pool creation.
    initSoundPool();
    mHandler = new Handler();
  }


  @Override
  public void onDestroy() {
    // Releases the controller, pool and player, then removeCallbacksAndMessages(null) drops any
    // pending playSound or overlay runnables still queued on mHandler.
    EventBus.getDefault().unregister(mRecordController);
    mRecordController.onDestroy();
    mSoundPool.release();
    mSoundPool = null;
    mActivity = null;
    mPlayer.release();
    mPlayer = null;
    mHandler.removeCallbacksAndMessages(null);
    mHandler = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The controller is created here, not in the constructor, so it can restore state from
    // savedInstanceState.
    mRecordController = new RecordController();
    mRecordController.onCreate(savedInstanceState);
    mProgressOverlay = mActivity.findViewById(R.id.loading_screen);
    mProgressContent = mActivity.findViewById(R.id.progress_content);
    EventBus.getDefault().register(mRecordController);
  }

  @Subscribe
  public void onDialog(MessageDialog m) {
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
  }

  @Subscribe
  public void onRecord(MessageBindRecording m) {
    // If the controller reports the recorder is not accessible, the message is ignored for every
    // state.
    if (!mRecordController.isRecordAccessible()) {
      return;
    }
    // Record states: 0 clears, 1 records, 2 plays back the recording
    if (m.getmRecordState() == 0) {
      mRecordController.deleteFile();
    } else if (m.getmRecordState() == 1) {
      try {
        mRecordController.start();
      } catch (IllegalStateException e) {
        Toast.makeText(TherapyApplication.getInstance(), lannotra.therapylib.R.string
            .microphone_is_busy, Toast.LENGTH_LONG).show();
        mRecordController.releaseRecorder();
        EventBus.getDefault().post(new MessageDeleteRecord());
      }
    } else if (m.getmRecordState() == 2) {
      // Recording is stopped before its file name goes to playSound, which starts it after
      // DELAY_COMPLETION and fires mListener at the end.
      mRecordController.stop();
      playSound(mRecordController.getFileName(), mListener);
    } else {
      mRecordController.stop();
    }
  }

  @Subscribe
  public void onTap(MessageTap m) {
    // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal
    // speed).
    mSoundPool.play(mSoundTap, 1, 1, 0, 0, 1);
  }

  @Subscribe
  public void onPool(MessagePlayPool m) {
    mSoundPool.play(m.isRight() ? mSoundCorrect : mSoundIncorrect, 1, 1, 0, 0,
        1);
  }

  @Subscribe
  public void onPlaySettings(MessageSettingsPlay m) {
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
    // With the listener cleared, a later completion posts nothing until playSound sets one again.
    mPlayer.setOnCompletionListener(null);
  }

  @Subscribe
  public void onReset(MessageResetClick m) {
    // Deletion goes through the bus rather than a direct call, so stopping playback and deleting
    // stay in onDeleteClick.
    if (mRecordController.isFilePresent() && m.isDeleteFile()) {
      EventBus.getDefault().post(new MessageDeleteRecord());
    }
  }

  @Subscribe
  public void onDeleteClick(MessageDeleteRecord m) {
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
    mRecordController.deleteFile();
  }

  @Subscribe
  public void initFileName(MessageBindRecordingsName m) {
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
    // Any recording in progress is stopped before the controller switches to the path "<recordings
    // folder>/<category>".
    mRecordController.stop();
    mRecordController.initFileName(PathUtil.getRecordingsFolder(mActivity) + "/"
        + m.getCategory());
  }


  @Subscribe
  public void onTimesUp(MessagePlayTimesUp m) {
    mSoundPool.play(mSoundTimeElapsed, 1, 1, 0, 0, 1);
  }

  @Subscribe
  public void onTimerControl(MessageTimerControl m) {
    // No microphone posts only MessageDeleteRecord; otherwise, with auto-record on, the timer
    // counting and no recording running, a missing permission requests it, and a granted one
    // deletes the old file and posts MessageRecordClick to start a new recording.
    if (!ManufacturerUtil.isMicrophoneAvailable(mActivity)) {
      EventBus.getDefault().post(new MessageDeleteRecord());
    } else if (PrefUtil.isAutoRecord(mActivity) && m
        .isTimerCounting() && !mRecordController.isRecording()) {
      if (!ManufacturerUtil.isMicrophoneAvailable(mActivity)) {
        EventBus.getDefault().post(new MessageDeleteRecord());
        EventBus.getDefault().post(new MessageRecordClick());
      } else if (!PermissionsUtils.isMicrophonePermissionGranted(mActivity)) {
        EventBus.getDefault().post(new MessageRequestPermissionMicrophone());
      } else {
        EventBus.getDefault().post(new MessageDeleteRecord());
        EventBus.getDefault().post(new MessageRecordClick());
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mRecordController.onSaveInstanceState(outState);
  }

  @Override
  protected void zipRecordings() {
    // The overlay appears only if isRecordingsReady is still false after 1000 ms, so a quick zip
    // never shows it.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isRecordingsReady) {
          mProgressOverlay.setVisibility(View.VISIBLE);
          mProgressContent.setVisibility(View.VISIBLE);
        }
      }
    }, 1000);
    EventBus.getDefault().post(new MessageZipRecordings());
  }

  @Override
  protected void onZipComplete() {
    mActivity.sendForce();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen ends any recording and playback so neither continues in the background.
    mRecordController.stop();
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
  }

  protected void createNewSoundPool() {
    Timber.d("createNewSoundPool: ");
    AudioAttributes attributes = new AudioAttributes.Builder().setUsage
        (AudioAttributes.USAGE_GAME).setContentType(AudioAttributes
        .CONTENT_TYPE_SONIFICATION).build();
    mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();
  }

  protected void createOldSoundPool() {
    Timber.d("createOldSoundPool: ");
    // Allows up to 5 simultaneous streams on the music stream; the last argument is the
    // sample-rate converter quality.
    mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
  }

  private void initSoundPool() {
    // Each load returns the sound ID that the play calls use later; all four use priority 1.
    mSoundCorrect = mSoundPool.load(mActivity, R.raw.correct, 1);
    mSoundIncorrect = mSoundPool.load(mActivity, R.raw.incorrect, 1);
    mSoundTap = mSoundPool.load(mActivity, R.raw.convtclick, 1);
    mSoundTimeElapsed = mSoundPool.load(mActivity, R.raw.generatetimesup, 1);
    Timber.d("initSoundPool: mSoundCorrect = " + mSoundCorrect + " " +
        "mSoundInCorrect" + " = " + mSoundIncorrect);
  }

  /**
   * Queues playback on mHandler: stops any current sound, returns on a null path, resets the
   * player so it can be reused, sets the listener, prepares synchronously and starts; an
   * IOException is only printed.
   */
  protected void playSound(final String path, final MediaPlayer.OnCompletionListener
      lister) {
    Timber.d("playSound" + path);
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // mPlayer is null once onDestroy has run, so a queued run does nothing.
        if (mPlayer == null) {
          return;
        }
        if (mPlayer.isPlaying()) {
          mPlayer.stop();
        }
        if (path == null) {
          return;
        }
        try {
          mPlayer.reset();
          mPlayer.setOnCompletionListener(lister);
          mPlayer.setDataSource(mActivity, Uri.fromFile(new File(path)));
          mPlayer.prepare();
          mPlayer.start();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }, DELAY_COMPLETION);
  }

  /**
   * Delegates to the controller; requires onCreate to have run.
   */
  public boolean isRecordUsed() {
    return mRecordController.isUsed();
  }
}
