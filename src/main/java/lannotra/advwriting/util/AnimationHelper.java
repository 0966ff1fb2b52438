/*
 * View animation helpers that share one Handler and one remembered pulse animator. The fade
 * methods attach a single AlphaAnimation to a view. The pulse scales a view up to 1.2 and back
 * with an ObjectAnimator kept in scaleDown, so a second start while it runs is ignored and stop
 * can cancel it. onDestroy clears the Handler's pending Runnables and nulls it, so run must not be
 * called after onDestroy.
 */
package lannotra.advwriting.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class AnimationHelper {

    public static final int IMAGE_FADE_DURATION = 1000;
    private static final int PULSE_ANIMATION_DURATION = 1000;
    private Handler mHandler = new Handler();
    private ObjectAnimator scaleDown;

    public void run(Runnable runnable,  int duration) {
        mHandler.postDelayed(runnable, duration);
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Same as animateFadeIn with IMAGE_FADE_DURATION (1000 ms); fillAfter keeps the view at full
     * alpha when the fade is done.
     */
    public void animate(View v) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setInterpolator(new AccelerateInterpolator());

        fadeIn.setDuration(IMAGE_FADE_DURATION);
        // Now Set your animation
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        v.setAnimation(animation);
    }

    public void startPulseAnimation(View v) {
        if (scaleDown != null && scaleDown.isRunning()) {
            return;
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY);

        scaleDown.setDuration(PULSE_ANIMATION_DURATION);
        // Three repeats in REVERSE mode give four 1000 ms legs (up, down, up, down). After the 100
        // ms start delay the pulse lasts about 4.1 s and ends back at scale 1.
        scaleDown.setRepeatCount(3);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setStartDelay(100);
        scaleDown.start();
    }

    public void stopPulseAnimation(View v) {
        if (scaleDown != null) {
            scaleDown.cancel();
        }
        v.clearAnimation();
        // cancel leaves the scale wherever the pulse stopped, so both axes are reset to 1 by hand.
        v.setScaleX(1f);
        v.setScaleY(1f);
    }

    public void animateFadeIn(View v, int duration) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setInterpolator(new AccelerateInterpolator());

        fadeIn.setDuration(duration);
        // Now Set your animation
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        v.setAnimation(animation);
    }

    public void animateFadeOut(View v, int duration) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());

        fadeOut.setDuration(duration);
        // Now Set your animation
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);
        animation.setRepeatCount(0);
        // Without fillAfter the view returns to its own alpha when the fade ends, so it shows
        // again unless it is hidden some other way.
        animation.setFillAfter(false);
        v.setAnimation(animation);
    }
}
