/*
 * Loads three short sounds into a SoundPool and plays them: a correct or incorrect sound after an
 * answer, and a sound when a self rating is picked. The constructor builds the pool for the
 * running API level, starts loading with a retry listener, and creates a Handler that delays the
 * answer sound. onPause cancels any pending delayed sound, and onDestroy also releases the pool,
 * after which the instance cannot play.
 */
package lannotra.advreading.util;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

import lannotra.advreading.R;
import lannotra.advreading.ui.play.question.MessagePlayAnswer;
import lannotra.advreading.ui.play.selfRate.MessagePlayRateSelected;
import lannotra.therapylib.TherapyApplication;

import timber.log.Timber;

public class SoundPoolController
{

    private SoundPool mSoundPool;

    //SoundIds
    private int mCorrectSoundId;
    /**
     * These hold ids returned by SoundPool.load, and the load listener replaces an id whenever it
     * reloads that sample.
     */
    private int mIncorrectSoundId;
    private int mRatedSound;

    /**
     * Shared by all three sounds, so ten retries in total are made across them, not ten each.
     */
    private int mLoadAttempts;

    private Handler mHandler;

    public SoundPoolController()
    {

        if (Build.VERSION.SDK_INT >= 21) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }



        SoundPoolController.this.initSoundPool();

        // Handler() binds to the Looper of the constructing thread, so the controller must be
        // built on a thread that has one.
        mHandler = new Handler();
    }

    /**
     * The 200 ms delay lets the sound follow the answer; onPause or onDestroy cancels it if it has
     * not played yet.
     */
    public void playItemSound(final MessagePlayAnswer message) {
        //Play the answer sound after a short delay
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both channels at full volume, priority 0, no looping, normal playback rate.
                mSoundPool.play(
                        message.isCorrectAnswered() ? mCorrectSoundId : mIncorrectSoundId,
                        1,
                        1, 0, 0, 1);
            }
        }, 200);
    }

    public void playRateSelectedSound(MessagePlayRateSelected messagePlayRateSelected) {
        mSoundPool.play(mRatedSound, 1, 1f, 0 ,0, 1);
    }


    @TargetApi(21)
    protected void createNewSoundPool(){
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        // Allows up to five sounds to play at once on the music stream.
        mSoundPool = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
    }

    private void initSoundPool() {
        mLoadAttempts = 0;

        // The listener is set before the loads below so that failures of the first loads are
        // retried too.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                Timber.d("onLoadComplete() called with: soundPool = [" + soundPool + "], sampleId = [" + sampleId + "], status = [" + status + "], attempts = " + mLoadAttempts);

                // Status 0 is a successful load; once ten retries have been made, no further
                // reload is started.
                if (status == 0 || mLoadAttempts >= 10)
                {
                    if (mLoadAttempts == 10)
                        Timber.e("onLoadComplete: error load sample!!");
                    return;
                }

                mLoadAttempts ++;


                // The failed sample is matched by its id and loaded again, and the field takes the
                // new id so that play uses the fresh sample.
                if (sampleId == mCorrectSoundId)
                    mCorrectSoundId = mSoundPool.load(TherapyApplication.getInstance(), R.raw.correct, 1);
                if (sampleId == mIncorrectSoundId)
                    mIncorrectSoundId = mSoundPool.load(TherapyApplication.getInstance(), R.raw.incorrect, 1);
                if (sampleId == mRatedSound)
                    mRatedSound = mSoundPool.load(TherapyApplication.getInstance(), R.raw.selected_self_rating, 1);
            }
        });

        mCorrectSoundId = mSoundPool.load(TherapyApplication.getInstance(), R.raw.correct, 1);
        mIncorrectSoundId = mSoundPool.load(TherapyApplication.getInstance(), R.raw.incorrect, 1);
        mRatedSound = mSoundPool.load(TherapyApplication.getInstance(), R.raw.selected_self_rating, 1);
    }

    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);

    }

    public void onDestroy()
    {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Must be the last call: the handler is dropped and the pool is released.
        mSoundPool.release();
    }
}
