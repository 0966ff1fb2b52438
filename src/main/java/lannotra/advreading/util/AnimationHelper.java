/*
 * Groups view animation helpers with a Handler for delayed tasks. run posts runnables to that
 * Handler, and onDestroy cancels everything pending and drops the Handler, so run must not be
 * called afterwards. animate and animateFadeIn attach one-shot alpha fades, while animateFadeOut
 * attaches a fade that does not hold its end state. The pulse pair shares one ObjectAnimator, so
 * only one pulse runs at a time.
 */
package lannotra.advreading.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class AnimationHelper {

    /**
     * Bound to the looper of the thread that constructs this helper; that thread needs a Looper,
     * or construction throws.
     */
    private Handler mHandler = new Handler();

    public void run(Runnable runnable, int delay) {
        mHandler.postDelayed(runnable, delay);
    }

    public void onDestroy() {
        // A null token removes every pending callback and message.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void animate(View view) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(IMAGE_FADE_DURATION);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(anim);
        animSet.setRepeatCount(0);
        animSet.setFillAfter(true);

        view.setAnimation(animSet);
    }

    /**
     * Shared by start and stop, so a pulse on a second view is ignored while another runs, and
     * stop cancels whichever view is animating.
     */
    private ObjectAnimator scaleDown;

    public void startPulseAnimation(View view) {
        if (scaleDown != null && scaleDown.isRunning()) return;
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);

        scaleDown = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        scaleDown.setDuration(PULSE_ANIMATION_DURATION);

        // Three repeats in reverse mode give four 1000 ms legs (up to 1.2, back to 1.0, up again,
        // back again), ending at normal scale about 4.1 s after start, counting the 100 ms delay.
        scaleDown.setRepeatCount(3);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown.setStartDelay(100);
        scaleDown.start();
    }

    public void stopPulseAnimation(View view) {
        if (scaleDown != null) scaleDown.cancel();
        view.clearAnimation();
        // Cancelling leaves the scale wherever it stopped, so it is reset here explicitly.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }


    private static final int PULSE_ANIMATION_DURATION = 1000;
    public static final int IMAGE_FADE_DURATION = 1000;
    public static final int SELFRATE_FADE_DURATION = 450;

    public void animateFadeIn(View targetView, int duration) {

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(duration);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(anim);
        animSet.setRepeatCount(0);
        animSet.setFillAfter(true);

        targetView.setAnimation(animSet);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the fade ends, the animation is removed so it no longer holds the view's
                // transformation.
                targetView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void animateFadeOut(View targetView, int duration) {

        Animation anim = new AlphaAnimation(1.0f, 0.f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(duration);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(anim);
        animSet.setRepeatCount(0);
        // Without fill-after, the view goes back to its own alpha when the fade ends.
        animSet.setFillAfter(false);

        targetView.setAnimation(animSet);
    }
}
