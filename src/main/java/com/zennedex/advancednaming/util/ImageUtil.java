/*
 * Fades a view from transparent to opaque over 1.5 seconds on a decelerating curve.
 */
package com.zennedex.advancednaming.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

public class ImageUtil {

    public static final int IMAGE_FADE_DURATION = 1500;

    public static void animate(final View targetView) {
        targetView.clearAnimation();
        Animation localAnimation = new AlphaAnimation(0, 1);

        localAnimation.setInterpolator(new DecelerateInterpolator());
        localAnimation.setDuration(IMAGE_FADE_DURATION);

        // shareInterpolator is false, so the child keeps its own decelerate curve, and fillAfter
        // leaves the view opaque once the fade ends.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(localAnimation);
        set.setRepeatCount(0);
        set.setFillAfter(true);

        localAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation localAnimation) {
                // The view's own alpha multiplies with the animated alpha, so it is set to 1 to
                // keep a view left at 0 from staying hidden.
                targetView.setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animation localAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation localAnimation) {
            }
        });

        targetView.setAnimation(set);

    }
}
