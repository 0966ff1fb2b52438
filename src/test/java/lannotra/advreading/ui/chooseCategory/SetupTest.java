/*
 * Robolectric tests that drive the level setup screen through the RtRun helpers. Each test opens
 * ChooseCategoryActivity for a level and clicks its views. It then checks one of three things: the
 * passages table (through selected()), the rendered list rows (through rowText()), or the intent
 * the screen started. Robolectric's getNextStartedActivity takes the next queued intent off the
 * queue, so each check reads it right after the click that queued it.
 */
package lannotra.advreading.ui.chooseCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.advreading.ui.instructions.InstructionsActivity;
import lannotra.advreading.ui.settings.ReadingSettingsFragment;
import lannotra.advreading.ui.settings.SettingsActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.ui.category.BaseCategoryActivity;
import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;

/** Level setup: its settings tab, the passage chooser and Next. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    @Rule
    public final TestRule run = RtRun.rule();


    /**
     * Returns the names of the given level's passages that are marked selected, sorted by name so
     * the result can be compared with List.of in a fixed order. An empty list means nothing of
     * that level is selected.
     */
    private static List<String> selected(int level) {
        return RtRun.db().getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Level.eq(level), PassagesDao.Properties.Selected.eq(true))
                .orderAsc(PassagesDao.Properties.Name).list()
                .stream().map(Passages::getName).collect(Collectors.toList());
    }

    /**
     * Builds the child row through the adapter, with no view to reuse, rather than reading what is
     * on screen, so the group need not be expanded. The view with the given id must be a TextView,
     * or the cast fails.
     */
    private static String rowText(ExpandableListView list, int group, int child, int id) {
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesLitePassagesByCategoryAndGoesOnToTheInstructions() {
        ChooseCategoryActivity setup = RtRun.setup(1);
        ExpandableListView list = RtRun.passages(setup);
        // Group 0 gathers the level's lite passages; then each category with its own passages.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Child 0 of a category group is the "All Stories" row, so the category's first passage is
        // child 1, shown with its word count.
        assertEquals("All Stories", rowText(list, 1, 0, R.id.tv_name));
        assertEquals("The Red Bike", rowText(list, 1, 1, R.id.tv_name));
        assertEquals("(18 words)", rowText(list, 1, 1, R.id.wordCount));

        // Tapping a passage outside the lite set only raises the full-version dialog; the empty
        // selected(1) proves the tap did not mark it.
        RtRun.tapPassage(list, 1, 1);
        assertEquals("This passage is available in the full version.", RtRun.dialogMessage());
        assertTrue(selected(1).isEmpty());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the negative button's handler run, so the store intent for the full app is
        // queued before it is read.
        RtRun.idle(0);
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy",
                shadowOf(setup).getNextStartedActivity().getDataString());

        // Select-all marks only the level's lite passages: the two names exclude The Red Bike,
        // which was refused above.
        setup.findViewById(R.id.selectAllCheckBox).performClick();
        RtRun.idle(0);
        assertEquals(List.of("A Day at the Park", "The Lost Key"), selected(1));

        // Next with a selection starts the instructions for the same level and finishes setup, so
        // Back does not return to it.
        setup.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ChooseCategoryActivity.ARG_LEVEL, 0));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void nextWithNothingSelectedIsRefusedWithItsAlert() {
        // Level 2 with nothing chosen: the null intent and the still-running activity prove that
        // Next started nothing after its alert.
        ChooseCategoryActivity setup = RtRun.setup(2);
        setup.findViewById(R.id.nextBtn).performClick();
        RtRun.idle(0);
        assertEquals("Please select at least one passage.", RtRun.dialogMessage());
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertFalse(setup.isFinishing());
    }

    @Test
    public void liteLevelSettingsShowTheFullVersionDialogAndAdvancedOpensTheLevelsSettings() {
        ChooseCategoryActivity setup = RtRun.setup(1);
        setup.findViewById(R.id.settings_tab).performClick();
        // The idle lets the tab switch and its fragment transaction complete before the fragment
        // is looked up by tag.
        RtRun.idle(1000);
        Fragment settings = setup.getSupportFragmentManager().findFragmentByTag(BaseCategoryActivity.TAG_FRAGMENT);
        assertTrue(settings instanceof ReadingSettingsFragment);
        RecyclerView rows = settings.getView().findViewById(androidx.preference.R.id.recycler_view);
        // Measuring and laying out the RecyclerView gives it a size so it binds its rows. Without
        // this, getChildCount stays 0. A 1000 by 3000 box fits the three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(3, rows.getChildCount());

        // The first row is locked in the lite version: touching it adds FullVersionOnlyDialog. The
        // level 1 answer-choices preference, keyed ANSWER_CHOICES plus the level number, reads
        // "4".
        RtRun.touch(rows.getChildAt(0));
        assertTrue(settings.getChildFragmentManager().getFragments().get(0) instanceof FullVersionOnlyDialog);
        assertEquals("4", androidx.preference.PreferenceManager.getDefaultSharedPreferences(setup)
                .getString(PrefUtils.ANSWER_CHOICES + 1, null));

        // Advanced settings starts SettingsActivity carrying the setup's level.
        setup.findViewById(R.id.advSettingsBtn).performClick();
        Intent advanced = shadowOf(setup).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), advanced.getComponent().getClassName());
        assertEquals(1, advanced.getIntExtra(ChooseCategoryActivity.ARG_LEVEL, 0));
    }
}
