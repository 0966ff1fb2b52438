/*
 * Shows a radio-group row of six step buttons, one read step and five tests, inflated from a
 * layout in every constructor. showStepsForLevel hides trailing tests depending on the level.
 * check both selects a button and marks it active, so checkSeenSteps leaves each step reached by
 * the given question states active, while the last one checked stays selected.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.QuestionState;
import lannotra.therapylib.ui.view.ActiveRadio;

public class StepSwitcher extends RadioGroup {
    /**
     * Index 0 is the read step and indexes 1 to 5 are the test buttons; checkSeenSteps indexes it
     * directly by question number.
     */
    ActiveRadio[] stepButtons;


    public StepSwitcher(Context context) {
        super(context);
        init();
    }

    public StepSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.step_buttons, this);
        bindView();
    }


    private void bindView() {
        stepButtons = new ActiveRadio[]{
                findViewById(R.id.read_step_button), findViewById(R.id.test_1_button),
                findViewById(R.id.test_2_button), findViewById(R.id.test_3_button),
                findViewById(R.id.test_4_button), findViewById(R.id.test_5_button)
        };
    }


    public void showStepsForLevel(int level) {
        // Case 1 falls through to the hide after the switch: level 1 hides indexes 4 and 5, level
        // 2 hides only 5, and level 3 shows all of them.
        switch (level) {
            case 1:
                stepButtons[4].setVisibility(View.GONE);
            case 2:
                break;
            case 3:
                return;
            default:
                throw new IllegalArgumentException("level = " + level + ", but level can be only one of 1,2,3!");
        }
        stepButtons[5].setVisibility(View.GONE);
    }

    @Override
    public void check(int id) {
        super.check(id);
        ActiveRadio radio = findViewById(id);
        // Active state is only ever set here; resetSteps is the only place that clears it.
        radio.setActive(true);
    }

    public void resetSteps() {
        for (ActiveRadio radio : stepButtons) {

            radio.setActive(false);
        }
    }

    public void checkSeenSteps(ArrayList<QuestionState> questionStates) {
        check(stepButtons[0].getId());
        // Even with no states, the read step has already been checked and marked active.
        if (questionStates.size() == 0) return;
        for (QuestionState s : questionStates) {
            // A question number outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            check(stepButtons[s.getQuestionNumber()].getId());
        }
    }
}
