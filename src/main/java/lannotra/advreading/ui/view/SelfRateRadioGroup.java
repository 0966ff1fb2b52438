/*
 * Makes a row of five SelfRateOption children act as a single-choice group that reports the chosen
 * option's score. The options are looked up by id when the view is attached to a window, so
 * setSelected, getSelectedOption and resetStates need that lookup to have run first. A click on an
 * option passes its view id to setSelected, which clears every option, marks the match, remembers
 * its index and calls the listener with that option's score.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lannotra.advreading.R;

import timber.log.Timber;

public class SelfRateRadioGroup extends LinearLayout {

    /**
     * Filled by bindView on attach and null before that, so any method that reads it fails if
     * called earlier.
     */
    SelfRateOption[] options;

    /**
     * Index into options of the current choice; -1 means nothing is chosen, and getSelectedOption
     * then returns 0.
     */
    private int selectedIndex = -1;
    private SelectedOptionChangedListener listener;

    public SelfRateRadioGroup(Context context) {
        super(context);
    }

    public SelfRateRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfRateRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelfRateRadioGroup(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("onAttachedToWindow: " + getChildCount());
        // The lookup runs again on every attach, so reattaching rebuilds the array and sets the
        // click listeners again.
        bindView();
    }

    private void bindView() {
        options = new SelfRateOption[]{
                findViewById(R.id.selfrate_option_1), findViewById(R.id.selfrate_option_2),
                findViewById(R.id.selfrate_option_3), findViewById(R.id.selfrate_option_4),
                findViewById(R.id.selfrate_option_5)
        };
        for (SelfRateOption option : options) {
            option.setOnClickListener(this::onOptionClick);
        }
    }

    public void setSelectedOptionChangedListener(
            SelectedOptionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelected(int optionId) {
        // Selecting the option that is already selected returns here without calling the listener
        // again.
        if (selectedIndex != -1 && options[selectedIndex].getId() == (optionId)) {
            return;
        }
        resetStates();
        for (int i = 0, optionsLength = options.length; i < optionsLength; i++) {
            SelfRateOption option = options[i];
            if (option.getId() == (optionId)) {
                option.setSelected(true);
                selectedIndex = i;
                // The listener gets the option's score value, not the loop index i.
                listener.onSelectedOptionChanged(option.getScoreNumeralValue());
                return;
            }
        }
        // Reached only when no option has this id, after every option has already been deselected.
        throw new IllegalArgumentException("optionId should be one of child option id's");
    }

    public int getSelectedOption() {
        if (selectedIndex >= 0) {
            return options[selectedIndex].getScoreNumeralValue();
        } else return 0;
    }

    public void resetStates() {
        for (SelfRateOption option : options) {
            option.setSelected(false);
        }
    }

    public void onOptionClick(View view) {
        setSelected(view.getId());
    }

    public interface SelectedOptionChangedListener {
        /**
         * Receives the score value passed from setSelected, not a position in the row.
         */
        void onSelectedOptionChanged(int newOptionIndex);
    }

}
