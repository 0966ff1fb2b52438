/*
 * Holds schema version 7 and the list of 21 DAO classes, and is where data access starts. The
 * constructor registers each DAO class with AbstractDaoMaster, which keeps one configuration per
 * class in daoConfigMap. newSession then hands that map and the database to a DaoSession.
 * createAllTables and dropAllTables walk the same table list, and the nested open helpers call
 * them when Android creates or upgrades the database file.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper passes this value to SQLiteOpenHelper. Raising it makes Android call onUpgrade on
     * existing databases, and in DevOpenHelper that deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE TABLE gets IF NOT EXISTS, so tables already present
        // are skipped. With false, a table that already exists makes execSQL throw an SQL
        // exception.
        CategoryDescribeOrderDao.createTable(db, ifNotExists);
        CategoryDescribeDao.createTable(db, ifNotExists);
        DescribeDataDao.createTable(db, ifNotExists);
        CategoryCreateOrderDao.createTable(db, ifNotExists);
        CategoryCreateDao.createTable(db, ifNotExists);
        CreateFoilsWhoDao.createTable(db, ifNotExists);
        CreateFoilsWhatDao.createTable(db, ifNotExists);
        CompareOrderDao.createTable(db, ifNotExists);
        CategoryCompareDao.createTable(db, ifNotExists);
        GenerateOrderDao.createTable(db, ifNotExists);
        CategoryGenerateDao.createTable(db, ifNotExists);
        PhonemicTestDao.createTable(db, ifNotExists);
        SemanticTestDao.createTable(db, ifNotExists);
        GenerateSessionDao.createTable(db, ifNotExists);
        InputCreateDao.createTable(db, ifNotExists);
        SessionCompareDao.createTable(db, ifNotExists);
        SessionDescribeDao.createTable(db, ifNotExists);
        SingleOutputDao.createTable(db, ifNotExists);
        VisitedItemsDao.createTable(db, ifNotExists);
        OverlayShowingDao.createTable(db, ifNotExists);
        PlaySessionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Keep this list in step with createAllTables, since DevOpenHelper drops with one and then
        // recreates with the other. A table left off here would survive an upgrade and then make
        // the plain CREATE TABLE in onCreate fail.
        CategoryDescribeOrderDao.dropTable(db, ifExists);
        CategoryDescribeDao.dropTable(db, ifExists);
        DescribeDataDao.dropTable(db, ifExists);
        CategoryCreateOrderDao.dropTable(db, ifExists);
        CategoryCreateDao.dropTable(db, ifExists);
        CreateFoilsWhoDao.dropTable(db, ifExists);
        CreateFoilsWhatDao.dropTable(db, ifExists);
        CompareOrderDao.dropTable(db, ifExists);
        CategoryCompareDao.dropTable(db, ifExists);
        GenerateOrderDao.dropTable(db, ifExists);
        CategoryGenerateDao.dropTable(db, ifExists);
        PhonemicTestDao.dropTable(db, ifExists);
        SemanticTestDao.dropTable(db, ifExists);
        GenerateSessionDao.dropTable(db, ifExists);
        InputCreateDao.dropTable(db, ifExists);
        SessionCompareDao.dropTable(db, ifExists);
        SessionDescribeDao.dropTable(db, ifExists);
        SingleOutputDao.dropTable(db, ifExists);
        VisitedItemsDao.dropTable(db, ifExists);
        OverlayShowingDao.dropTable(db, ifExists);
        PlaySessionDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Each class registered here gets a DaoConfig in daoConfigMap. DaoSession looks up every
        // one by class, so a DAO added to the session must also be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryDescribeOrderDao.class);
        registerDaoClass(CategoryDescribeDao.class);
        registerDaoClass(DescribeDataDao.class);
        registerDaoClass(CategoryCreateOrderDao.class);
        registerDaoClass(CategoryCreateDao.class);
        registerDaoClass(CreateFoilsWhoDao.class);
        registerDaoClass(CreateFoilsWhatDao.class);
        registerDaoClass(CompareOrderDao.class);
        registerDaoClass(CategoryCompareDao.class);
        registerDaoClass(GenerateOrderDao.class);
        registerDaoClass(CategoryGenerateDao.class);
        registerDaoClass(PhonemicTestDao.class);
        registerDaoClass(SemanticTestDao.class);
        registerDaoClass(GenerateSessionDao.class);
        registerDaoClass(InputCreateDao.class);
        registerDaoClass(SessionCompareDao.class);
        registerDaoClass(SessionDescribeDao.class);
        registerDaoClass(SingleOutputDao.class);
        registerDaoClass(VisitedItemsDao.class);
        registerDaoClass(OverlayShowingDao.class);
        registerDaoClass(PlaySessionDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session, loading the same key of a type
        // returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope type for the new session's DAOs.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * The class is abstract because it leaves onUpgrade to subclasses. Passing SCHEMA_VERSION
         * makes Android call onCreate for a new database file and onUpgrade when the stored
         * version is lower.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate only runs on a database that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even when an older schema lacked some of these
            // tables. All data is lost before onCreate rebuilds the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
