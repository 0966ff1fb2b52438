/*
 * Checks that the bundled CSV import fills every table with the rows the exercises read. Before
 * each test the database file is deleted, the importer is started, and a new helper opens the
 * result for reading through a DAO session. The test reads straight after start() returns, with no
 * waiting, so it relies on the import being finished by then. It queries each DAO by the columns
 * the exercises filter on and compares a few known rows field by field, so it depends on the exact
 * content of the shipped CSV files.
 */
package lannotra.advwriting.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoMaster;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.MatchFoils;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.database.dao.WordsBankDao;
import lannotra.advwriting.database.dao.Write;
import lannotra.advwriting.database.dao.WriteDao;
import lannotra.advwriting.database.importDb.DatabaseImporter;

/**
 * The import the launcher's splash runs: every CSV file ends up in its table, readable through
 * the DAOs the exercises use.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseImporterTest {

    private DatabaseHelper mHelper;
    private DaoSession mSession;

    @Before
    public void importDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the file first means the import always starts from no database, whatever an
        // earlier run left behind.
        context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
        new DatabaseImporter(context).start();
        mHelper = new DatabaseHelper(context);
        // The session is built on a helper created after the import, so it reads the tables the
        // import just wrote.
        mSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();
    }

    @After
    public void close() {
        // This releases the connection behind mSession, so the session must not be used after this
        // point.
        mHelper.close();
    }

    @Test
    public void importsEveryTableWithLiteCategoriesInEachMode() {
        // Modes 1 to 4 are the Type values of the four exercises (the play tests pass 1 for match,
        // 2 for spell and 3 for type). Each mode needs at least one lite category, and the first
        // of these must arrive unselected.
        for (int mode = 1; mode <= 4; mode++) {
            List<Category> lite = mSession.getCategoryDao().queryBuilder()
                    .where(CategoryDao.Properties.Type.eq(mode), CategoryDao.Properties.Lite.eq(true)).list();
            assertFalse("lite category of mode " + mode, lite.isEmpty());
            assertFalse(lite.get(0).getSelected());
        }

        Category consonants = mSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.CatName.eq("Consonants 1")).unique();
        // The Example column holds the category's letters joined by "|". The four letters here
        // match the four Match rows counted below.
        assertEquals("b|d|m|s", consonants.getExample());
        List<Match> letters = mSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Category.eq("Consonants 1")).list();
        assertEquals(4, letters.size());
        // No orderBy is set, so taking get(0) as "b" relies on rows coming back in import order.
        Match b = letters.get(0);
        assertEquals("Consonants", b.getGroup());
        assertEquals("b", b.getLetter());
        assertEquals("ball.png", b.getImageFile());
        assertEquals("ball.mp3", b.getKeywordSoundFile());
        assertTrue(b.getLite());

        // queryRaw takes only the SQL after the SELECT and FROM parts, so this WHERE clause with
        // "cat" bound picks the row by its WORD column.
        Spell cat = mSession.getSpellDao().queryRaw("WHERE WORD = ?", "cat").get(0);
        assertEquals("Animals", cat.getCategory());
        assertEquals("kat", cat.getPhonemicNonwordFoil());
        assertEquals("cot", cat.getVisualWordFoil());
        assertEquals("dog", cat.getSemanticFoil());
        assertEquals("The cat sat on the mat.", cat.getSentence());

        Type type = mSession.getTypeDao().queryBuilder().list().get(0);
        assertEquals("Level 1", type.getCategory());
        assertEquals("The dog runs", type.getSentence());
        assertEquals("the dog is running", type.getAlternates());

        Write write = mSession.getWriteDao().queryBuilder()
                .where(WriteDao.Properties.Category.eq("Lists")).list().get(0);
        assertEquals("Make a shopping list", write.getWrittenPrompt());
        // An empty CSV field comes through the import as "" and not as null.
        assertEquals("", write.getAudioPrompt());
        // WordsBank rows point to their Write prompt through CatId, which holds the Write row's
        // id. The "Lists" prompt owns six of them.
        assertEquals(6, mSession.getWordsBankDao().queryBuilder()
                .where(WordsBankDao.Properties.CatId.eq(write.getId())).count());

        MatchFoils foils = mSession.getMatchFoilsDao().queryBuilder().list().get(0);
        assertEquals("Vowels", foils.getCategory());
        assertEquals("a", foils.getLetter());
        assertEquals("e", foils.getHardFoil());
    }
}
