/*
 * Owns one instance of each of the thirteen DAOs, all sharing the given database. The constructor
 * clones each DaoConfig that DaoMaster collected and gives the clone an identity scope of the
 * requested type. It then builds the DAO from that clone with this session attached and registers
 * the DAO under its entity class. Each session initialises scopes on its own clones, so clear
 * empties only this session's scopes.
 */
package lannotra.advwriting.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own config copies; clear reaches each identity scope through these
     * fields.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig matchDaoConfig;
    private final DaoConfig playMatchDaoConfig;
    private final DaoConfig spellDaoConfig;
    private final DaoConfig playSpellDaoConfig;
    private final DaoConfig typeDaoConfig;
    private final DaoConfig playTypeDaoConfig;
    private final DaoConfig writeDaoConfig;
    private final DaoConfig wordsBankDaoConfig;
    private final DaoConfig playWriteDaoConfig;
    private final DaoConfig matchFoilsDaoConfig;
    private final DaoConfig playActionsDaoConfig;
    private final DaoConfig playSessionDaoConfig;

    private final CategoryDao categoryDao;
    private final MatchDao matchDao;
    private final PlayMatchDao playMatchDao;
    private final SpellDao spellDao;
    private final PlaySpellDao playSpellDao;
    private final TypeDao typeDao;
    private final PlayTypeDao playTypeDao;
    private final WriteDao writeDao;
    private final WordsBankDao wordsBankDao;
    private final PlayWriteDao playWriteDao;
    private final MatchFoilsDao matchFoilsDao;
    private final PlayActionsDao playActionsDao;
    private final PlaySessionDao playSessionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster did not register, and clone would then throw
        // a NullPointerException.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        // The scope type comes from the caller; DaoMaster.newSession() with no argument passes
        // IdentityScopeType.Session.
        categoryDaoConfig.initIdentityScope(type);

        matchDaoConfig = daoConfigMap.get(MatchDao.class).clone();
        matchDaoConfig.initIdentityScope(type);

        playMatchDaoConfig = daoConfigMap.get(PlayMatchDao.class).clone();
        playMatchDaoConfig.initIdentityScope(type);

        spellDaoConfig = daoConfigMap.get(SpellDao.class).clone();
        spellDaoConfig.initIdentityScope(type);

        playSpellDaoConfig = daoConfigMap.get(PlaySpellDao.class).clone();
        playSpellDaoConfig.initIdentityScope(type);

        typeDaoConfig = daoConfigMap.get(TypeDao.class).clone();
        typeDaoConfig.initIdentityScope(type);

        playTypeDaoConfig = daoConfigMap.get(PlayTypeDao.class).clone();
        playTypeDaoConfig.initIdentityScope(type);

        writeDaoConfig = daoConfigMap.get(WriteDao.class).clone();
        writeDaoConfig.initIdentityScope(type);

        wordsBankDaoConfig = daoConfigMap.get(WordsBankDao.class).clone();
        wordsBankDaoConfig.initIdentityScope(type);

        playWriteDaoConfig = daoConfigMap.get(PlayWriteDao.class).clone();
        playWriteDaoConfig.initIdentityScope(type);

        matchFoilsDaoConfig = daoConfigMap.get(MatchFoilsDao.class).clone();
        matchFoilsDaoConfig.initIdentityScope(type);

        playActionsDaoConfig = daoConfigMap.get(PlayActionsDao.class).clone();
        playActionsDaoConfig.initIdentityScope(type);

        playSessionDaoConfig = daoConfigMap.get(PlaySessionDao.class).clone();
        playSessionDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, and each DAO receives its
        // own cloned config and a reference to this session.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        matchDao = new MatchDao(matchDaoConfig, this);
        playMatchDao = new PlayMatchDao(playMatchDaoConfig, this);
        spellDao = new SpellDao(spellDaoConfig, this);
        playSpellDao = new PlaySpellDao(playSpellDaoConfig, this);
        typeDao = new TypeDao(typeDaoConfig, this);
        playTypeDao = new PlayTypeDao(playTypeDaoConfig, this);
        writeDao = new WriteDao(writeDaoConfig, this);
        wordsBankDao = new WordsBankDao(wordsBankDaoConfig, this);
        playWriteDao = new PlayWriteDao(playWriteDaoConfig, this);
        matchFoilsDao = new MatchFoilsDao(matchFoilsDaoConfig, this);
        playActionsDao = new PlayActionsDao(playActionsDaoConfig, this);
        playSessionDao = new PlaySessionDao(playSessionDaoConfig, this);

        // Each registration maps an entity class to its DAO, which lets AbstractDaoSession's
        // generic calls that take an entity find the right DAO.
        registerDao(Category.class, categoryDao);
        registerDao(Match.class, matchDao);
        registerDao(PlayMatch.class, playMatchDao);
        registerDao(Spell.class, spellDao);
        registerDao(PlaySpell.class, playSpellDao);
        registerDao(Type.class, typeDao);
        registerDao(PlayType.class, playTypeDao);
        registerDao(Write.class, writeDao);
        registerDao(WordsBank.class, wordsBankDao);
        registerDao(PlayWrite.class, playWriteDao);
        registerDao(MatchFoils.class, matchFoilsDao);
        registerDao(PlayActions.class, playActionsDao);
        registerDao(PlaySession.class, playSessionDao);
    }
    
    public void clear() {
        // Clearing the caches deletes no rows. A later load of the same key can return a new
        // instance instead of an object handed out before.
        categoryDaoConfig.getIdentityScope().clear();
        matchDaoConfig.getIdentityScope().clear();
        playMatchDaoConfig.getIdentityScope().clear();
        spellDaoConfig.getIdentityScope().clear();
        playSpellDaoConfig.getIdentityScope().clear();
        typeDaoConfig.getIdentityScope().clear();
        playTypeDaoConfig.getIdentityScope().clear();
        writeDaoConfig.getIdentityScope().clear();
        wordsBankDaoConfig.getIdentityScope().clear();
        playWriteDaoConfig.getIdentityScope().clear();
        matchFoilsDaoConfig.getIdentityScope().clear();
        playActionsDaoConfig.getIdentityScope().clear();
        playSessionDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single instance created in the constructor, the same object on every
     * call.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public MatchDao getMatchDao() {
        return matchDao;
    }

    public PlayMatchDao getPlayMatchDao() {
        return playMatchDao;
    }

    public SpellDao getSpellDao() {
        return spellDao;
    }

    public PlaySpellDao getPlaySpellDao() {
        return playSpellDao;
    }

    public TypeDao getTypeDao() {
        return typeDao;
    }

    public PlayTypeDao getPlayTypeDao() {
        return playTypeDao;
    }

    public WriteDao getWriteDao() {
        return writeDao;
    }

    public WordsBankDao getWordsBankDao() {
        return wordsBankDao;
    }

    public PlayWriteDao getPlayWriteDao() {
        return playWriteDao;
    }

    public MatchFoilsDao getMatchFoilsDao() {
        return matchFoilsDao;
    }

    public PlayActionsDao getPlayActionsDao() {
        return playActionsDao;
    }

    public PlaySessionDao getPlaySessionDao() {
        return playSessionDao;
    }

}
