/*
 * A relative layout that shows an answer's state through custom drawable states: hover, a short
 * delay after answering, correct and incorrect. Each setter changes the flags and calls
 * refreshDrawableState, and onCreateDrawableState then merges at most one state, chosen by
 * priority. setAnswerResult runs a timed sequence: the delay state first, the result after 500 ms,
 * and for a wrong answer a half-transparent item with its result cleared 500 ms later.
 */
package lannotra.advwriting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lannotra.advwriting.R;
import lannotra.therapylib.util.Log;

public class PlayItemLayout extends RelativeLayout {

    private static final String TAG = "PlayItemLayout";
    private static final int[] STATE_CORRECT = {R.attr.state_answer_correct};
    private static final int[] STATE_INCORRECT = {R.attr.state_answer_incorrect};
    private static final int[] STATE_DELAY = {R.attr.state_answer_delay};
    private static final int[] STATE_HOVER = {R.attr.state_answer_hover};

    private boolean mAnswerCorrect;
    private boolean mAnswerIncorrect;
    private boolean mAnswerDelay;
    private boolean mAnswerHover;

    public PlayItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // hover wins over delay, delay over the answer result
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mAnswerHover) {
            Log.d(TAG, "onCreateDrawableState =" + STATE_HOVER);
            mergeDrawableStates(drawableState, STATE_HOVER);
        } else if (mAnswerDelay) {
            Log.d(TAG, "onCreateDrawableState =" + STATE_DELAY);
            mergeDrawableStates(drawableState, STATE_DELAY);
        } else if (mAnswerCorrect) {
            Log.d(TAG, "onCreateDrawableState =" + STATE_CORRECT);
            mergeDrawableStates(drawableState, STATE_CORRECT);
        } else if (mAnswerIncorrect) {
            Log.d(TAG, "onCreateDrawableState =" + STATE_INCORRECT);
            mergeDrawableStates(drawableState, STATE_INCORRECT);
        }
        return drawableState;
    }

    public void setAnswerResult(boolean isCorrect) {
        Log.d(TAG, "setAnswerResul =" + isCorrect);
        mAnswerCorrect = isCorrect;
        mAnswerIncorrect = !isCorrect;
        // Delay is forced on and hover off, so the delay state shows first even if a finger is
        // still over the item.
        mAnswerDelay = true;
        mAnswerHover = false;
        refreshDrawableState();
        // At 500 ms the delay ends and the result state shows. For a wrong answer, a second post
        // fires at about 1000 ms and calls setIncorrect, which halves the alpha and clears the
        // result.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnswerDelay = false;
                if (mAnswerIncorrect) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setIncorrect();
                        }
                    }, 500);
                }
                refreshDrawableState();
            }
        }, 500);
    }

    /**
     * Leaves the item at half opacity with no result state; clearIncorrect is what restores full
     * opacity.
     */
    public void setIncorrect() {
        setAlpha(0.5f);
        clearAnswerResult();
    }

    public void setAnswerHover(boolean isHover) {
        // Repeated calls with the same value return early, so a stream of move events over one
        // item does not refresh the drawable state each time.
        if (mAnswerHover == isHover)
            return;
        Log.d(TAG, "setAnswerHover = " + isHover);

        mAnswerHover = isHover;
        refreshDrawableState();
    }

    public void clearAnswerResult() {
        mAnswerCorrect = false;
        mAnswerIncorrect = false;
        refreshDrawableState();
    }

    /**
     * Unlike clearAnswerResult, this also restores full opacity; neither method touches the delay
     * or hover flags.
     */
    public void clearIncorrect() {
        setAlpha(1f);
        mAnswerCorrect = false;
        mAnswerIncorrect = false;
        refreshDrawableState();
    }

    public void setCorrect() {
        mAnswerCorrect = true;
        mAnswerIncorrect = false;
        refreshDrawableState();
    }
}
