/*
 * Drives audio for the compare play screen. One MediaPlayer plays either bundled asset clips or
 * recorded files, and a shared text-to-speech presenter speaks target text; the isTtsPlay flag and
 * isPlaying checks keep the two from overlapping. Most control arrives as EventBus messages to the
 * @Subscribe methods, which stop, start or silence playback on navigation, dialogs and settings. A
 * stored OverlayShowing row decides whether the help overlay appears or the intro prompt plays.
 * onCreate must run before zipRecordings, because it looks up the progress views that
 * zipRecordings later shows, and onDestroy releases the player.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.OverlayShowing;
import com.zennedex.advancednaming.ui.play.ActivityPlayCompare;
import com.zennedex.advancednaming.ui.play.message.MessageCompleteRecordingPlay;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAssetSound;
import com.zennedex.advancednaming.ui.play.message.MessagePlayFile;
import com.zennedex.advancednaming.ui.play.message.MessageStopPlaying;
import com.zennedex.advancednaming.ui.play.message.MessageTargetEvent;
import com.zennedex.advancednaming.ui.play.message.MessageTtsFinish;
import com.zennedex.advancednaming.ui.play.message.MessageTtsStart;
import com.zennedex.advancednaming.ui.settings.MessageSpeechTextEvent;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;
import com.zennedex.advancednaming.ui.view.overlay.OverlayLayout;
import com.zennedex.advancednaming.ui.view.overlay.OverlayPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.message.MessageSettingsPlay;
import lannotra.therapylib.util.message.MessageZipRecordings;

import timber.log.Timber;

public class ActivityComparePresenter extends BasePlayActivityPresenter {

    private ActivityPlayCompare mActivity;
    private MediaPlayer mMediaPlayer;
    private TextToSpeechPresenter mTts;
    private OverlayPresenter mOverlayPresenter;
    private OverlayLayout mOverlay;

    /**
     * Set from MessageTtsStart until MessageTtsFinish and cleared on pause; while it is set,
     * playSound and playSoundFile refuse to start any clip.
     */
    private boolean isTtsPlay = false;

    /**
     * Its compare flag records whether the help overlay has already been dismissed once.
     */
    private OverlayShowing mOverlayShowing;
    private DaoSession mDaoSession;

    /**
     * The player and the overlay state are set up here so that onCreate can choose between showing
     * the overlay and playing the intro prompt.
     */
    public ActivityComparePresenter(ActivityPlayCompare activity, OverlayLayout overlay, DaoSession session, Bundle bundle) {
        super(bundle);
        mActivity = activity;
        mOverlayPresenter = new OverlayPresenter(activity);
        mOverlay = overlay;
        mTts = TextToSpeechPresenter.getInstance(AdvancedNamingApplication.getsInstance(), null);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mDaoSession = session;
        final List<OverlayShowing> os = session.getOverlayShowingDao().loadAll();
        // Only the first stored row is used; an empty table gives a fresh object, which is saved
        // only when the overlay is first hidden.
        mOverlayShowing = os.isEmpty() ? new OverlayShowing() : os.get(0);
        mOverlay.findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayPresenter.hideOverlay();

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These views are shown by the delayed runnable in zipRecordings.
        mProgressOverlay = mActivity.findViewById(R.id.loading_screen);
        mProgressContent = mActivity.findViewById(R.id.progress_content);

        mOverlayPresenter.onCreate(savedInstanceState);
        mTts.onCreate(savedInstanceState);
        mOverlayPresenter.setOverlayLayout(mOverlay);

        // On a first visit the overlay is shown and the prompt waits for onOverlayHide. On later
        // visits the prompt plays directly, except when restoring saved state, so re-creation does
        // not replay it.
        if (!mOverlayShowing.getCompare()) {
            EventBus.getDefault().post(new MessageShowOverlay());
        } else {
            if (savedInstanceState != null) {
                return;
            }
            // The prompt is posted to the base class handler and starts about 75 ms later rather
            // than inside onCreate.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound("compare/howarethesealikehowaretheydifferent.m4a");
                }
            }, 75);
        }
    }

    @Subscribe
    public void onOverlayHide(MessageHideOverlay message) {
        // The early return means only the first dismissal plays the prompt and writes the flag;
        // insertOrReplace stores a new row or overwrites the loaded one.
        if (mOverlayShowing.getCompare()) {
            return;
        }
        playSound("compare/howarethesealikehowaretheydifferent.m4a");
        mOverlayShowing.setCompare(true);
        mDaoSession.getOverlayShowingDao().insertOrReplace(mOverlayShowing);
    }

    @Override
    public void onResume() {
        super.onResume();
        mOverlayPresenter.onResume();
        mTts.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the speech flag so clips are not left blocked after resuming, then stops any clip
        // that is playing.
        isTtsPlay = false;
        mOverlayPresenter.onPause();
        mTts.onPause();
        onStopPlaying(null);
    }

    @Subscribe
    public void onDialog(MessageDialog message) {
        onStopPlaying(null);
        mTts.stop();
    }

    @Override
    public void onDestroy() {
        // References are dropped, and the completion listener is detached before stopping, so no
        // completion message is posted during teardown. The player is reset before release. After
        // this, the null checks in onStopPlaying, playSoundFile and playSound make those methods
        // return without doing anything.
        mActivity = null;
        mOverlayPresenter.onDestroy();
        mOverlayPresenter = null;
        mTts.onDestroy();
        mTts = null;
        mMediaPlayer.setOnCompletionListener(null);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        mDaoSession = null;
    }

    @Subscribe
    public void playAssetSound(MessagePlayAssetSound message) {
        // Clears the listener so an asset clip that ends does not post
        // MessageCompleteRecordingPlay; playSound attaches no listener itself.
        mMediaPlayer.setOnCompletionListener(null);
        playSound(message.getPath());
    }

    @Subscribe
    public void playRecordings(MessagePlayFile message) {
        playSoundFile(message.getFileName());
    }

    @Subscribe
    public void onStopPlaying(MessageStopPlaying message) {


        // The listener is removed before stopping, so the interrupted clip is not reported as
        // finished.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.stop();
        }
    }

    /**
     * Plays a recorded file by filesystem path. A request is ignored while speech runs or another
     * clip plays; it does not interrupt. Unlike playSound, it attaches mListener, so the end of a
     * recording posts MessageCompleteRecordingPlay. Read or prepare failures are only logged.
     */
    private void playSoundFile(String path) {

        if (mMediaPlayer == null || isTtsPlay) {
            return;
        }
        Timber.d("playSound: is play =" + mMediaPlayer.isPlaying());
        if (path != null && !mMediaPlayer.isPlaying()) {
            try {
                // Reset so that the MediaPlayer is not pointing to another data source
                mMediaPlayer.reset();
                mMediaPlayer.setOnCompletionListener(mListener);
                mMediaPlayer.setDataSource(AdvancedNamingApplication.getsInstance(), Uri.fromFile(new File(path)));
                // prepare is synchronous, so the file is loaded on the calling thread before
                // start.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only playSoundFile attaches this listener; the stop paths and playAssetSound detach it.
     */
    private MediaPlayer.OnCompletionListener mListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            EventBus.getDefault().post(new MessageCompleteRecordingPlay());
        }
    };

    @Subscribe
    public void onNextFragment(MessageNextFrag message) {
        onStopPlaying(null);

    }

    @Subscribe
    public void onPrevFragment(MessagePrevFrag prevFrag) {
        onStopPlaying(null);

    }

    @Subscribe
    public void onTtsStart(MessageTargetEvent target) {
        // Target text is passed on for speaking only when the player is idle; otherwise the
        // request is dropped, not queued.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return;
        }
        EventBus.getDefault().post(new MessageSpeechTextEvent(target.getText()));
    }

    @Subscribe
    public void onPlaySettings(MessageSettingsPlay message) {
        // Silences both sources. The listener is cleared even when nothing was playing, and then
        // speech is stopped.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.setOnCompletionListener(null);
        mTts.stop();
    }

    @Subscribe
    public void onTtsStart(MessageTtsStart message) {
        isTtsPlay = true;
    }

    @Subscribe
    public void onTtsEnd(MessageTtsFinish message) {
        isTtsPlay = false;
    }

    /**
     * Plays a bundled asset clip by its path inside assets, for example
     * compare/howarethesealikehowaretheydifferent.m4a. It uses the same guards as playSoundFile:
     * speech running, player released, null path or a clip already playing. The descriptor is
     * closed in finally once setDataSource has read it, even if that call throws.
     */
    protected void playSound(String path) {

        if (isTtsPlay) {
            return;
        }
        if (mMediaPlayer == null) {
            return;
        }
        Timber.d("playSound: is play =" + mMediaPlayer.isPlaying());
        if (path != null && !mMediaPlayer.isPlaying()) {
            try {
                AssetFileDescriptor afd = mActivity.getAssets().openFd(path);
                try {
                    // Reset so that the MediaPlayer is not pointing to another data source
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void zipRecordings() {

        // The spinner appears only if isRecordingsReady is still false one second later, so a fast
        // zip never shows it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isRecordingsReady){
                    mProgressOverlay.setVisibility(View.VISIBLE);
                    mProgressContent.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        // The actual zipping is done by whoever handles MessageZipRecordings.
        EventBus.getDefault().post(new MessageZipRecordings());
    }
    @Override
    protected void onZipComplete(){
        mActivity.sendForce();
    }

}
