/*
 * Builds one DAO per entity type over an open database, each with its own copy of the master's
 * config and an identity cache of the requested type. The constructor clones every config from the
 * map, sets its identity scope, creates each DAO with this session, and registers each DAO under
 * its entity class. The base session can then route generic calls by the entity's class. clear
 * empties every cache without touching stored rows, and the getters hand out the same DAO
 * instances for the session's lifetime.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of all entities, each with its own identity scope.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Clones private to this session; their identity scopes are the caches that clear() empties.
     */
    private final DaoConfig levelNamesFollowDaoConfig;
    private final DaoConfig followLevelDaoConfig;
    private final DaoConfig followItemDaoConfig;
    private final DaoConfig levelNamesBuildDaoConfig;
    private final DaoConfig buildLevelDaoConfig;
    private final DaoConfig levelNamesIdentifyDaoConfig;
    private final DaoConfig identifyLevelDaoConfig;
    private final DaoConfig followTrialInfoDaoConfig;
    private final DaoConfig followTargetDaoConfig;
    private final DaoConfig sessionInfoDaoConfig;
    private final DaoConfig imageStateDaoConfig;
    private final DaoConfig wordsInfoDaoConfig;
    private final DaoConfig currentSessionDaoConfig;
    private final DaoConfig followLiteLevelDaoConfig;

    private final LevelNamesFollowDao levelNamesFollowDao;
    private final FollowLevelDao followLevelDao;
    private final FollowItemDao followItemDao;
    private final LevelNamesBuildDao levelNamesBuildDao;
    private final BuildLevelDao buildLevelDao;
    private final LevelNamesIdentifyDao levelNamesIdentifyDao;
    private final IdentifyLevelDao identifyLevelDao;
    private final FollowTrialInfoDao followTrialInfoDao;
    private final FollowTargetDao followTargetDao;
    private final SessionInfoDao sessionInfoDao;
    private final ImageStateDao imageStateDao;
    private final WordsInfoDao wordsInfoDao;
    private final CurrentSessionDao currentSessionDao;
    private final FollowLiteLevelDao followLiteLevelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database that all DAOs of this session share.
        super(db);

        // The config is cloned so the identity scope set on the next line belongs to this session
        // only; initializing the shared map entry directly would leave sessions from the same
        // DaoMaster sharing one cache. A class not registered in DaoMaster has no entry here, and
        // the clone call then fails.
        levelNamesFollowDaoConfig = daoConfigMap.get(LevelNamesFollowDao.class).clone();
        // The scope type passed to newSession decides what kind of entity cache this DAO keeps.
        levelNamesFollowDaoConfig.initIdentityScope(type);

        followLevelDaoConfig = daoConfigMap.get(FollowLevelDao.class).clone();
        followLevelDaoConfig.initIdentityScope(type);

        followItemDaoConfig = daoConfigMap.get(FollowItemDao.class).clone();
        followItemDaoConfig.initIdentityScope(type);

        levelNamesBuildDaoConfig = daoConfigMap.get(LevelNamesBuildDao.class).clone();
        levelNamesBuildDaoConfig.initIdentityScope(type);

        buildLevelDaoConfig = daoConfigMap.get(BuildLevelDao.class).clone();
        buildLevelDaoConfig.initIdentityScope(type);

        levelNamesIdentifyDaoConfig = daoConfigMap.get(LevelNamesIdentifyDao.class).clone();
        levelNamesIdentifyDaoConfig.initIdentityScope(type);

        identifyLevelDaoConfig = daoConfigMap.get(IdentifyLevelDao.class).clone();
        identifyLevelDaoConfig.initIdentityScope(type);

        followTrialInfoDaoConfig = daoConfigMap.get(FollowTrialInfoDao.class).clone();
        followTrialInfoDaoConfig.initIdentityScope(type);

        followTargetDaoConfig = daoConfigMap.get(FollowTargetDao.class).clone();
        followTargetDaoConfig.initIdentityScope(type);

        sessionInfoDaoConfig = daoConfigMap.get(SessionInfoDao.class).clone();
        sessionInfoDaoConfig.initIdentityScope(type);

        imageStateDaoConfig = daoConfigMap.get(ImageStateDao.class).clone();
        imageStateDaoConfig.initIdentityScope(type);

        wordsInfoDaoConfig = daoConfigMap.get(WordsInfoDao.class).clone();
        wordsInfoDaoConfig.initIdentityScope(type);

        currentSessionDaoConfig = daoConfigMap.get(CurrentSessionDao.class).clone();
        currentSessionDaoConfig.initIdentityScope(type);

        followLiteLevelDaoConfig = daoConfigMap.get(FollowLiteLevelDao.class).clone();
        followLiteLevelDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, and each receives
        // this session.
        levelNamesFollowDao = new LevelNamesFollowDao(levelNamesFollowDaoConfig, this);
        followLevelDao = new FollowLevelDao(followLevelDaoConfig, this);
        followItemDao = new FollowItemDao(followItemDaoConfig, this);
        levelNamesBuildDao = new LevelNamesBuildDao(levelNamesBuildDaoConfig, this);
        buildLevelDao = new BuildLevelDao(buildLevelDaoConfig, this);
        levelNamesIdentifyDao = new LevelNamesIdentifyDao(levelNamesIdentifyDaoConfig, this);
        identifyLevelDao = new IdentifyLevelDao(identifyLevelDaoConfig, this);
        followTrialInfoDao = new FollowTrialInfoDao(followTrialInfoDaoConfig, this);
        followTargetDao = new FollowTargetDao(followTargetDaoConfig, this);
        sessionInfoDao = new SessionInfoDao(sessionInfoDaoConfig, this);
        imageStateDao = new ImageStateDao(imageStateDaoConfig, this);
        wordsInfoDao = new WordsInfoDao(wordsInfoDaoConfig, this);
        currentSessionDao = new CurrentSessionDao(currentSessionDaoConfig, this);
        followLiteLevelDao = new FollowLiteLevelDao(followLiteLevelDaoConfig, this);

        // Keys the DAO by entity class, so base methods taking an entity object, such as insert,
        // find the matching DAO from the object's class.
        registerDao(LevelNamesFollow.class, levelNamesFollowDao);
        registerDao(FollowLevel.class, followLevelDao);
        registerDao(FollowItem.class, followItemDao);
        registerDao(LevelNamesBuild.class, levelNamesBuildDao);
        registerDao(BuildLevel.class, buildLevelDao);
        registerDao(LevelNamesIdentify.class, levelNamesIdentifyDao);
        registerDao(IdentifyLevel.class, identifyLevelDao);
        registerDao(FollowTrialInfo.class, followTrialInfoDao);
        registerDao(FollowTarget.class, followTargetDao);
        registerDao(SessionInfo.class, sessionInfoDao);
        registerDao(ImageState.class, imageStateDao);
        registerDao(WordsInfo.class, wordsInfoDao);
        registerDao(CurrentSession.class, currentSessionDao);
        registerDao(FollowLiteLevel.class, followLiteLevelDao);
    }
    
    /**
     * Clears the identity cache of all fourteen DAOs, so later loads read fresh objects from the
     * database; stored rows are not changed.
     */
    public void clear() {
        levelNamesFollowDaoConfig.getIdentityScope().clear();
        followLevelDaoConfig.getIdentityScope().clear();
        followItemDaoConfig.getIdentityScope().clear();
        levelNamesBuildDaoConfig.getIdentityScope().clear();
        buildLevelDaoConfig.getIdentityScope().clear();
        levelNamesIdentifyDaoConfig.getIdentityScope().clear();
        identifyLevelDaoConfig.getIdentityScope().clear();
        followTrialInfoDaoConfig.getIdentityScope().clear();
        followTargetDaoConfig.getIdentityScope().clear();
        sessionInfoDaoConfig.getIdentityScope().clear();
        imageStateDaoConfig.getIdentityScope().clear();
        wordsInfoDaoConfig.getIdentityScope().clear();
        currentSessionDaoConfig.getIdentityScope().clear();
        followLiteLevelDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor, so repeated calls give the same instance with the
     * same cache.
     */
    public LevelNamesFollowDao getLevelNamesFollowDao() {
        return levelNamesFollowDao;
    }

    public FollowLevelDao getFollowLevelDao() {
        return followLevelDao;
    }

    public FollowItemDao getFollowItemDao() {
        return followItemDao;
    }

    public LevelNamesBuildDao getLevelNamesBuildDao() {
        return levelNamesBuildDao;
    }

    public BuildLevelDao getBuildLevelDao() {
        return buildLevelDao;
    }

    public LevelNamesIdentifyDao getLevelNamesIdentifyDao() {
        return levelNamesIdentifyDao;
    }

    public IdentifyLevelDao getIdentifyLevelDao() {
        return identifyLevelDao;
    }

    public FollowTrialInfoDao getFollowTrialInfoDao() {
        return followTrialInfoDao;
    }

    public FollowTargetDao getFollowTargetDao() {
        return followTargetDao;
    }

    public SessionInfoDao getSessionInfoDao() {
        return sessionInfoDao;
    }

    public ImageStateDao getImageStateDao() {
        return imageStateDao;
    }

    public WordsInfoDao getWordsInfoDao() {
        return wordsInfoDao;
    }

    /**
     * The CurrentSessionDao returned here uses this session's cloned config and cache.
     */
    public CurrentSessionDao getCurrentSessionDao() {
        return currentSessionDao;
    }

    public FollowLiteLevelDao getFollowLiteLevelDao() {
        return followLiteLevelDao;
    }

}
