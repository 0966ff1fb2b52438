/*
 * Runs property animations on views: a repeating scale pulse, a fade-in, and a slide to x = 0 that
 * can be undone or applied at once. The pulse and slide animators are kept in fields so later
 * calls can cancel, reverse or reuse them.
 */
package com.zennedex.advancedcomprehensiontherapy.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationHelper {

    private static final String TAG = "AnimationHelper";

    private static final int ANIMATION_DURATION = 1000;

    private ObjectAnimator scaleDown;
    private ObjectAnimator slideLeft;
    private int count = 0;

    public void startPulseAnimation(View view) {
        // A pulse that is already running is left alone instead of being restarted.
        if (scaleDown != null && scaleDown.isRunning()) {
            return;
        }

        view.clearAnimation();

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        scaleDown.setDuration(ANIMATION_DURATION);
        // Three repeats with REVERSE give four one-second passes, 1.0→1.2→1.0→1.2→1.0, after a 100
        // ms delay, so the view ends at normal size.
        scaleDown.setRepeatCount(3);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown.setStartDelay(100);

        scaleDown.start();
    }

    public void stopPulseAnimation(View view) {
        if (scaleDown != null) {
            scaleDown.cancel();
        }

        // cancel() leaves the scale wherever it stopped, so it is reset to 1 here.
        view.clearAnimation();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    public void startFadeInAnimation(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        fadeIn.setDuration(ANIMATION_DURATION);
        fadeIn.start();
    }

    public void startSlideLeftAnimation(View view) {
        // With a single value, the animation runs from the view's current x to 0.
        slideLeft = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("x", 0));
        slideLeft.setDuration(ANIMATION_DURATION);
        slideLeft.start();
    }

    public void clearSlideLeftAnimation(View view) {
        view.clearAnimation();
        if (slideLeft == null) {
            return;
        }
        // With zero duration, reverse() jumps straight back to the x the slide started from.
        slideLeft.setDuration(0);
        slideLeft.reverse();
    }

    public void fastSlideLeftAnimation(View view) {
        view.clearAnimation();
        if (slideLeft == null) {
            // An existing animator is reused as is, so it keeps the view it was built with.
            slideLeft = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("x", 0));
        }
        slideLeft.setDuration(0);
        slideLeft.start();
    }
}
