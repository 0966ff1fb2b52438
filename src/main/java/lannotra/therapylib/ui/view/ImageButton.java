/*
 * Image view that dims its image to half opacity while pressed and restores full opacity on
 * release or cancel, with a flag that turns off all touch handling.
 */
package lannotra.therapylib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageButton extends ImageView {
    private static final int ALPHA_PRESSED = 128;
    private static final int ALPHA_NORMAL = 255;
    private boolean mTouchable = true;

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When untouchable, the event is reported as not handled, so it goes on to the parent and
        // no click or press state happens here.
        if (!mTouchable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyAlpha(ALPHA_PRESSED);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyAlpha(ALPHA_NORMAL);
                break;
        }

        return super.onTouchEvent(event);
    }

    private void applyAlpha(int alpha) {
        setImageAlpha(alpha);
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }
}
