/*
 * Image view that re-applies its background drawable a short delay after each touch ends, with a
 * flag that can turn off touch handling altogether.
 */
package lannotra.therapylib.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectableImageView extends AppCompatImageView {

    private boolean mTouchable = true;
    /**
     * Last non-null background seen at release; it is put back even if the background was cleared
     * in the meantime.
     */
    private Drawable mDrawable;
    private Runnable mBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            setBackgroundDrawable(null);
            setBackgroundDrawable(mDrawable);
        }
    };

    public SelectableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable) {
            return false;
        }
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyBackground();
                break;
        }

        return super.onTouchEvent(event);
    }

    private void applyBackground() {
        final Drawable backgroundDrawable = getBackground();
        if (backgroundDrawable != null) {
            mDrawable = backgroundDrawable;
        }

        // Removing the pending task first keeps only one reset queued, so quick repeated taps
        // restore the background once, 111 ms after the last release.
        removeCallbacks(mBackgroundRunnable);

        postDelayed(mBackgroundRunnable, 111);
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }
}
