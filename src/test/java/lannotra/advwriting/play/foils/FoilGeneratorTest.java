/*
 * Tests the match foil generators against the stored Match letters. With each difficulty
 * preference, every letter must get exactly three comma-separated foils, none of them the letter
 * itself. The auto controller must change level from the answers it has been told about.
 */
package lannotra.advwriting.play.foils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;

/** The match difficulty levels on the module's own letters. */
@RunWith(RobolectricTestRunner.class)
public class FoilGeneratorTest {

    private DaoSession mSession;

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
        mSession = DaoSessionInstance.getInstance().getDaoSession();
    }

    @Test
    public void everyLetterGetsThreeOtherLettersAtEachLevel() {
        for (String level : new String[]{"1", "2", "3"}) {
            // commit writes the preference before returning, so the createFoilGenerator call below
            // already sees this level.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(PrefUtil.MATCH_DIFFICULTY, level).commit();
            BaseFoilGenerator generator = SessionUtil.createFoilGenerator();
            for (Match entry : mSession.getMatchDao().loadAll()) {
                // Foils come back as one comma-joined string; splitting it gives one entry per
                // foil.
                List<String> foils = Arrays.asList(generator.generateMatch(mSession, new PlayMatch(), entry).split(","));
                String where = "level " + level + ", letter " + entry.getLetter() + ": " + foils;
                assertEquals(where, 3, foils.size());
                assertFalse(where, foils.contains(entry.getLetter()));
            }
        }
    }

    /** Auto leaves the foils to play time: it starts at medium and moves a level after three answers of a kind. */
    @Test
    public void autoMovesALevelAfterThreeAnswersOfAKind() {
        // With the preferences as setUp leaves them, the factory gives the auto generator.
        assertTrue(SessionUtil.createFoilGenerator() instanceof AutoFoilGenerator);
        Match entry = mSession.getMatchDao().loadAll().get(0);
        AutoDifficultyController auto = new AutoDifficultyController();
        int[] levels = new int[4];
        // The first run is empty, so the level is read before any answer and is 2. Three correct
        // answers then give 3, three wrong give 2, and three more wrong give 1, which is the
        // expected [2, 3, 2, 1].
        boolean[][] runs = {{}, {true, true, true}, {false, false, false}, {false, false, false}};
        for (int i = 0; i < runs.length; i++) {
            for (boolean correct : runs[i]) auto.onScored(correct);
            PlayMatch trial = new PlayMatch();
            auto.bindFoils(mSession, trial, entry);
            assertEquals(3, trial.getFoils().split(",").length);
            levels[i] = trial.getDifficulty();
        }
        assertEquals("[2, 3, 2, 1]", Arrays.toString(levels));
    }
}
