/*
 * Builds one DAO per entity of the reading-app schema over a single database, in three passes.
 * First it clones each config from the map DaoMaster filled and sets up an identity scope of the
 * requested type. Then it builds each DAO from its clone. Last it registers each DAO under its
 * entity class for AbstractDaoSession's generic calls. Sessions built from the same DaoMaster
 * therefore never share cached entities. The getters only return the instances made here.
 */
package lannotra.advreading.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity. Each DAO has its own cloned config, so its identity scope belongs to
 * this session alone.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig categoryOrderDaoConfig;
    private final DaoConfig passagesDaoConfig;
    private final DaoConfig questionsDaoConfig;
    private final DaoConfig resultsDaoConfig;
    private final DaoConfig selfRatingsDaoConfig;
    private final DaoConfig questionResultsDaoConfig;
    private final DaoConfig questionStateDaoConfig;
    private final DaoConfig playSessionDaoConfig;

    private final CategoryOrderDao categoryOrderDao;
    private final PassagesDao passagesDao;
    private final QuestionsDao questionsDao;
    private final ResultsDao resultsDao;
    private final SelfRatingsDao selfRatingsDao;
    private final QuestionResultsDao questionResultsDao;
    private final QuestionStateDao questionStateDao;
    private final PlaySessionDao playSessionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster never registered, and clone on null
        // throws NullPointerException. A session can therefore be built only when all eight DAOs
        // are registered.
        categoryOrderDaoConfig = daoConfigMap.get(CategoryOrderDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache so that loading one key twice gives
        // the same object. With None the config is left without a cache.
        categoryOrderDaoConfig.initIdentityScope(type);

        passagesDaoConfig = daoConfigMap.get(PassagesDao.class).clone();
        passagesDaoConfig.initIdentityScope(type);

        questionsDaoConfig = daoConfigMap.get(QuestionsDao.class).clone();
        questionsDaoConfig.initIdentityScope(type);

        resultsDaoConfig = daoConfigMap.get(ResultsDao.class).clone();
        resultsDaoConfig.initIdentityScope(type);

        selfRatingsDaoConfig = daoConfigMap.get(SelfRatingsDao.class).clone();
        selfRatingsDaoConfig.initIdentityScope(type);

        questionResultsDaoConfig = daoConfigMap.get(QuestionResultsDao.class).clone();
        questionResultsDaoConfig.initIdentityScope(type);

        questionStateDaoConfig = daoConfigMap.get(QuestionStateDao.class).clone();
        questionStateDaoConfig.initIdentityScope(type);

        playSessionDaoConfig = daoConfigMap.get(PlaySessionDao.class).clone();
        playSessionDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready. Each receives this session so
        // AbstractDao can refer back to it.
        categoryOrderDao = new CategoryOrderDao(categoryOrderDaoConfig, this);
        passagesDao = new PassagesDao(passagesDaoConfig, this);
        questionsDao = new QuestionsDao(questionsDaoConfig, this);
        resultsDao = new ResultsDao(resultsDaoConfig, this);
        selfRatingsDao = new SelfRatingsDao(selfRatingsDaoConfig, this);
        questionResultsDao = new QuestionResultsDao(questionResultsDaoConfig, this);
        questionStateDao = new QuestionStateDao(questionStateDaoConfig, this);
        playSessionDao = new PlaySessionDao(playSessionDaoConfig, this);

        // Joins and session-level calls find a DAO by its entity class.
        registerDao(CategoryOrder.class, categoryOrderDao);
        registerDao(Passages.class, passagesDao);
        registerDao(Questions.class, questionsDao);
        registerDao(Results.class, resultsDao);
        registerDao(SelfRatings.class, selfRatingsDao);
        registerDao(QuestionResults.class, questionResultsDao);
        registerDao(QuestionState.class, questionStateDao);
        registerDao(PlaySession.class, playSessionDao);
    }
    
    /**
     * Returns the same instance for the whole life of the session, so its cache covers everything
     * loaded through it.
     */
    public CategoryOrderDao getCategoryOrderDao() {
        return categoryOrderDao;
    }

    public PassagesDao getPassagesDao() {
        return passagesDao;
    }

    public QuestionsDao getQuestionsDao() {
        return questionsDao;
    }

    public ResultsDao getResultsDao() {
        return resultsDao;
    }

    public SelfRatingsDao getSelfRatingsDao() {
        return selfRatingsDao;
    }

    public QuestionResultsDao getQuestionResultsDao() {
        return questionResultsDao;
    }

    public QuestionStateDao getQuestionStateDao() {
        return questionStateDao;
    }

    public PlaySessionDao getPlaySessionDao() {
        return playSessionDao;
    }

}
