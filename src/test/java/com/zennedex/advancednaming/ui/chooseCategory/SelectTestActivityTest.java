/*
 * Opens the test chooser from home, then handles the phonemic and the semantic test in turn. For
 * each it opens the instructions screen and checks that the text belongs to that test. It then
 * checks that Next only shows the full-version dialog message and starts no activity.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.main.MainActivity;
import com.zennedex.advancednaming.ui.play.instructions.ActivityInstructions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phonemic and semantic tests stay behind the full-version dialog in lite. */
@RunWith(RobolectricTestRunner.class)
public class SelectTestActivityTest {

    @Test
    public void bothTestsShowTheirInstructionsAndNextOnlyOffersTheFullVersion() {
        MainActivity home = NtRun.home();
        SelectTestActivity tests = NtRun.tap(home, R.id.btn_test, SelectTestActivity.class);
        int[] buttons = {R.id.phonemic_test, R.id.semantic_test};
        int[] texts = {R.string.phonemic_instructions, R.string.semantic_instructions};
        // buttons and texts are index-aligned, and both rounds tap from the same chooser screen.
        for (int i = 0; i < 2; i++) {
            ActivityInstructions instructions = NtRun.tap(tests, buttons[i], ActivityInstructions.class);
            assertEquals(tests.getString(texts[i]),
                    ((TextView) instructions.findViewById(R.id.instructions)).getText().toString());
            instructions.findViewById(R.id.nextBtn).performClick();
            assertEquals(tests.getString(R.string.full_version_dialog_message), NtRun.dialogText());
            // Null here means the full-version dialog is all that Next produced.
            assertNull(shadowOf(instructions).getNextStartedActivity());
        }
    }
}
