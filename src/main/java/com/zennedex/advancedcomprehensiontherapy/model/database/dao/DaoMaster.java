/*
 * Defines the database schema at version 4 with fourteen DAO classes, whose tables are created and
 * dropped together. OpenHelper builds every table when the database is first created.
 * DevOpenHelper handles a version change by dropping all tables and recreating them, which
 * discards stored rows. A DaoMaster wraps an opened database and registers each DAO class so the
 * base class holds a config for it. newSession then hands that config map to a new DaoSession.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created with
     * a lower number.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is forwarded unchanged to each DAO, so with false any table that already
        // exists aborts the call at that point.
        LevelNamesFollowDao.createTable(db, ifNotExists);
        FollowLevelDao.createTable(db, ifNotExists);
        FollowItemDao.createTable(db, ifNotExists);
        LevelNamesBuildDao.createTable(db, ifNotExists);
        BuildLevelDao.createTable(db, ifNotExists);
        LevelNamesIdentifyDao.createTable(db, ifNotExists);
        IdentifyLevelDao.createTable(db, ifNotExists);
        FollowTrialInfoDao.createTable(db, ifNotExists);
        FollowTargetDao.createTable(db, ifNotExists);
        SessionInfoDao.createTable(db, ifNotExists);
        ImageStateDao.createTable(db, ifNotExists);
        WordsInfoDao.createTable(db, ifNotExists);
        CurrentSessionDao.createTable(db, ifNotExists);
        FollowLiteLevelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table missing from the current database is skipped instead of
        // raising an error.
        LevelNamesFollowDao.dropTable(db, ifExists);
        FollowLevelDao.dropTable(db, ifExists);
        FollowItemDao.dropTable(db, ifExists);
        LevelNamesBuildDao.dropTable(db, ifExists);
        BuildLevelDao.dropTable(db, ifExists);
        LevelNamesIdentifyDao.dropTable(db, ifExists);
        IdentifyLevelDao.dropTable(db, ifExists);
        FollowTrialInfoDao.dropTable(db, ifExists);
        FollowTargetDao.dropTable(db, ifExists);
        SessionInfoDao.dropTable(db, ifExists);
        ImageStateDao.dropTable(db, ifExists);
        WordsInfoDao.dropTable(db, ifExists);
        CurrentSessionDao.dropTable(db, ifExists);
        FollowLiteLevelDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade, which subclasses such as
     * DevOpenHelper supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs for a newly created database, where no tables
            // exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so tables absent in the old version don't stop the drop; onCreate
            // then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class must be registered here; otherwise daoConfigMap holds no config for it,
        // and DaoSession's clone call on the missing entry fails.
        registerDaoClass(LevelNamesFollowDao.class);
        registerDaoClass(FollowLevelDao.class);
        registerDaoClass(FollowItemDao.class);
        registerDaoClass(LevelNamesBuildDao.class);
        registerDaoClass(BuildLevelDao.class);
        registerDaoClass(LevelNamesIdentifyDao.class);
        registerDaoClass(IdentifyLevelDao.class);
        registerDaoClass(FollowTrialInfoDao.class);
        registerDaoClass(FollowTargetDao.class);
        registerDaoClass(SessionInfoDao.class);
        registerDaoClass(ImageStateDao.class);
        registerDaoClass(WordsInfoDao.class);
        registerDaoClass(CurrentSessionDao.class);
        registerDaoClass(FollowLiteLevelDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope by default; the overload below lets the caller choose
        // the scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
