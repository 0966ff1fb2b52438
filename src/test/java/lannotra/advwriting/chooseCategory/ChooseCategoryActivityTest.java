/*
 * Checks the writing setup screen, reached through the home tile and the rationale screen: its
 * category rows, the locked full-version row, the refusal to go on with nothing selected and the
 * start of play. WtFlow.reset gives every test freshly imported data and clears the singletons
 * left by earlier tests. Word counts on the rows depend on the letters-per-word preference, and
 * with that preference empty the spell setup blocks every way out.
 */
package lannotra.advwriting.chooseCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.settings.WritingSettingsFragment;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset has to run before any screen is built, or an earlier test's database and event bus
        // would still be in use.
        WtFlow.reset();
    }

    /** Each row as "name | count", as the list shows it. */
    static List<String> rows(ChooseCategoryActivity setup) {
        // Each row view is built from the adapter with no view to reuse, so rows below the screen
        // are read as well.
        ListView list = setup.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.categoryName)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.wordCount)).getText());
        }
        return rows;
    }

    @Test
    public void refusesAnEmptySelectionThenNextBuildsTheSessionAndStartsPlay() {
        ChooseCategoryActivity setup = WtFlow.setup(R.id.btn_spell);
        assertTrue(WtFlow.shown(setup.getSupportFragmentManager(), WritingSettingsFragment.class) != null);

        WtFlow.click(setup, R.id.categories_tab);
        // Spell lists two categories: Animals with 4 words and Food with 2.
        assertEquals("[Animals | 4 words, Food | 2 words]", rows(setup).toString());
        // Food is full version only: tapping it explains that and leaves it unselected.
        WtFlow.tapRow(setup, 1);
        assertTrue(WtFlow.shown(setup.getSupportFragmentManager(), FullVersionOnlyDialog.class) != null);
        ((DialogFragment) WtFlow.shown(setup.getSupportFragmentManager(), FullVersionOnlyDialog.class)).dismiss();

        // With nothing selected, Next shows an AlertDialogFragment and starts no screen.
        WtFlow.click(setup, R.id.nextBtn);
        AlertDialogFragment refused = WtFlow.shown(setup.getSupportFragmentManager(), AlertDialogFragment.class);
        assertTrue(refused != null);
        assertNull(shadowOf(setup).getNextStartedActivity());
        refused.dismiss();

        // After select all, the label changes to deselect all.
        WtFlow.click(setup, R.id.selectAllCheckBox);
        assertEquals(setup.getString(R.string.deselect_all),
                ((TextView) setup.findViewById(R.id.selectAllCheckBoxText)).getText().toString());
        WtFlow.click(setup, R.id.nextBtn);
        PlayActivity play = WtFlow.next(setup, PlayActivity.class);
        assertEquals(2, play.getIntent().getIntExtra("ARG_MODE", 0));
        // The session holds 4 spell rows, the Animals count alone; with Food's 2 words as well it
        // would be 6.
        assertEquals(4, DaoSessionInstance.getInstance().getDaoSession().getPlaySpellDao().count());
    }

    @Test
    public void rowsShowExampleLettersForMatchAndWordCountsWithinTheChosenLengthsForSpell() {
        ChooseCategoryActivity match = WtFlow.setup(R.id.btn_match);
        WtFlow.click(match, R.id.categories_tab);
        // Match rows show example letters in place of a word count.
        assertEquals("1) Consonants 1 | b,d,m,s", rows(match).get(0));
        // Lite type offers its trial set, drawn from the numbered levels.
        ChooseCategoryActivity type = WtFlow.setup(R.id.btn_type);
        WtFlow.click(type, R.id.categories_tab);
        assertEquals("[*Trial* | 3 words, 1) Level 1 | 3 words, 2) Level 2 | 1 words]", rows(type).toString());

        // The letter count is written before a new setup screen is built, so that screen's counts
        // use it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PrefUtil.NUMBER_LETTERS, "3").commit();
        ChooseCategoryActivity spell = WtFlow.setup(R.id.btn_spell);
        WtFlow.click(spell, R.id.categories_tab);
        // With 3 letters chosen, Animals drops from 4 words to 2 and Food from 2 words to 0.
        assertEquals("[Animals | 2 words, Food | 0 words]", rows(spell).toString());
    }

    /** Without a word length chosen, spell setup lets the user go nowhere. */
    @Test
    public void spellWithNoLettersChosenBlocksLeaving() {
        ChooseCategoryActivity spell = WtFlow.setup(R.id.btn_spell);
        // The empty letter choice is written after the screen is open, so each of the four buttons
        // below meets it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PrefUtil.NUMBER_LETTERS, "").commit();
        // Each of the categories tab, Next, home and advanced settings shows an alert, which is
        // dismissed and idled away before the next click. Afterwards the screen must still be open
        // with nothing started.
        for (int id : new int[]{R.id.categories_tab, R.id.nextBtn, R.id.action_home, R.id.advSettingsBtn}) {
            WtFlow.click(spell, id);
            AlertDialogFragment alert = WtFlow.shown(spell.getSupportFragmentManager(), AlertDialogFragment.class);
            assertTrue(alert != null);
            alert.dismiss();
            WtFlow.idle();
        }
        assertFalse(spell.isFinishing());
        assertNull(shadowOf(spell).getNextStartedActivity());
    }
}
