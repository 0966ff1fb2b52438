/*
 * Flips a TextView around its vertical axis to swap between two strings. startAnimation toggles
 * which string is current and runs bouncer, a two-second sequence. In the first second the view
 * shrinks to 80% while turning edge-on, and in the next it turns back while growing to full size.
 * The text is replaced when the first turn ends. isAnimationPlay prevents overlapping flips.
 */
package com.zennedex.advancednaming.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class FlipAnimationHelper {

    private static final long DURATION_FLIP_HALF = 1000L;

    /**
     * Cleared by bouncer's end callback, which Animator also fires after cancel, so a cancelled
     * flip never blocks the next one.
     */
    private boolean isAnimationPlay = false;
    /**
     * Which string is current; it is toggled when each flip begins, so the text written at the
     * halfway point is the new one.
     */
    private boolean isFirstShow = true;

    private ObjectAnimator rotationY;
    private AnimatorSet bouncer = new AnimatorSet();
    private ObjectAnimator rotationYBack;

    private TextView mView;
    private String first;
    private String second;

    public FlipAnimationHelper(TextView view) {
        mView = view;

        // Both animators are rebuilt by bindAnimations, and the rebuilt ones are the ones played.
        rotationY = ObjectAnimator.ofFloat(mView, "rotationY", 0.f, 90f);
        rotationYBack = ObjectAnimator.ofFloat(mView, "rotationY", 90f, 0.f);
        bindAnimations();
    }

    public void bindTextValues(String first, String second) {
        this.first = first;
        this.second = second;

        mView.setText(isFirstShow ? first : second);
    }

    public void startAnimation() {
        if (isAnimationPlay) {
            return;
        }

        // Toggled before starting, so the rotationY end callback one second in picks the other
        // string.
        isFirstShow = !isFirstShow;

        bouncer.start();
        isAnimationPlay = true;
    }

    public void resetState() {
        bouncer.cancel();
        mView.setScaleX(1);
        mView.setScaleY(1);
        mView.setRotationX(0);
        mView.setRotationY(0);

        // Only the flag is reset; the text stays as last written until bindTextValues or a flip
        // rewrites it.
        isFirstShow = true;
    }

    public void onDestroy() {
        // cancel runs while mView is still set because the cancel callback calls
        // mView.clearAnimation. Since bouncer is then nulled, startAnimation and resetState must
        // not follow.
        bouncer.cancel();
        bouncer = null;

        mView.clearAnimation();
        mView = null;
    }

    private void bindAnimations() {
        rotationY = ObjectAnimator.ofFloat(mView, "rotationY", 0f, 90f);
        rotationYBack = ObjectAnimator.ofFloat(mView, "rotationY", 90f, 0f);

        // With a single value, the animator starts from the view's current scale; the grow
        // animators instead start explicitly at 0.8.
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(mView, "scaleX", 0.8f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(mView, "scaleY", 0.8f);
        ObjectAnimator growX = ObjectAnimator.ofFloat(mView, "scaleX", 0.8f, 1);
        ObjectAnimator growY = ObjectAnimator.ofFloat(mView, "scaleY", 0.8f, 1);

        shrinkX.setDuration(DURATION_FLIP_HALF);
        shrinkY.setDuration(DURATION_FLIP_HALF);
        growX.setDuration(DURATION_FLIP_HALF);
        growY.setDuration(DURATION_FLIP_HALF);

        AnimatorSet front = new AnimatorSet();
        front.play(shrinkX).with(shrinkY).with(rotationY);

        AnimatorSet back = new AnimatorSet();
        back.play(rotationYBack).with(growY).with(growX);

        // Durations and interpolators set on rotationY and rotationYBack below still apply,
        // because the set reads them only when it starts.
        bouncer.play(front).before(back);

        rotationY.setDuration(DURATION_FLIP_HALF);
        rotationYBack.setDuration(DURATION_FLIP_HALF);

        rotationY.setRepeatCount(0);
        rotationY.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationYBack.setRepeatCount(0);
        rotationYBack.setInterpolator(new AccelerateDecelerateInterpolator());

        rotationY.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires when the view is edge-on at 90 degrees, so the text change cannot be seen.
                mView.setText(isFirstShow ? first : second);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        bouncer.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationPlay = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mView.clearAnimation();
            }
        });
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }
}
