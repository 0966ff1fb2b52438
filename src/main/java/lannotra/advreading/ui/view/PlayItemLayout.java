/*
 * An answer item whose background reacts through custom drawable states for hover, a short
 * post-answer delay, correct, incorrect and shadow. At most one of these is merged per refresh,
 * chosen by priority: hover, then delay, then correct, then incorrect, then shadow.
 * setAnswerResult shows the delay state for ANIMATION_DURATION and then reveals correct or
 * incorrect. PlayContainerLayout drives hover.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lannotra.advreading.R;

public class PlayItemLayout extends RelativeLayout {
    /**
     * Milliseconds the delay state stays before the result state shows.
     */
    public static final long ANIMATION_DURATION = 200;

    private static final int[] STATE_CORRECT = {R.attr.state_answer_correct};
    private static final int[] STATE_INCORRECT = {R.attr.state_answer_incorrect};
    private static final int[] STATE_DELAY = {R.attr.state_answer_delay};
    private static final int[] STATE_HOVER = {R.attr.state_answer_hover};
    private static final int[] STATE_SHADOW = {R.attr.state_answer_incorrect_hover};

    private boolean mAnswerCorrect;
    private boolean mAnswerIncorrect;
    private boolean mAnswerDelay;
    private boolean mAnswerHover;
    private boolean mShadow;

    public PlayItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because exactly one custom state can be merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        // The else-if chain makes hover outrank everything. A hovered item never shows its result
        // until hover is cleared.
        if (mAnswerHover) {
            mergeDrawableStates(drawableState, STATE_HOVER);
        } else if (mAnswerDelay) {
            mergeDrawableStates(drawableState, STATE_DELAY);
        } else if (mAnswerCorrect) {
            mergeDrawableStates(drawableState, STATE_CORRECT);
        } else if (mAnswerIncorrect) {
            mergeDrawableStates(drawableState, STATE_INCORRECT);
        } else if (mShadow){
            mergeDrawableStates(drawableState, STATE_SHADOW);
        }

        return drawableState;
    }

    public void setAnswerResult(boolean isCorrect) {
        mAnswerCorrect = isCorrect;
        mAnswerIncorrect = !isCorrect;
        // Delay outranks correct and incorrect. For example, after setAnswerResult(true), the
        // delay state shows for 0–200 ms and then correct.
        mAnswerDelay = true;
        mAnswerHover = false;

        refreshDrawableState();

        // The delay is cleared by a runnable posted to this view. A clearAnswerResult call inside
        // that window does not cancel it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnswerDelay = false;
                refreshDrawableState();
            }
        }, ANIMATION_DURATION);
    }

    public void setAnswerHover(boolean hover) {
        // Skipping unchanged values avoids a state refresh on every move event, since the
        // container calls this for every item.
        if (mAnswerHover == hover)
            return;

        mAnswerHover = hover;
        refreshDrawableState();
    }

    /**
     * Only the result flags are reset. Hover and any pending delay are left as they are.
     */
    public void clearAnswerResult() {
        mAnswerCorrect = false;
        mAnswerIncorrect = false;
        refreshDrawableState();
    }
}
