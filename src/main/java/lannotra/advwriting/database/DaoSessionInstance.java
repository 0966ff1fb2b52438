/*
 * Lazily created, process-wide holder of one greenDAO session over the app database. The first
 * getInstance opens the database through DatabaseHelper and builds a session on it. onDestroy
 * closes the database and clears the singleton, so the next getInstance opens it again.
 */
package lannotra.advwriting.database;

import android.database.sqlite.SQLiteDatabase;

import lannotra.advwriting.database.dao.DaoMaster;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.therapylib.TherapyApplication;

public class DaoSessionInstance {

    private static DaoSessionInstance sInstance;
    private DaoSession mDaoSession;
    private SQLiteDatabase mDatabase;

    private DaoSessionInstance() {}

    public static DaoSessionInstance getInstance() {
        if(sInstance == null)
            sInstance = new DaoSessionInstance();

        return sInstance;
    }

    {
        // This instance initializer runs inside the private constructor.
        mDatabase = new DatabaseHelper(TherapyApplication.getInstance()).getReadableDatabase();
        mDaoSession = new DaoMaster(mDatabase).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void onDestroy() {
        mDatabase.close();
        mDatabase = null;
        mDaoSession = null;
        sInstance = null;
    }
}
