/*
 * Tests how SessionUtil builds spell trials from the selected category and the trial and letter
 * preferences. setUp selects the Animals category. bind stores both preferences, clears and
 * rebuilds the spell session, and reads the rows back. The counts checked are therefore those of
 * Animals' words filtered by length.
 */
package lannotra.advwriting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlaySpell;

/** How a session is built from the chosen categories and the trial settings. */
@RunWith(RobolectricTestRunner.class)
public class SessionUtilTest {

    private DaoSession mSession;

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
        mSession = DaoSessionInstance.getInstance().getDaoSession();
        // Selecting Animals makes the rebuilt spell session come from its words.
        Category animals = mSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.CatName.eq("Animals")).unique();
        animals.setSelected(true);
        mSession.getCategoryDao().update(animals);
    }

    /**
     * Stores both preferences, then clears and rebuilds the session in that order.
     * mSession.clear() empties the DAO identity cache, so loadAll returns rows read from the
     * database rather than cached entities.
     */
    private List<PlaySpell> bind(String trials, String letters) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PrefUtil.NUMBER_TRIALS_SPELL, trials).putString(PrefUtil.NUMBER_LETTERS, letters).commit();
        SessionUtil.clearSession(mSession);
        SessionUtil.bindSpellSession(mSession);
        mSession.clear();
        return mSession.getPlaySpellDao().loadAll();
    }

    /** 0 takes every word; fewer cuts the shuffled list; more repeats it from the start with fresh progress. */
    @Test
    public void trialCountTakesAllCutsOrRepeats() {
        // With every length from 2 to 7 allowed, "0" gives all 4 words and "2" gives only 2.
        assertEquals(4, bind("0", "2,3,4,5,6,7").size());
        assertEquals(2, bind("2", "2,3,4,5,6,7").size());

        // Asking for 6 trials from 4 words repeats from the start: rows 4 and 5 copy the word and
        // foils of rows 0 and 1, with gotCorrect false.
        List<PlaySpell> padded = bind("6", "2,3,4,5,6,7");
        assertEquals(6, padded.size());
        for (int i = 4; i < 6; i++) {
            assertEquals(padded.get(i - 4).getPlayId(), padded.get(i).getPlayId());
            assertEquals(padded.get(i - 4).getFoils(), padded.get(i).getFoils());
            assertFalse(padded.get(i).getGotCorrect());
        }
    }

    /** Only words of a chosen length are practised. */
    @Test
    public void lettersChooseWordLengths() {
        // Length 3 alone gives 2 words; lengths 6 and 7 give only "rabbit".
        assertEquals(2, bind("0", "3").size());
        List<PlaySpell> longWords = bind("0", "6,7");
        assertEquals(1, longWords.size());
        assertEquals("rabbit", mSession.getSpellDao().load(longWords.get(0).getPlayId()).getWord());
    }
}
