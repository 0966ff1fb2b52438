/*
 * Moves one of three stacked items (item1, item2, item3 inside a supplied view) up to item1's
 * place while the others are hidden, then restores the layout. doKeyboardAnimation and
 * clearAnimation take turns under the isClean flag. The first hides the unselected items and
 * slides the chosen one up. The second slides it back and fades the others in after two chained
 * 100 ms Handler delays. Both share mPosition, view and mHandler, and destroy ends the helper's
 * use.
 */
package com.zennedex.advancednaming.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zennedex.advancednaming.R;

public class AnimationHelper {

    public static final long DURATION_FADE_IN = 400L;

    private static final long DURATION_FADE_OUT = 350L;
    private static final long DURATION_VISIBILITY = 100L;
    private static final long DURATION_ANIMATION_BACK = 350L;
    /**
     * 0, 1 and 2 select item1, item2 and item3; any other value hides all three items and moves
     * none.
     */
    private int mPosition;

    private Animation ANIMATION_FADE_IN = new AlphaAnimation(0, 1);
    private Animation ANIMATION_FADE_OUT = new AlphaAnimation(1, 0);

    private boolean isClean = true;

    private View view;

    private Handler mHandler;

    public AnimationHelper(View view) {
        ANIMATION_FADE_IN.setDuration(DURATION_FADE_IN);
        ANIMATION_FADE_OUT.setDuration(DURATION_FADE_OUT);
        ANIMATION_FADE_OUT.setFillAfter(true);

        this.view = view;

        // A no-argument Handler binds to the Looper of the thread that creates it, so the helper
        // must be built on a thread that has one, normally the UI thread.
        mHandler = new Handler();
    }

    public void clearAnimation() {
        if (isClean) {
            return;
        }

        clearAnimationForce();

        // Fade the other items back in after a short delay
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mPosition != 0) {
                    bindAlpha(view.findViewById(R.id.item1));
                }

                if (mPosition != 1) {
                    bindAlpha(view.findViewById(R.id.item2));

                }

                if (mPosition != 2) {
                    bindAlpha(view.findViewById(R.id.item3));
                }
            }
        }, DURATION_VISIBILITY);

        // Set at once rather than when the fade-ins finish, so a new doKeyboardAnimation can start
        // right away and cancel them.
        isClean = true;
    }

    public void destroy() {
        view.findViewById(R.id.item1).clearAnimation();
        view.findViewById(R.id.item2).clearAnimation();
        view.findViewById(R.id.item3).clearAnimation();

        ANIMATION_FADE_IN = null;
        ANIMATION_FADE_OUT = null;

        // Pending callbacks are removed before the fields they use are nulled; no method may be
        // called after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        view = null;
    }

    private void clearAnimationForce() {
        mHandler.removeCallbacksAndMessages(null);

        if (mPosition == 1) {
            clearMargins(view.findViewById(R.id.item2), 0);
        }

        if (mPosition == 2) {
            clearMargins(view.findViewById(R.id.item3), 0);
        }
    }

    private void clearMargins(final View view, int offset) {
        final LinearLayout.LayoutParams mMarginParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // diff equals the current top margin, so the slide covers exactly the distance the item
        // was moved. For example, a margin of -200 gives a translation from 0 to +200, after which
        // the margin is reset to 0.
        final int diff = offset + mMarginParams.topMargin;
        final Animation localAnimation = new TranslateAnimation(0, 0, 0, -diff);
        localAnimation.setDuration(DURATION_ANIMATION_BACK);
        localAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation localAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation localAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation localAnimation) {
                view.clearAnimation();
                mMarginParams.topMargin = 0;
                view.setLayoutParams(mMarginParams);
            }
        });

        view.startAnimation(localAnimation);
    }

    /**
     * Adds a second 100 ms delay on top of the one in clearAnimation, so each item reappears about
     * 200 ms after that call and then fades in over DURATION_FADE_IN.
     */
    private void bindAlpha(final View viewById) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewById.setVisibility(View.VISIBLE);
                viewById.startAnimation(ANIMATION_FADE_IN);
            }
        }, DURATION_VISIBILITY);
    }

    public void doKeyboardAnimation(View view, int position) {
        if (!isClean) {
            return;
        }

        this.view = view;
        isClean = false;
        // Cancels fade-ins still queued by an earlier clearAnimation, which would otherwise make
        // the items hidden below visible again.
        mHandler.removeCallbacksAndMessages(null);
        mPosition = position;

        if (mPosition != 0) {
            // INVISIBLE keeps each hidden item's space in the LinearLayout, so the offset measured
            // against item1 still matches when the margin is applied.
            view.findViewById(R.id.item1).setVisibility(View.INVISIBLE);
        }

        if (mPosition != 1) {
            view.findViewById(R.id.item2).setVisibility(View.INVISIBLE);

        }

        if (mPosition != 2) {
            view.findViewById(R.id.item3).setVisibility(View.INVISIBLE);
        }

        if (mPosition == 1) {
            setMarginsToDragImage(view.findViewById(R.id.item2),
                    getTopOffset(view.findViewById(R.id.item2)));
        }

        if (mPosition == 2) {
            setMarginsToDragImage(view.findViewById(R.id.item3),
                    getTopOffset(view.findViewById(R.id.item3)));
        }
    }

    /**
     * Negative when the item lies below item1. With item1 at top 0 and item3 at top 400 the result
     * is -400, which serves as both the slide distance and the final top margin.
     */
    private int getTopOffset(View view) {
        return this.view.findViewById(R.id.item1).getTop() - view.getTop();
    }

    protected void setMarginsToDragImage(final View view, final int offset) {
        final LinearLayout.LayoutParams mMarginParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        view.clearAnimation();
        if (mMarginParams.topMargin > 0) {
            return;
        }

        Animation localAnimation = new TranslateAnimation(0, 0, 0, offset);
        localAnimation.setDuration(DURATION_ANIMATION_BACK);
        localAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation localAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation localAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation localAnimation) {
                view.clearAnimation();
                // The translation has no fillAfter, so the same offset is written into the top
                // margin to hold the item where the slide ended.
                mMarginParams.topMargin = offset;
                view.setLayoutParams(mMarginParams);
            }
        });

        view.startAnimation(localAnimation);
    }
}
