/*
 * Brings the reading-app schema together over one SQLite database. createAllTables and
 * dropAllTables call each DAO's static create or drop method, and OpenHelper builds every table
 * when Android first creates the database file. The DaoMaster constructor registers the same eight
 * DAO classes, which puts their configs into daoConfigMap. newSession hands that map to a
 * DaoSession, which clones each config. A new entity must be added to all three lists and to
 * DaoSession, or building a session fails.
 */
package lannotra.advreading.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes existing databases run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CategoryOrderDao.createTable(db, ifNotExists);
        PassagesDao.createTable(db, ifNotExists);
        QuestionsDao.createTable(db, ifNotExists);
        ResultsDao.createTable(db, ifNotExists);
        SelfRatingsDao.createTable(db, ifNotExists);
        QuestionResultsDao.createTable(db, ifNotExists);
        QuestionStateDao.createTable(db, ifNotExists);
        PlaySessionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of making execSQL
        // throw.
        CategoryOrderDao.dropTable(db, ifExists);
        PassagesDao.dropTable(db, ifExists);
        QuestionsDao.dropTable(db, ifExists);
        ResultsDao.dropTable(db, ifExists);
        SelfRatingsDao.dropTable(db, ifExists);
        QuestionResultsDao.dropTable(db, ifExists);
        QuestionStateDao.dropTable(db, ifExists);
        PlaySessionDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract so each subclass must supply onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares SCHEMA_VERSION with the version stored in the database
            // file to choose between onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here: onCreate runs only for a new, empty database, so none of the
            // tables can exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * DaoSession looks up each DAO's config in daoConfigMap by class, so every DAO it builds must
     * be registered here.
     */
    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass below creates that DAO's config and stores it in daoConfigMap
        // under the DAO class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryOrderDao.class);
        registerDaoClass(PassagesDao.class);
        registerDaoClass(QuestionsDao.class);
        registerDaoClass(ResultsDao.class);
        registerDaoClass(SelfRatingsDao.class);
        registerDaoClass(QuestionResultsDao.class);
        registerDaoClass(QuestionStateDao.class);
        registerDaoClass(PlaySessionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope: within one DaoSession, loading the same key twice returns the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None gives a session without a cache, so every load builds a new
        // object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
