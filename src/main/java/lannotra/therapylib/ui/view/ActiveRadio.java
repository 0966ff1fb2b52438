/*
 * Radio button that can show an extra "active" drawable state alongside its checked state.
 * setActive stores a flag and refreshes the drawable state, and onCreateDrawableState adds the
 * custom state attribute while the flag is set, so a state-list drawable can style it.
 */
package lannotra.therapylib.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import lannotra.therapylib.R;

public class ActiveRadio extends RadioButton {
    private static final int[] STATE_ACTIVE = {R.attr.state_active};
    private boolean mStateActive;

    public ActiveRadio(Context context) {
        super(context);
    }

    public ActiveRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActiveRadio(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one slot beyond what subclasses requested, so mergeDrawableStates has room for
        // the single active attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mStateActive) {
            mergeDrawableStates(drawableState, STATE_ACTIVE);
        }
        return drawableState;
    }

    public void setActive(boolean active) {
        mStateActive = active;
        refreshDrawableState();
    }

    public boolean getActive() {
        return mStateActive;
    }
}
