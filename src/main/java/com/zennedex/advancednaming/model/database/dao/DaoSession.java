/*
 * Gives one unit of work its own set of DAO objects over the shared database. The constructor
 * takes the per-class configurations that DaoMaster registered and clones each one. It gives each
 * clone an identity scope of the requested type, builds each DAO on its clone with this session as
 * owner, and registers each DAO under its entity class with AbstractDaoSession. After construction
 * the getters return those same DAO instances, and clear empties every cached scope in one call.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@link AbstractDaoSession} for keeping all DAO objects and providing access to all DAO objects.
 *
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned configuration per DAO. They are kept as fields so that clear can reach each
     * identity scope; the DAOs below are built on these same configuration objects.
     */
    private final DaoConfig categoryDescribeOrderDaoConfig;
    private final DaoConfig categoryDescribeDaoConfig;
    private final DaoConfig describeDataDaoConfig;
    private final DaoConfig categoryCreateOrderDaoConfig;
    private final DaoConfig categoryCreateDaoConfig;
    private final DaoConfig createFoilsWhoDaoConfig;
    private final DaoConfig createFoilsWhatDaoConfig;
    private final DaoConfig compareOrderDaoConfig;
    private final DaoConfig categoryCompareDaoConfig;
    private final DaoConfig generateOrderDaoConfig;
    private final DaoConfig categoryGenerateDaoConfig;
    private final DaoConfig phonemicTestDaoConfig;
    private final DaoConfig semanticTestDaoConfig;
    private final DaoConfig generateSessionDaoConfig;
    private final DaoConfig inputCreateDaoConfig;
    private final DaoConfig sessionCompareDaoConfig;
    private final DaoConfig sessionDescribeDaoConfig;
    private final DaoConfig singleOutputDaoConfig;
    private final DaoConfig visitedItemsDaoConfig;
    private final DaoConfig overlayShowingDaoConfig;
    private final DaoConfig playSessionDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every getter call returns
     * the same instance for the life of the session.
     */
    private final CategoryDescribeOrderDao categoryDescribeOrderDao;
    private final CategoryDescribeDao categoryDescribeDao;
    private final DescribeDataDao describeDataDao;
    private final CategoryCreateOrderDao categoryCreateOrderDao;
    private final CategoryCreateDao categoryCreateDao;
    private final CreateFoilsWhoDao createFoilsWhoDao;
    private final CreateFoilsWhatDao createFoilsWhatDao;
    private final CompareOrderDao compareOrderDao;
    private final CategoryCompareDao categoryCompareDao;
    private final GenerateOrderDao generateOrderDao;
    private final CategoryGenerateDao categoryGenerateDao;
    private final PhonemicTestDao phonemicTestDao;
    private final SemanticTestDao semanticTestDao;
    private final GenerateSessionDao generateSessionDao;
    private final InputCreateDao inputCreateDao;
    private final SessionCompareDao sessionCompareDao;
    private final SessionDescribeDao sessionDescribeDao;
    private final SingleOutputDao singleOutputDao;
    private final VisitedItemsDao visitedItemsDao;
    private final OverlayShowingDao overlayShowingDao;
    private final PlaySessionDao playSessionDao;

    /**
     * daoConfigMap must hold an entry for each of the 21 DAO classes used below, as DaoMaster's
     * constructor fills it. A missing class makes get return null, and the clone call then throws
     * NullPointerException. The map's own configurations are never given a scope here; only the
     * clones are.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session. Two sessions from the same
        // DaoMaster each get their own clone, so an object cached by one is not returned by the
        // other.
        categoryDescribeOrderDaoConfig = daoConfigMap.get(CategoryDescribeOrderDao.class).clone();
        // The scope type passed in from DaoMaster.newSession decides how loaded entities are
        // cached by key. The default Session type keeps one object per key for this session.
        categoryDescribeOrderDaoConfig.initIdentityScope(type);

        categoryDescribeDaoConfig = daoConfigMap.get(CategoryDescribeDao.class).clone();
        categoryDescribeDaoConfig.initIdentityScope(type);

        describeDataDaoConfig = daoConfigMap.get(DescribeDataDao.class).clone();
        describeDataDaoConfig.initIdentityScope(type);

        categoryCreateOrderDaoConfig = daoConfigMap.get(CategoryCreateOrderDao.class).clone();
        categoryCreateOrderDaoConfig.initIdentityScope(type);

        categoryCreateDaoConfig = daoConfigMap.get(CategoryCreateDao.class).clone();
        categoryCreateDaoConfig.initIdentityScope(type);

        createFoilsWhoDaoConfig = daoConfigMap.get(CreateFoilsWhoDao.class).clone();
        createFoilsWhoDaoConfig.initIdentityScope(type);

        createFoilsWhatDaoConfig = daoConfigMap.get(CreateFoilsWhatDao.class).clone();
        createFoilsWhatDaoConfig.initIdentityScope(type);

        compareOrderDaoConfig = daoConfigMap.get(CompareOrderDao.class).clone();
        compareOrderDaoConfig.initIdentityScope(type);

        categoryCompareDaoConfig = daoConfigMap.get(CategoryCompareDao.class).clone();
        categoryCompareDaoConfig.initIdentityScope(type);

        generateOrderDaoConfig = daoConfigMap.get(GenerateOrderDao.class).clone();
        generateOrderDaoConfig.initIdentityScope(type);

        categoryGenerateDaoConfig = daoConfigMap.get(CategoryGenerateDao.class).clone();
        categoryGenerateDaoConfig.initIdentityScope(type);

        phonemicTestDaoConfig = daoConfigMap.get(PhonemicTestDao.class).clone();
        phonemicTestDaoConfig.initIdentityScope(type);

        semanticTestDaoConfig = daoConfigMap.get(SemanticTestDao.class).clone();
        semanticTestDaoConfig.initIdentityScope(type);

        generateSessionDaoConfig = daoConfigMap.get(GenerateSessionDao.class).clone();
        generateSessionDaoConfig.initIdentityScope(type);

        inputCreateDaoConfig = daoConfigMap.get(InputCreateDao.class).clone();
        inputCreateDaoConfig.initIdentityScope(type);

        sessionCompareDaoConfig = daoConfigMap.get(SessionCompareDao.class).clone();
        sessionCompareDaoConfig.initIdentityScope(type);

        sessionDescribeDaoConfig = daoConfigMap.get(SessionDescribeDao.class).clone();
        sessionDescribeDaoConfig.initIdentityScope(type);

        singleOutputDaoConfig = daoConfigMap.get(SingleOutputDao.class).clone();
        singleOutputDaoConfig.initIdentityScope(type);

        visitedItemsDaoConfig = daoConfigMap.get(VisitedItemsDao.class).clone();
        visitedItemsDaoConfig.initIdentityScope(type);

        overlayShowingDaoConfig = daoConfigMap.get(OverlayShowingDao.class).clone();
        overlayShowingDaoConfig.initIdentityScope(type);

        playSessionDaoConfig = daoConfigMap.get(PlaySessionDao.class).clone();
        playSessionDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every configuration has its scope, since each DAO takes
        // its identity scope from the configuration passed in. Passing this ties each DAO to the
        // session that owns it.
        categoryDescribeOrderDao = new CategoryDescribeOrderDao(categoryDescribeOrderDaoConfig, this);
        categoryDescribeDao = new CategoryDescribeDao(categoryDescribeDaoConfig, this);
        describeDataDao = new DescribeDataDao(describeDataDaoConfig, this);
        categoryCreateOrderDao = new CategoryCreateOrderDao(categoryCreateOrderDaoConfig, this);
        categoryCreateDao = new CategoryCreateDao(categoryCreateDaoConfig, this);
        createFoilsWhoDao = new CreateFoilsWhoDao(createFoilsWhoDaoConfig, this);
        createFoilsWhatDao = new CreateFoilsWhatDao(createFoilsWhatDaoConfig, this);
        compareOrderDao = new CompareOrderDao(compareOrderDaoConfig, this);
        categoryCompareDao = new CategoryCompareDao(categoryCompareDaoConfig, this);
        generateOrderDao = new GenerateOrderDao(generateOrderDaoConfig, this);
        categoryGenerateDao = new CategoryGenerateDao(categoryGenerateDaoConfig, this);
        phonemicTestDao = new PhonemicTestDao(phonemicTestDaoConfig, this);
        semanticTestDao = new SemanticTestDao(semanticTestDaoConfig, this);
        generateSessionDao = new GenerateSessionDao(generateSessionDaoConfig, this);
        inputCreateDao = new InputCreateDao(inputCreateDaoConfig, this);
        sessionCompareDao = new SessionCompareDao(sessionCompareDaoConfig, this);
        sessionDescribeDao = new SessionDescribeDao(sessionDescribeDaoConfig, this);
        singleOutputDao = new SingleOutputDao(singleOutputDaoConfig, this);
        visitedItemsDao = new VisitedItemsDao(visitedItemsDaoConfig, this);
        overlayShowingDao = new OverlayShowingDao(overlayShowingDaoConfig, this);
        playSessionDao = new PlaySessionDao(playSessionDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic methods, such as insert,
        // update and delete, find the matching DAO from an object's class. An entity class left
        // out here could not be handled through those methods.
        registerDao(CategoryDescribeOrder.class, categoryDescribeOrderDao);
        registerDao(CategoryDescribe.class, categoryDescribeDao);
        registerDao(DescribeData.class, describeDataDao);
        registerDao(CategoryCreateOrder.class, categoryCreateOrderDao);
        registerDao(CategoryCreate.class, categoryCreateDao);
        registerDao(CreateFoilsWho.class, createFoilsWhoDao);
        registerDao(CreateFoilsWhat.class, createFoilsWhatDao);
        registerDao(CompareOrder.class, compareOrderDao);
        registerDao(CategoryCompare.class, categoryCompareDao);
        registerDao(GenerateOrder.class, generateOrderDao);
        registerDao(CategoryGenerate.class, categoryGenerateDao);
        registerDao(PhonemicTest.class, phonemicTestDao);
        registerDao(SemanticTest.class, semanticTestDao);
        registerDao(GenerateSession.class, generateSessionDao);
        registerDao(InputCreate.class, inputCreateDao);
        registerDao(SessionCompare.class, sessionCompareDao);
        registerDao(SessionDescribe.class, sessionDescribeDao);
        registerDao(SingleOutput.class, singleOutputDao);
        registerDao(VisitedItems.class, visitedItemsDao);
        registerDao(OverlayShowing.class, overlayShowingDao);
        registerDao(PlaySession.class, playSessionDao);
    }
    
    /**
     * Empties every table's identity scope, so later loads build objects from the database rows
     * instead of returning cached ones. Entity objects already handed out keep their current field
     * values. This is needed when rows were changed without going through these DAOs; otherwise
     * loads can return stale cached objects.
     */
    public void clear() {
        categoryDescribeOrderDaoConfig.getIdentityScope().clear();
        categoryDescribeDaoConfig.getIdentityScope().clear();
        describeDataDaoConfig.getIdentityScope().clear();
        categoryCreateOrderDaoConfig.getIdentityScope().clear();
        categoryCreateDaoConfig.getIdentityScope().clear();
        createFoilsWhoDaoConfig.getIdentityScope().clear();
        createFoilsWhatDaoConfig.getIdentityScope().clear();
        compareOrderDaoConfig.getIdentityScope().clear();
        categoryCompareDaoConfig.getIdentityScope().clear();
        generateOrderDaoConfig.getIdentityScope().clear();
        categoryGenerateDaoConfig.getIdentityScope().clear();
        phonemicTestDaoConfig.getIdentityScope().clear();
        semanticTestDaoConfig.getIdentityScope().clear();
        generateSessionDaoConfig.getIdentityScope().clear();
        inputCreateDaoConfig.getIdentityScope().clear();
        sessionCompareDaoConfig.getIdentityScope().clear();
        sessionDescribeDaoConfig.getIdentityScope().clear();
        singleOutputDaoConfig.getIdentityScope().clear();
        visitedItemsDaoConfig.getIdentityScope().clear();
        overlayShowingDaoConfig.getIdentityScope().clear();
        playSessionDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the DAOs built in the constructor. A caller working with several tables
     * can take all of them from one session, so a single clear call resets all their caches.
     */
    public CategoryDescribeOrderDao getCategoryDescribeOrderDao() {
        return categoryDescribeOrderDao;
    }

    public CategoryDescribeDao getCategoryDescribeDao() {
        return categoryDescribeDao;
    }

    public DescribeDataDao getDescribeDataDao() {
        return describeDataDao;
    }

    public CategoryCreateOrderDao getCategoryCreateOrderDao() {
        return categoryCreateOrderDao;
    }

    public CategoryCreateDao getCategoryCreateDao() {
        return categoryCreateDao;
    }

    public CreateFoilsWhoDao getCreateFoilsWhoDao() {
        return createFoilsWhoDao;
    }

    public CreateFoilsWhatDao getCreateFoilsWhatDao() {
        return createFoilsWhatDao;
    }

    public CompareOrderDao getCompareOrderDao() {
        return compareOrderDao;
    }

    public CategoryCompareDao getCategoryCompareDao() {
        return categoryCompareDao;
    }

    public GenerateOrderDao getGenerateOrderDao() {
        return generateOrderDao;
    }

    public CategoryGenerateDao getCategoryGenerateDao() {
        return categoryGenerateDao;
    }

    public PhonemicTestDao getPhonemicTestDao() {
        return phonemicTestDao;
    }

    public SemanticTestDao getSemanticTestDao() {
        return semanticTestDao;
    }

    public GenerateSessionDao getGenerateSessionDao() {
        return generateSessionDao;
    }

    public InputCreateDao getInputCreateDao() {
        return inputCreateDao;
    }

    public SessionCompareDao getSessionCompareDao() {
        return sessionCompareDao;
    }

    public SessionDescribeDao getSessionDescribeDao() {
        return sessionDescribeDao;
    }

    public SingleOutputDao getSingleOutputDao() {
        return singleOutputDao;
    }

    public VisitedItemsDao getVisitedItemsDao() {
        return visitedItemsDao;
    }

    public OverlayShowingDao getOverlayShowingDao() {
        return overlayShowingDao;
    }

    /**
     * Like the other getters, this only returns the field. It does not open a connection or check
     * that the table exists.
     */
    public PlaySessionDao getPlaySessionDao() {
        return playSessionDao;
    }

}
