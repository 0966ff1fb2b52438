/*
 * Abstract presenter that drives a play field's audio and locks or unlocks its input around that
 * audio. Prompts are spoken through TextToSpeechPresenter when the activity type is "Follow";
 * otherwise they are played as m4a recordings from MediaProvider through a single MediaPlayer.
 * mIsTTSSpeaks tracks whether a prompt is playing or pending and blocks repeats meanwhile. Both
 * audio paths end in MessageTTSEnded, after which onTTSEnded unlocks an unanswered trial. Correct
 * and incorrect feedback sounds come from a SoundPool set up by initSoundPool. EventBus messages
 * for new trials, dialogs, home and repeat cancel or adjust the delayed work queued on mHandler.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageHome;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSEnded;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSStarted;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageContinue;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageDialog;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableBottomControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.OnRepeatMessage;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.LastTrialException;
import com.zennedex.advancedcomprehensiontherapy.utils.AnimationHelper;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public abstract class BasePlayPresenter extends BasePresenter {

  private static final String TAG = "BasePlayPresenter";
  private static final String ARG_DIALOG_SHOW = "ARG_DIALOG_SHOW";
  /**
   * Set when repeatAfterError replays a prompt and cleared by any MessageSpeechTextEvent;
   * onTTSEnded uses it to decide whether to pulse the hint button.
   */
  boolean isError = false;
  protected Gameplay mGameplayPresenter;
  protected boolean mISHintEnabled;
  protected SoundPool mSoundPool;
  protected int mSoundCorrect;
  protected int mSoundIncorrect;
  /**
   * True while a prompt is playing or queued; onRepeat does nothing while it is set.
   */
  protected boolean mIsTTSSpeaks;
  /**
   * A single counter shared by both samples, so the retries of the correct and incorrect sounds
   * together stop at 10.
   */
  protected int mLoadAttempts = 0;
  protected AnimationHelper mAnimationHelper;
  protected ImageButton mHintButton;
  protected boolean isDialogShows;
  /**
   * Not assigned in this class; a subclass must set it before any speech, playback or preference
   * lookup, since those dereference it.
   */
  protected Context mContext;
  private String mActivityType;
  private MediaPlayer mPlayer;

  public BasePlayPresenter(Gameplay gameplayPresenter, final String activityType) {
    mGameplayPresenter = gameplayPresenter;
    mActivityType = activityType;
    // The no-argument Handler binds to the constructing thread's Looper, so the presenter must be
    // built on a thread that has one, such as the main thread.
    mHandler = new Handler();
    setupMediaPlayer();
  }

  private void setupMediaPlayer() {
    this.mPlayer = new MediaPlayer();
    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        onPlayerComplete();
      }
    });
  }

  private void onPlayerComplete() {
    Timber.d("onPlayerCompletion:");
    // Posts the same end message the speech path uses, so onTTSEnded handles recordings and speech
    // alike.
    EventBus.getDefault().post(new MessageTTSEnded());
    mIsTTSSpeaks = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    mIsTTSSpeaks = false;
    enableUI(!mGameplayPresenter.isAnswered());
  }

  @Override
  public void onDestroy() {
    mContext = null;
    // initSoundPool must have run before this, because the pool is used here without a null check.
    mSoundPool.setOnLoadCompleteListener(null);
    mSoundPool.release();
    mSoundPool = null;
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
    }
    mPlayer.release();
    mPlayer = null;
  }

  protected void getNextTrial() {
    // With auto-advance on, the controls are re-enabled and the next trial starts after
    // getNextTrialDelay. Reaching the end posts a "last_trial" click message. With auto-advance
    // off, only the controls are re-enabled, and advancing is left to goToNextTrial.
    if (PrefUtils.isAutoAdvance(mContext)) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            enableControls(true);
            mGameplayPresenter.goToNextTrial();
          } catch (LastTrialException e) {
            e.printStackTrace();
            Timber.d("run: last trial");
            sendMessageOnClick("last_trial");
          }
        }
      }, mGameplayPresenter.getNextTrialDelay());
    } else {
      enableControls(true);
    }
  }

  protected void goToNextTrial() {
    try {
      mGameplayPresenter.goToNextTrial();
    } catch (LastTrialException e) {
      e.printStackTrace();
      Timber.d("run: last trial");
      sendMessageOnClick("last_trial");
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  protected void createNewSoundPool() {
    Timber.d("createNewSoundPool: ");
    AudioAttributes attributes = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();
    mSoundPool = new SoundPool.Builder()
        .setAudioAttributes(attributes)
        .build();
  }

  @Subscribe
  public void onContinue(MessageContinue messageContinue) {
    enableUI(!mGameplayPresenter.isAnswered());
    Timber.d("onContinue enabled = " + !mGameplayPresenter.isAnswered());
  }

  @SuppressWarnings("deprecation")
  protected void createOldSoundPool() {
    Timber.d("createOldSoundPool: ");
    // Up to 5 simultaneous streams on the music stream; the quality argument is 0.
    mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
  }

  protected void initSoundPool() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      createNewSoundPool();
    } else {
      createOldSoundPool();
    }

    mLoadAttempts = 0;
    // Retry loading a failed sample up to 10 times
    mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
      @Override
      public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Timber.d("onLoadComplete() called with: soundPool = [" + soundPool + "], sampleId = [" + sampleId + "], status = [" + status + "], attempts = " + mLoadAttempts);
        // A status other than 0 means the load failed. The sample whose id failed is loaded again,
        // and its new id replaces the stored one, so the next callback is matched against that new
        // id. Once the counter reaches 10, a callback logs an error instead of retrying.
        if (status != 0 && mLoadAttempts < 10) {
          mLoadAttempts++;
          if (sampleId == mSoundCorrect) {
            mSoundCorrect = mSoundPool.load(AdvancedComprehensionApplication.getInstance(), R.raw.correct, 1);
          }
          if (sampleId == mSoundIncorrect) {
            mSoundIncorrect = mSoundPool.load(AdvancedComprehensionApplication.getInstance(), R.raw.incorrect, 1);
          }
        } else if (mLoadAttempts == 10) {
          Timber.e("onLoadComplete: error load sample!!");
        }
      }
    });
    // The listener is attached before these loads start, so their completion callbacks are not
    // missed.
    mSoundCorrect = mSoundPool.load(AdvancedComprehensionApplication.getInstance(), R.raw.correct, 1);
    mSoundIncorrect = mSoundPool.load(AdvancedComprehensionApplication.getInstance(), R.raw.incorrect, 1);
  }

  protected void playCorrectSound() {
    // After the highlight delay, this stops any speech, plays the correct sound at full volume
    // with no loop at normal rate, and enables the hint. It leaves the controls for getNextTrial
    // to re-enable.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        sendStopTTSMessage();
        mSoundPool.play(mSoundCorrect, 1, 1, 1, 0, 1f);
        enableHint(true);
      }
    }, mGameplayPresenter.getHighlightDelay());
  }

  protected void playIncorrectSound() {
    // Two steps with the same base delay: if getHighlightDelay were 500 ms, the sound, hint and
    // controls come back at 500 ms and the whole UI at 1000 ms.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mSoundPool.play(mSoundIncorrect, 1, 1, 1, 0, 1f);
        enableHint(true);
        enableControls(true);
      }
    }, mGameplayPresenter.getHighlightDelay());

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        enableUI(true);
      }
    }, mGameplayPresenter.getHighlightDelay() * 2);
  }

  /**
   * Acts only while isNeedSpeakFirst is set, and clears it after 250 ms. Nothing plays if a dialog
   * is showing at that moment, and the field stops waiting for speech.
   */
  protected void speechFirst(final String text) {
    Timber.d("speechFirst: needSpeak=%s", mGameplayPresenter.isNeedSpeakFirst());
    if (!mGameplayPresenter.isNeedSpeakFirst()) { return; }
    // The UI is locked and mIsTTSSpeaks is set right away, so nothing can be tapped or repeated
    // during the 250 ms wait.
    enableUI(false);
    mIsTTSSpeaks = true;
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mGameplayPresenter.setNeedSpeakFirst(false);
        Timber.d("speechFirst/runnable: isDialogShown=%s", isDialogShows);
        // The flag was cleared just before this check, so a prompt skipped for a dialog is not
        // spoken later by this path. The UI stays locked until onContinue or onHome re-enables it.
        if (isDialogShows) { mIsTTSSpeaks = false; return; }
        mIsTTSSpeaks = true;
        enableUI(false);
        playAudio(text, PrefUtils.isSpeakWithEmphasis(mContext), true);
      }
    }, 250);
  }

  @Subscribe
  public void onRepeat(OnRepeatMessage message) {
    // A repeat request is dropped while a prompt is playing or pending; otherwise the message
    // decides between slow and normal playback.
    if (mIsTTSSpeaks) { return; }
    playAudio(message.getText(), message.isSlowly(), false);
  }

  protected abstract void enableUI(boolean b);

  protected abstract boolean isOverlayShowing();

  protected void playAudio(String text, boolean emphasis, boolean initial) {
    Timber.d("playAudio: [" + text + "], slowly=" + emphasis + ", initial=" + initial);
    // In "Follow", "|" marks pauses: the slow path turns them into commas and the normal path
    // drops them, so "the cat|sat" becomes "the cat,sat" or "the catsat". Other types use
    // recordings, where emphasis selects the "-em" file.
    if (mActivityType.equals("Follow")) {
      if (emphasis) {
        speakTextSlowly(text.replace("|", ","));
      } else {
        speakText(text.replace("|", ""), initial);
      }
    } else {
      if (emphasis) {
        playRecordingSlowly(text);
      } else {
        playRecording(text);
      }
    }
  }

  protected void enableHint(boolean enable) {
    mISHintEnabled = enable;
    // The flag is stored locally and also posted as a bottom-controls message for the views.
    EventBus.getDefault().post(new MessageEnableBottomControls(enable));
  }

  protected void enableControls(boolean enable) {
    EventBus.getDefault().post(new MessageEnableControls(enable));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(ARG_DIALOG_SHOW, isDialogShows);
  }

  @Subscribe
  public void onDialogShow(MessageDialog messageDialog) {
    isDialogShows = messageDialog.isShowed();
  }

  @Subscribe
  public void onHome(MessageHome messageHome) {
    mHandler.removeCallbacksAndMessages(null);
    mIsTTSSpeaks = false;
    enableUI(!mGameplayPresenter.isAnswered());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isDialogShows = savedInstanceState != null && savedInstanceState.getBoolean(ARG_DIALOG_SHOW);
  }

  @Subscribe
  public abstract void onScoreMessage(MessageScored messageScored);

  public void sendStopTTSMessage() {
    Timber.d("sendStopTTSMessage: isPlaying=" + mPlayer.isPlaying());
    // The speech engine is always told to stop. The recording is stopped only if it is playing,
    // and onPlayerComplete is then called by hand, because MediaPlayer does not fire its
    // completion listener on stop.
    TextToSpeechPresenter.getInstance(mContext.getApplicationContext(), null).onStopTTS();
    if (mPlayer.isPlaying()) {
      mPlayer.stop();
      onPlayerComplete();
    }
  }

  private void sendMessageOnClick(String tag) {
    EventBus.getDefault().post(new MessageOnClick(tag));
  }

  protected void speakText(String text, boolean initial) {
    Timber.d("speakText: [" + text + "]");
    TextToSpeechPresenter.getInstance(mContext.getApplicationContext(), null).onSpeech(new MessageSpeechTextEvent(text, initial).setNeedBindRate(true));
  }

  protected void speakTextSlowly(String text) {
    Timber.d("speakTextSlowly: [" + text + "]");
    TextToSpeechPresenter.getInstance(mContext.getApplicationContext(), null).onSpeechSlowly(new MessageSpeechTextEvent(text, false, false));
  }

  protected void playRecording(String text) {
    playSoundFile(text);
  }

  protected void playRecordingSlowly(String text) {
    playSoundFile(text + "-em");
  }

  protected void playSoundFile(String text) {
    mIsTTSSpeaks = true;
    // Turns the text into a file name. For example, "The cat, sat." becomes "the cat, sat.", then
    // "the-cat,-sat.", then "the-cat-sat", and the file is the-cat-sat.m4a. A slow request for
    // "The cat" becomes the-cat-em.
    String sf = text.toLowerCase(Locale.ROOT).trim().replace(' ', '-').replaceAll("[.,|]", "");
    Timber.d("playSoundFile: [" + text + "] => [" + sf + ".m4a]");
    Uri uri = Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/identify/" + sf + ".m4a");
    try {
      // The player is reset so it can take a new data source. prepare runs synchronously on the
      // calling thread, and the started message is posted before playback begins.
      mPlayer.reset();
      mPlayer.setDataSource(mContext, uri);
      mPlayer.prepare();
      EventBus.getDefault().post(new MessageTTSStarted());
      mPlayer.start();
    } catch (IOException e) {
      Timber.e(e, "playRecording: " + e.toString());
      e.printStackTrace();
      // A missing or unreadable file still ends the prompt, so listeners see MessageTTSEnded and
      // the UI can unlock.
      onPlayerComplete();
    }
  }

  protected void repeatAfterError(final String text) {
    // Skipped while the speech engine is talking. Otherwise the prompt is replayed with the user's
    // emphasis setting 1200 ms after the highlight delay, and isError is set once playAudio
    // returns.
    if (TextToSpeechPresenter.getInstance(mContext.getApplicationContext(), null).isPlaying()) { return; }
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        playAudio(text, PrefUtils.isSpeakWithEmphasis(mContext), false);
        isError = true;
      }
    }, mGameplayPresenter.getHighlightDelay() + 1200);
  }

  @Subscribe
  public void onTTSSpeak(MessageSpeechTextEvent speakTextEvent) {
    isError = false;
  }

  @Subscribe
  public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
    mGameplayPresenter.isAnswered();
    // True for an unanswered trial, which blocks repeats. The call to sendStopTTSMessage below
    // resets it to false through onPlayerComplete if a recording was still playing.
    mIsTTSSpeaks = !(mGameplayPresenter.isAnswered());
    Timber.d("onNewTrialMessage() enableUI: = false tts speak = " + mIsTTSSpeaks);
    // Clears every runnable queued on this handler, including pending auto-advance, feedback
    // sounds and speech-first.
    mHandler.removeCallbacksAndMessages(null);
    sendStopTTSMessage();
    enableHint(true);
  }

  @Subscribe
  public void onTTSEnded(MessageTTSEnded messageTTSEnded) {
    // After a short fixed delay, this clears the speaking flag and unlocks an unanswered trial. If
    // there are at least two wrong answers and the prompt was an error replay, it pulses the hint
    // button; mAnimationHelper and mHintButton must have been set by a subclass.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mIsTTSSpeaks = false;
        if (!mGameplayPresenter.isAnswered()) {
          enableUI(true);
        }
        if (mGameplayPresenter.getWrongAnswers() >= 2 && isError) {
          mAnimationHelper.startPulseAnimation(mHintButton);
        }
      }
    }, 292);
  }


}
