/*
 * Shrinks the text size in one-pixel steps during layout until a single line fits the space left
 * after compound padding and twice the font padding on each axis. onLayout works out that space
 * and passes it to fitText. setFontPadding changes the space and asks for a new layout, while
 * setTextSizeForce sets a flag that stops every later fit.
 */
package lannotra.therapylib.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its text until it fits on one line inside its bounds, less the font
 * padding. A size set with {@link #setTextSizeForce(float)} is kept as it is.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Floor of the shrink loop: text that is still too big at this size is left at it.
     */
    private static final float MIN_TEXT_SIZE_PX = 8f;

    private int mFontPaddingVertical;
    private int mFontPaddingHorizontal;
    private boolean mSizeForced;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontPadding(int vertical, int horizontal) {
        mFontPaddingVertical = vertical;
        mFontPaddingHorizontal = horizontal;
        requestLayout();
    }

    /**
     * Sets the text size in pixels and stops further resizing.
     */
    public void setTextSizeForce(float size) {
        mSizeForced = true;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mSizeForced) {
            // Example: a view 200 px wide with 10 px compound padding on each side and a
            // horizontal font padding of 5 leaves 200 - 20 - 10 = 170 px.
            fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight() - 2 * mFontPaddingHorizontal,
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom() - 2 * mFontPaddingVertical);
        }
    }

    private void fitText(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        String text = getText().toString();
        // Measures on a copy, so the trial sizes never touch the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        paint.setTextSize(size);
        // Counts down from the current size only, so a size once lowered is where the next fit
        // starts.
        while (size > MIN_TEXT_SIZE_PX && (paint.measureText(text) > width || paint.getFontSpacing() > height)) {
            size--;
            paint.setTextSize(size);
        }
        // Skips the setter when nothing changed. A change causes another layout, in which the loop
        // starts from the new size and stops at once.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
