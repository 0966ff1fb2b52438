/*
 * Hosts the play screen: it owns a StepsPresenter that tracks the current trial, places the play
 * and toolbar fragments, and plays a correct or incorrect sound on request. The constructor
 * prepares the SoundPool and loads both sounds. onCreate builds the StepsPresenter before adding
 * the fragments, because both fragments take its current trial. Lifecycle calls are forwarded to
 * the StepsPresenter, and fragment changes and sound requests arrive as EventBus messages.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.fragment.VerbFragment;
import com.zennedex.advancednaming.ui.play.fragment.toolbar.FragmentToolbarPlay;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.presenter.step.StepsPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;

import timber.log.Timber;

public class PlayActivityPresenter extends BasePlayActivityPresenter {
    private static String TAG_PLAY = "TAG_PLAY";
    private static String TAG_TOOLBAR = "TAG_TOOLBAR";
    private Activity mContext;
    private StepsPresenter mStepsPresenter;
    private FragmentManager mFragmentManager;
    private int mTrialsCount;
    /**
     * Passed unchanged to the toolbar fragment.
     */
    private final ArrayList<Long> mOrder;
    private SoundPool mSoundPool;
    /**
     * Sound ids returned by SoundPool.load, chosen between in onPool.
     */
    private int mSoundCorrect, mSoundIncorrect;

    public PlayActivityPresenter(FragmentManager fragmentManager, int trialsCount, Activity context, ArrayList<Long> order) {
        super(null);
        mOrder = order;
        mContext = context;
        mFragmentManager = fragmentManager;
        mTrialsCount = trialsCount;
        // SoundPool.Builder and AudioAttributes exist only from Lollipop on, so older devices use
        // the legacy constructor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }

        initSoundPool();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the fragments are added, since putFragmentArguments and the toolbar
        // read its current trial; it is handed the same Bundle.
        mStepsPresenter = new StepsPresenter(mTrialsCount);
        mStepsPresenter.onCreate(savedInstanceState);
        // Fills the inherited overlay fields from the activity's views.
        mProgressOverlay = mContext.findViewById(R.id.loading_screen);
        mProgressContent = mContext.findViewById(R.id.progress_content);
        addFragmentPlay();
        addFragmentToolbar();

    }

    @Override
    protected void onZipComplete() {

    }

    @Override
    protected void zipRecordings() {

    }


    @Override
    public void onResume() {
        super.onResume();
        mStepsPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mStepsPresenter.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStepsPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Null-checked because onCreate may not have run; the SoundPool is always created in the
        // constructor, so it is released without a check.
        if (mStepsPresenter != null)
            mStepsPresenter.onDestroy();
        mSoundPool.release();
    }

    private void addFragmentPlay() {
        // After recreation the FragmentManager restores the tagged play fragment, so a new one is
        // added only when none exists; the toolbar, by contrast, is replaced every time.
        Fragment fragmentPlay = mFragmentManager.findFragmentByTag(TAG_PLAY);
        if (fragmentPlay != null)
            return;
        fragmentPlay = new VerbFragment();
        putFragmentArguments(fragmentPlay);
        mFragmentManager.beginTransaction().add(R.id.container_play, fragmentPlay, TAG_PLAY)
                .commit();

    }

    private void putFragmentArguments(Fragment fragmentPlay) {
        Bundle bundle = new Bundle();
        // Same key string that GeneratePresenter uses for its saved index; here it carries the
        // StepsPresenter's current trial.
        bundle.putInt("ARG_CURRENT_TRIAL", mStepsPresenter.getCurrentTrial());
        fragmentPlay.setArguments(bundle);
    }


    private void addFragmentToolbar() {
        Fragment fragmentPlay = FragmentToolbarPlay.newInstance(mTrialsCount, mStepsPresenter.getCurrentTrial(), mOrder);
        mFragmentManager.beginTransaction().replace(R.id.container_toolbar, fragmentPlay, TAG_TOOLBAR)
                .commit();
    }

    @Subscribe
    public void onFragmentChange(MessageChangeFragment messageChangeFragment) {
        // The message supplies the next fragment, which gets the current trial and replaces the
        // play container's content under the same tag, so the lookup in addFragmentPlay still
        // finds it.
        Fragment fragment = messageChangeFragment.getStep();
        putFragmentArguments(fragment);
        mFragmentManager.beginTransaction().replace(R.id.container_play, fragment, TAG_PLAY)
                .commit();
    }

    @Subscribe
    public void onPool(MessagePlayPool messagePlayPool) {
        // Both channels at full volume, priority 0, no loop and normal rate; isRight selects which
        // of the two loaded sounds plays.
        mSoundPool.play(messagePlayPool.isRight() ? mSoundCorrect : mSoundIncorrect, 1, 1, 0, 0, 1);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        Timber.d("createNewSoundPool: ");
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes)
                .build();


    }

    protected void createOldSoundPool() {
        Timber.d("createOldSoundPool: ");
        // Legacy pool of up to 5 simultaneous streams on the music stream; the last argument is
        // the sample-rate converter quality.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    private void initSoundPool() {
        // Both sounds are loaded with priority 1; load returns an id at once while decoding
        // continues in the background.
        mSoundCorrect = mSoundPool.load(mContext, R.raw.correct, 1);
        mSoundIncorrect = mSoundPool.load(mContext, R.raw.incorrect, 1);
        Timber.tag("Sound Pool").d("initSoundPool: mSoundCorrect = " + mSoundCorrect + " mSoundInCorrect = " + mSoundIncorrect);
    }


}
