/*
 * Checks the reading module's bundled data after DatabaseImporter has run, using greenDAO sessions
 * over DatabaseHelper's database. Before each test the import runs and a writable session opens,
 * and the helper closes afterwards. One test checks categories, passages and questions: each level
 * has both lite and full passages, and each passage has its level plus two questions. The other
 * writes rows to the session tables and reads them back through a fresh session, including to-many
 * relations and a join.
 */
package lannotra.advreading.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advreading.model.database.dao.CategoryOrder;
import lannotra.advreading.model.database.dao.CategoryOrderDao;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.advreading.model.database.dao.PlaySession;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.model.database.dao.QuestionState;
import lannotra.advreading.model.database.dao.QuestionStateDao;
import lannotra.advreading.model.database.dao.Questions;
import lannotra.advreading.model.database.dao.QuestionsDao;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.model.database.dao.SelfRatings;

@RunWith(RobolectricTestRunner.class)
public class DatabaseImporterTest {

    private DatabaseHelper helper;
    private DaoSession session;

    /**
     * The import runs before the helper opens the database, so the session sees the imported
     * tables.
     */
    @Before
    public void importData() {
        Context context = RuntimeEnvironment.getApplication();
        new DatabaseImporter(context).start();
        helper = new DatabaseHelper(context);
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void importsCategoriesAndPassagesWithLevelPlusTwoQuestions() {
        // Sorting by id puts the lowest id at index 0. Category 1 must exist and must own no
        // passages.
        List<CategoryOrder> categories = session.getCategoryOrderDao().queryBuilder()
                .orderAsc(CategoryOrderDao.Properties.Id).list();
        assertEquals(1L, (long) categories.get(0).getId());
        assertEquals(0, session.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.CategoryId.eq(1L)).count());

        for (int level = 1; level <= 3; level++) {
            List<Passages> passages = session.getPassagesDao().queryBuilder()
                    .where(PassagesDao.Properties.Level.eq(level)).list();
            assertTrue("lite passages at level " + level,
                    passages.stream().anyMatch(Passages::getLite));
            assertTrue("full-version passages at level " + level,
                    passages.stream().anyMatch(p -> !p.getLite()));
            for (Passages passage : passages) {
                assertFalse(passage.getSelected());
                List<Questions> questions = session.getQuestionsDao().queryBuilder()
                        .where(QuestionsDao.Properties.PassageId.eq(passage.getId())).list();
                // The rule is level plus two questions per passage, so a level 1 passage has 3 and
                // a level 3 passage has 5. The file name is the failure message, so a failure
                // names the passage.
                assertEquals(passage.getFileName(), level + 2, questions.size());
                for (Questions question : questions) {
                    // The hint and the third foil must be non-empty; a null value would throw on
                    // isEmpty rather than fail the assertion.
                    assertFalse(question.getHint().isEmpty());
                    assertFalse(question.getFoil3().isEmpty());
                }
            }
        }

        Passages lostKey = session.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Name.eq("The Lost Key")).unique();
        assertEquals("stories_-_the_lost_key", lostKey.getFileName());
        assertEquals(Integer.valueOf(23), lostKey.getWordsCount());
    }

    @Test
    public void sessionTablesReadBackThroughTheirDaos() {
        Passages passage = session.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Level.eq(2)).limit(1).unique();
        Questions question = session.getQuestionsDao().queryBuilder()
                .where(QuestionsDao.Properties.PassageId.eq(passage.getId())).limit(1).unique();

        // The last constructor value, 4, is the one getQuestionsWrong must return after the reload
        // below.
        Results result = new Results(true, false, 1, passage.getId(), 3, 4);
        // greenDAO's insert sets the generated key on the entity. The rating, the answer and the
        // later load all depend on result.getId() being filled.
        session.getResultsDao().insert(result);
        session.getSelfRatingsDao().insert(new SelfRatings(result.getId(), 4));
        QuestionResults answer = new QuestionResults(null, question.getId(), result.getId(),
                question.getAnswer(), true, 1, passage.getFileName() + "_q1_h1.mp3");
        session.getQuestionResultsDao().insert(answer);
        session.getQuestionStateDao().insertOrReplace(new QuestionState(null, question.getId(), true, true, 1));
        session.getPlaySessionDao().insert(new PlaySession(null, 1000L, 5000L, 4000L));

        // A new session has its own identity scope, so the loads below come from the tables and
        // not from the entities created above.
        DaoSession fresh = new DaoMaster(helper.getReadableDatabase()).newSession();
        Results storedResult = fresh.getResultsDao().load(result.getId());
        assertEquals(Integer.valueOf(4), storedResult.getQuestionsWrong());
        // The to-many getters resolve rows by the result's id, so the rating and the answer
        // inserted with result.getId() come back here.
        assertEquals(Integer.valueOf(4), storedResult.getSelfRatingsList().get(0).getRating());
        QuestionResults storedAnswer = storedResult.getQuestionResultsList().get(0);
        assertEquals(Arrays.asList(question.getAnswer(), true, 1),
                Arrays.asList(storedAnswer.getFoilText(), storedAnswer.getTarget(), storedAnswer.getFoil1State()));

        // The play screen finds a passage's question states through a join on the questions.
        QueryBuilder<QuestionState> statesOfPassage = fresh.getQuestionStateDao().queryBuilder();
        // Joins QuestionState.QuestionId to Questions.Id and filters on the question's passage, so
        // only states of this passage's questions are returned. Exactly one was inserted, with
        // question number 1.
        statesOfPassage.join(QuestionStateDao.Properties.QuestionId, Questions.class, QuestionsDao.Properties.Id)
                .where(QuestionsDao.Properties.PassageId.eq(passage.getId()));
        List<QuestionState> states = statesOfPassage.list();
        assertEquals(1, states.size());
        assertEquals(Integer.valueOf(1), states.get(0).getQuestionNumber());

        PlaySession playSession = fresh.getPlaySessionDao().loadAll().get(0);
        // Begin time, end time and active time come back in the order they were passed to the
        // constructor.
        assertEquals(Arrays.asList(1000L, 5000L, 4000L), Arrays.asList(
                playSession.getBeginTimeStamp(), playSession.getEndDateTimestamp(), playSession.getActiveTime()));
    }
}
