/*
 * Lets a tap on the checked button clear its whole group instead of leaving it checked.
 */
package lannotra.therapylib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button that a second tap unchecks, leaving its group with no choice.
 */
public class ToggableRadio extends AppCompatRadioButton {

    public ToggableRadio(Context context) {
        super(context);
    }

    public ToggableRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggableRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // Only a direct RadioGroup parent is cleared. Otherwise the usual toggle runs, and it does
        // not uncheck a checked radio.
        if (isChecked() && getParent() instanceof RadioGroup) {
            ((RadioGroup) getParent()).clearCheck();
        } else {
            super.toggle();
        }
    }
}
