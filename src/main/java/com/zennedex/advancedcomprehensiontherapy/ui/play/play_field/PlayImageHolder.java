/*
 * Wraps one grid cell: its image, step counter and root frame, and marks states by changing the
 * root's background. Some setters apply at once. setRightHighlight, setWrongHighlight,
 * setWrongHighlightAndFade and setItemIndex post their change after mHighlightDelay. The two wrong
 * variants chain a second delay to revert or fade the cell. mRight records that the cell was
 * marked correct.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

public class PlayImageHolder {
    /**
     * These state codes are used by ImageGridPlayPresenter.setImageState.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_FOILED = 1;
    public static final int STATE_CORRECT = 2;
    public static final int STATE_WRONG = 3;
    /**
     * Alpha applied to foiled cells.
     */
    private static final float ALPHA_FADED = 0.35f;

    /**
     * Set by setRightHighlight and setCorrectHighlight; no method clears it.
     */
    private boolean mRight;
    /**
     * showItemIndex reads entry index-1, so valid indexes are 1 to 3; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] mCounters = new int[] {
            R.drawable.ic_step_one,
            R.drawable.ic_step_two,
            R.drawable.ic_step_three
    };

    ImageView mImage;
    ImageView mCounter;
    FrameLayout mRoot;
    private int mHighlightDelay;

    /**
     * The root view must contain views with the ids image, counter and root.
     */
    public PlayImageHolder(View root, int highlightDelay) {
        mHighlightDelay = highlightDelay;
        mImage = (ImageView) root.findViewById(R.id.image);
        mCounter = (ImageView) root.findViewById(R.id.counter);
        mRoot = (FrameLayout) root.findViewById(R.id.root);
    }

    public boolean isRight() {
        return mRight;
    }

    public void setSelectedHighlight(){
        DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_blue_round, mRoot.getContext());
    }

    public void setRightHighlight() {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_green_round, mRoot.getContext());
            }
        }, mHighlightDelay);
        // Set at once, while the green background appears only after the delay.
        mRight = true;
    }

    /**
     * Turns red after one delay and fades after a second one. For example, with a 500 ms delay it
     * is red at 500 ms and faded at 1000 ms.
     */
    public void setWrongHighlightAndFade(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("HOLDER: run: setWrongHighlight");
                DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_red_round, mRoot.getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFoiledHighlight();
                    }
                }, mHighlightDelay);
            }
        }, mHighlightDelay);
    }

    /**
     * Like setWrongHighlightAndFade, but the cell returns to the normal background after the
     * second delay.
     */
    public void setWrongHighlight(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_red_round, mRoot.getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNormalHighlight();
                    }
                }, mHighlightDelay);
            }
        }, mHighlightDelay);
    }

    public void setFoiledHighlight(){
        // Changes both the background and the alpha; setNormalHighlight resets only the
        // background.
        DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_transparent_round, mRoot.getContext());
        mRoot.setAlpha(ALPHA_FADED);
    }

    public void setCorrectHighlight(){
        DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_green_round, mRoot.getContext());
        mRight = true;
    }

    public void setNormalHighlight(){
        DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_transparent_round, mRoot.getContext());
    }

    public void setWrongNotFoiledighLight(){
        DeprecatedWrapper.setBackgroundForView(mRoot, R.drawable.bg_red_round, mRoot.getContext());
    }

    public Drawable getItemBackground(){
        return mRoot.getBackground();
    }

    public void setBackground(Drawable drawable){
        mRoot.setBackground(drawable);
    }

    /**
     * Shows the counter after one highlight delay, with the same 1 to 3 range as showItemIndex.
     */
    public void setItemIndex(final int index){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showItemIndex(index);
            }
        }, mHighlightDelay);
    }

    public void showItemIndex(int index){
        mCounter.setVisibility(View.VISIBLE);
        mCounter.setImageResource(mCounters[index - 1]);
    }
}
