/*
 * Shows the instructions screen for a level and passes that level on to the next screen. The level
 * arrives as the ARG_LEVEL extra. Home or back sends it to the category chooser, and next sends it
 * to play; the don't-show path records the preference and then follows the next path. One
 * MediaPlayer, created in onCreate, plays a bundled instruction clip on request, is stopped in
 * onPause and is released in onDestroy. Once any exit starts, the isFinished flag makes the
 * activity swallow further touches.
 */
package lannotra.advreading.ui.instructions;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import java.io.IOException;

import lannotra.advreading.R;
import lannotra.advreading.databinding.ActivityInstructionsBinding;
import lannotra.advreading.ui.base.BaseActivity;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.play.PlayActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.DeprecatedWrapper;

public class InstructionsActivity extends BaseActivity {

    private ActivityInstructionsBinding binding;

    private MediaPlayer mPlayer;
    private int mLevel;
    /**
     * Set before leaving; dispatchTouchEvent then drops every touch, so a second tap cannot start
     * another screen while this one finishes.
     */
    private boolean isFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("InstructionsActivity", "onCreate: instructions");
        binding = ActivityInstructionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        bindView();

        binding.toolbar.tvTitle.setText(R.string.rt_instructions_title);
        binding.toolbar.actionHome.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.ic_prev_white, this));
        DeprecatedWrapper.setTextColorForTextView(binding.toolbar.tvTitle, R.color.rt_red, this);

        // Defaults to -1 when the extra is missing; the value is only forwarded, never checked
        // here.
        mLevel = getIntent().getIntExtra("ARG_LEVEL", -1);
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void bindView() {
        binding.toolbar.actionHome.setOnClickListener(v -> onHome());
        binding.speakInstructions.setOnClickListener(v -> onSpeakInstructions());
        binding.nextBtn.setOnClickListener(v -> onNext());
        binding.dontShow.setOnClickListener(v -> onDontShow());
    }

    void onHome() {
        isFinished = true;
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        intent.putExtra("ARG_LEVEL", mLevel);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onHome();
    }

    void onSpeakInstructions() {
        // Taps during playback are ignored rather than restarting the clip.
        if (mPlayer.isPlaying()) {
            return;
        }
        // Returns the player to its idle state, which MediaPlayer requires before a new data
        // source, including after onPause has stopped it.
        mPlayer.reset();

        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("sounds/instructions/instruction_screen.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mPlayer.start();
    }

    public void onNext() {
        isFinished = true;
        // The session counter is incremented here, so the don't-show path, which ends in this
        // method, also increments it once.
        PrefUtils.increaseSessions();
        Intent intent = new Intent(this, PlayActivity.class);
        intent.putExtra("ARG_LEVEL", mLevel);
        startActivity(intent);
        finish();
    }

    void onDontShow() {
        isFinished = true;
        PrefUtils.setDontShow(this);
        onNext();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
        mPlayer = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return !isFinished && super.dispatchTouchEvent(motionEvent);
    }
}
