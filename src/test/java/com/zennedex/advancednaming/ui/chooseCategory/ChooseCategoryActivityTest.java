/*
 * Robolectric tests of the naming setup screen, reached from home through the rationale screen
 * with NtRun.tap. The setup helper opens the screen, and the categories helper switches to its
 * categories tab and lays the list out so its row views exist. One test covers describe: its
 * settings fragment, the empty-selection and full-category dialogs, selecting the first row, and
 * checking that Next starts play, adds a session and finishes setup. The other loops over create,
 * compare and generate, checking each list's label and the play screen it starts, then opens a
 * verb set's help dialog.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.main.MainActivity;
import com.zennedex.advancednaming.ui.play.ActivityDescribe;
import com.zennedex.advancednaming.ui.play.ActivityPlay;
import com.zennedex.advancednaming.ui.play.ActivityPlayCompare;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.rationality.ExplanationActivity;
import com.zennedex.advancednaming.ui.settings.NamingSettingsFragment;
import com.zennedex.advancednaming.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.therapylib.ui.category.BaseCategoryActivity;

/** The setup screen of each exercise, reached from home through its rationale. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryActivityTest {

    /**
     * Each call taps through a fresh rationale screen, so one home can reach setup many times;
     * NtRun.next takes each started intent off the shadow's queue as it goes.
     */
    static ChooseCategoryActivityNew setup(MainActivity home, int tile) {
        ExplanationActivity rationale = NtRun.tap(home, tile, ExplanationActivity.class);
        return NtRun.tap(rationale, R.id.nextBtn, ChooseCategoryActivityNew.class);
    }

    static ListView categories(ChooseCategoryActivityNew setup) {
        setup.findViewById(R.id.categories_tab).performClick();
        NtRun.idle(0);
        ListView list = setup.findViewById(R.id.listview);
        // A ListView makes its row children only in layout; measuring with unspecified specs (0)
        // and laying out at 1000 by 2000 makes room for the first rows, so getChildAt returns real
        // views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void describeSetupRefusesAnEmptySelectionLocksTheFullRowsAndStartsPlay() {
        MainActivity home = NtRun.home();
        ChooseCategoryActivityNew setup = setup(home, R.id.btn_describe);
        assertTrue(setup.getSupportFragmentManager().findFragmentByTag(BaseCategoryActivity.TAG_FRAGMENT)
                instanceof NamingSettingsFragment);

        ListView list = categories(setup);
        // Lite: no select-all, and the second (full) category only shows the full-version dialog.
        assertEquals(View.GONE, setup.findViewById(R.id.selectAllCheckBox).getVisibility());
        setup.findViewById(R.id.nextBtn).performClick();
        // NtRun.dialogText reads the message of the latest dialog, here the one Next showed for
        // the empty selection.
        assertEquals(setup.getString(R.string.selection_empty), NtRun.dialogText());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(setup.getString(R.string.message_full_category), NtRun.dialogText());
        // Counts the selected describe categories across all rows; none may be selected after the
        // refused tap.
        assertEquals(0, NtRun.dao().getCategoryDescribeOrderDao().loadAll().stream().filter(o -> o.getSelected()).count());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(NtRun.dao().getCategoryDescribeOrderDao().loadAll().get(0).getSelected());
        // The counter is read before Next, so the check is relative: one more than whatever
        // earlier tests left in the preferences.
        int sessions = PrefUtil.getAntNumberSessions();
        setup.findViewById(R.id.nextBtn).performClick();
        assertEquals(ActivityDescribe.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertEquals(sessions + 1, PrefUtil.getAntNumberSessions());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void eachExerciseChoosesItsOwnListAndStartsItsOwnPlay() {
        MainActivity home = NtRun.home();
        int[] tiles = {R.id.btn_create, R.id.btn_compare, R.id.btn_generate};
        Class<?>[] plays = {ActivityPlay.class, ActivityPlayCompare.class, ActivityPlayGenerate.class};
        // Headings of the list, index-aligned with tiles and plays.
        int[] labels = {R.string.lbl_verb_sets, R.string.lbl_levels, R.string.lbl_categories};
        for (int i = 0; i < tiles.length; i++) {
            ChooseCategoryActivityNew setup = setup(home, tiles[i]);
            assertEquals(setup.getString(labels[i]),
                    ((android.widget.TextView) setup.findViewById(R.id.text_categories)).getText().toString());
            ListView list = categories(setup);
            // Row 0 is the lite row, the only one that can be selected without the full-version
            // dialog.
            list.performItemClick(list.getChildAt(0), 0, 0);
            setup.findViewById(R.id.nextBtn).performClick();
            // Each round reads the intent its own setup started, because getNextStartedActivity
            // removes the intents it returns.
            assertEquals(plays[i].getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        }
        // The verb set's help icon lists the verbs of the set.
        ListView verbSets = categories(setup(home, R.id.btn_create));
        verbSets.getChildAt(0).findViewById(R.id.help).performClick();
        NtRun.idle(0);
        // The help tap shows a framework dialog, so the latest shadowed dialog is the verb list.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
