/*
 * Drives the naming module's home screen through the rationale screen shown before an exercise,
 * using NtRun to tap buttons and build whichever activity each tap started. Choosing "don't show"
 * must do three things: finish the rationale, start the next screen with the tapped button's id as
 * ARG_MODE, and clear the stored flag for that exercise. After that, only that exercise skips
 * straight to setup, while the hint button still shows a rationale without the option.
 */
package com.zennedex.advancednaming.ui.rationality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew;
import com.zennedex.advancednaming.ui.main.MainActivity;
import com.zennedex.advancednaming.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rationale screen before an exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExplanationActivityTest {

    @Test
    public void dontShowAgainIsRememberedAndTheNextTapGoesStraightToSetup() {
        MainActivity home = NtRun.home();
        ExplanationActivity rationale = NtRun.tap(home, R.id.btn_generate, ExplanationActivity.class);
        assertEquals(View.VISIBLE, rationale.findViewById(R.id.dont_show).getVisibility());

        rationale.findViewById(R.id.dont_show).performClick();
        assertTrue(rationale.isFinishing());
        assertEquals(R.id.btn_generate, shadowOf(rationale).getNextStartedActivity().getIntExtra("ARG_MODE", 0));
        assertFalse(PrefUtil.getExplanationEnabled(home, "EXPLANATION_GENARATE"));

        // It is the same home instance and the same button, but with the flag now false, so
        // NtRun.tap must land on setup instead of the rationale.
        NtRun.tap(home, R.id.btn_generate, ChooseCategoryActivityNew.class);
        // Other exercises still show their rationale; a hint always does, without "don't show".
        NtRun.tap(home, R.id.btn_describe, ExplanationActivity.class);
        ExplanationActivity hint = NtRun.tap(home, R.id.btn_generate_hint, ExplanationActivity.class);
        assertEquals(View.GONE, hint.findViewById(R.id.dont_show).getVisibility());
        NtRun.tap(hint, R.id.nextBtn, ChooseCategoryActivityNew.class);
    }
}
