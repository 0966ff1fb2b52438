/*
 * Wraps one ExoPlayer to play a single sound file at a stored speed. setSoundFile loads and
 * prepares the media item, and startPlayback returns a Completable that does nothing until
 * subscribed. On subscription it applies the speed, seeks, starts playback, and completes when the
 * player ends while playWhenReady is set, or errors on a player error. The listener added for each
 * subscription is kept in playerListener and removed on end, error or cancellation, and disposing
 * the Completable pauses playback. destroy pauses and releases the player.
 */
package lannotra.advreading.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import io.reactivex.Completable;

import timber.log.Timber;

@SuppressLint("CheckResult")
@SuppressWarnings({"FieldCanBeLocal", "CanBeFinal"})
public class PlayerController {

    public static final long INERTIA_DELAY = 350;

    // Requested playback speed, where 1.0 is normal; it reaches the player only through
    // applyPlaybackSpeed.
    private float speed = 1.0f;

    private String mPath;

    private ExoPlayer exoPlayer;
    private Player.Listener playerListener;

    public PlayerController(Context context) {

        exoPlayer = new ExoPlayer.Builder(context).build();
    }

    public float getSpeed() {
        return speed;
    }

    // While playing, only the stored value changes; the new speed takes effect on the next
    // startPlayback or applyPlaybackSpeed() call.
    public void setSpeed(float speed) {
        this.speed = speed;
        if (!isPlaying())
            applyPlaybackSpeed(this.speed);
    }

    // Parses the path as a URI, replaces the player's current item and prepares it, so a later
    // startPlayback plays this file.
    public void setSoundFile(Context context, String path) {
        mPath = path;

        Uri mUri = Uri.parse(path);
        MediaItem mediaItem = MediaItem.fromUri(mUri);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
    }

    public Completable startPlayback() {
        return startPlayback(0);

    }

    // seekPosition is in milliseconds; speed and seek are applied again on every subscription, so
    // resubscribing restarts from that position.
    public Completable startPlayback(final long seekPosition) {
        return Completable.create(e -> {

            Timber.d("startPlayback: ");

            applyPlaybackSpeed(speed);
            exoPlayer.seekTo(seekPosition);
            exoPlayer.setPlayWhenReady(true);

            final Player.Listener listener = new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    // The error is emitted first, then this listener detaches so it cannot signal
                    // the finished emitter again.
                    Player.Listener.super.onPlayerError(error);
                    e.onError(error);
                    exoPlayer.removeListener(this);
                    playerListener = null;
                }

                @Override
                public void onPlaybackStateChanged(int state)  {
                    Player.Listener.super.onPlaybackStateChanged(state);
                    boolean playWhenReady = exoPlayer.getPlayWhenReady();
                    switch(state) {
                        case Player.STATE_READY:
                            // READY is only logged; completion is signalled solely by ENDED.
                            if (playWhenReady) {
                                Timber.d("onPlayerStateChanged: READY");
                            }
                            break;
                        case Player.STATE_ENDED:
                            // ENDED counts only while playback was requested; pausing first makes
                            // isPlaying false before subscribers see completion.
                            if (playWhenReady) {
                                Timber.d("onPlayerStateChanged: ENDED, " + this.hashCode());
                                stopPlayback();
                                e.onComplete();
                                exoPlayer.removeListener(this);
                                playerListener = null;
                            }
                            break;
                    }
                }
            };


            // playerListener tracks the most recent subscription's listener and is cleared on end,
            // error or cancellation.
            playerListener = listener;
            exoPlayer.addListener(listener);
            e.setCancellable(() -> {
                exoPlayer.removeListener(listener);
                // The identity check keeps a newer subscription's listener from being cleared by
                // an older one's cancellation.
                if (playerListener == listener) playerListener = null;
            });
        })
        .doOnDispose(() -> {
            // Disposing pauses without seeking, so the position stays where playback stopped.
            stopPlayback();

        });
    }

    private void stopPlayback() {

        Timber.d("stopPlayback: ");
        exoPlayer.setPlayWhenReady(false);
    }

    // Returns false when the player already runs at this speed; otherwise it keeps the current
    // pitch, e.g. 1.5 against a current 1.0 sets (1.5, pitch) and returns true.
    private boolean applyPlaybackSpeed(Float speed) {
        if (speed == exoPlayer.getPlaybackParameters().speed) return false;
        Timber.d("applyPlaybackSpeed: set speed = " + String.format("%.2f", speed));
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, exoPlayer.getPlaybackParameters().pitch);
        exoPlayer.setPlaybackParameters(playbackParameters);
        return true;

    }

    public void applyPlaybackSpeed() {
        applyPlaybackSpeed(speed);
    }

    private void resetToStart() {
        exoPlayer.seekTo(0);
    }

    // Reports playWhenReady, so it is true as soon as playback is requested, even before the
    // player is ready.
    public boolean isPlaying() {
        return exoPlayer.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public void destroy() {

        stopPlayback();
        exoPlayer.release();
    }

    // Returns the player's numeric playback-state constant as text.
    public String getState() {
        return String.valueOf(exoPlayer.getPlaybackState());
    }

    public String getFile() {
        return mPath;
    }
}
