/*
 * Manages the schema as a whole. createAllTables and dropAllTables call each table's static create
 * or drop helper in the same fixed sequence. OpenHelper builds every table when the database is
 * first created, and DevOpenHelper answers a version change by dropping all tables and rebuilding
 * them, which discards stored rows. The constructor registers each DAO class so that newSession
 * can pass the collected configurations to a DaoSession.
 */
package lannotra.advwriting.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This is the version handed to SQLiteOpenHelper, so raising it makes existing databases run
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes its create fail with an SQL error, and
        // the tables after it in this list are not created.
        CategoryDao.createTable(db, ifNotExists);
        MatchDao.createTable(db, ifNotExists);
        PlayMatchDao.createTable(db, ifNotExists);
        SpellDao.createTable(db, ifNotExists);
        PlaySpellDao.createTable(db, ifNotExists);
        TypeDao.createTable(db, ifNotExists);
        PlayTypeDao.createTable(db, ifNotExists);
        WriteDao.createTable(db, ifNotExists);
        WordsBankDao.createTable(db, ifNotExists);
        PlayWriteDao.createTable(db, ifNotExists);
        MatchFoilsDao.createTable(db, ifNotExists);
        PlayActionsDao.createTable(db, ifNotExists);
        PlaySessionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CategoryDao.dropTable(db, ifExists);
        MatchDao.dropTable(db, ifExists);
        PlayMatchDao.dropTable(db, ifExists);
        SpellDao.dropTable(db, ifExists);
        PlaySpellDao.dropTable(db, ifExists);
        TypeDao.dropTable(db, ifExists);
        PlayTypeDao.dropTable(db, ifExists);
        WriteDao.dropTable(db, ifExists);
        WordsBankDao.dropTable(db, ifExists);
        PlayWriteDao.dropTable(db, ifExists);
        MatchFoilsDao.dropTable(db, ifExists);
        PlayActionsDao.dropTable(db, ifExists);
        PlaySessionDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because SQLiteOpenHelper calls onCreate only for a
            // database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, a missing table does not stop the drop, so onCreate still
            // rebuilds the full schema afterwards.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Every DAO that DaoSession looks up must be registered here, because the session reads each
     * config from daoConfigMap by DAO class.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(MatchDao.class);
        registerDaoClass(PlayMatchDao.class);
        registerDaoClass(SpellDao.class);
        registerDaoClass(PlaySpellDao.class);
        registerDaoClass(TypeDao.class);
        registerDaoClass(PlayTypeDao.class);
        registerDaoClass(WriteDao.class);
        registerDaoClass(WordsBankDao.class);
        registerDaoClass(PlayWriteDao.class);
        registerDaoClass(MatchFoilsDao.class);
        registerDaoClass(PlayActionsDao.class);
        registerDaoClass(PlaySessionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session; the overload below lets the caller
        // choose the scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
