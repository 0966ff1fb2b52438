/*
 * Opens the app's SQLite file through the generated open helper and decides what to rebuild when
 * the stored schema version is older. On creation, the base class builds the tables and the
 * optional listener then receives the new database. On upgrade, the compare tables are dropped,
 * recreated and refilled from the bundled CSV files, and the listener is told. Per-version steps
 * then recreate or alter the session tables.
 */
package com.zennedex.advancednaming.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCompareDao;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.GenerateSessionDao;
import com.zennedex.advancednaming.model.database.dao.SessionCompareDao;

import java.util.Arrays;

import lannotra.therapylib.TherapyApplication;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public static final String DATABASE_NAME = "nt_data.db";

    /**
     * May stay null when the one-argument constructor is used; both callbacks check for that.
     */
    private OnDatabaseUpgradeListener mListener;

    public DatabaseHelper(Context context, OnDatabaseUpgradeListener l) {
        super(context, DATABASE_NAME, null);
        mListener = l;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        if (null != mListener){
            mListener.onDatabaseCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
        // For example, an upgrade from version 1 runs this block, then the listener, then the
        // version-1 rebuild of SESSION_COMPARE, then the Seen column step and finally the
        // version-6 block. The compare tables are therefore rebuilt and refilled twice.
        if (oldVersion <= 3){
            /* NEED TO recreate databases */
            CompareOrderDao.dropTable(db, true);
            CompareOrderDao.createTable(db, true);
            CategoryCompareDao.dropTable(db, true);
            CategoryCompareDao.createTable(db, true);
            SessionCompareDao.dropTable(db, true);
            SessionCompareDao.createTable(db, true);

            reImportDatabaseCompare(db);
        }
        

        // The listener runs after the compare rebuild but before the later schema steps, so it
        // sees SESSION_COMPARE and GENERATE_SESSION in their old layout.
        if (null != mListener){
            mListener.onDatabaseUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion==1){
            SessionCompareDao.dropTable(db, true);
            SessionCompareDao.createTable(db, true);
        }
        
        if (oldVersion==2) {
            GenerateSessionDao.dropTable(db, true);
            GenerateSessionDao.createTable(db, true);
        }
        
        if (oldVersion==4) {
            final String sql = "ALTER TABLE SESSION_COMPARE ADD " + SessionCompareDao.Properties.HintEmail.columnName + " INTEGER;";
            db.execSQL(sql, new String[]{});
        }
        
        // Version 2 is skipped because its GENERATE_SESSION table was just recreated from the
        // current schema, which already includes the Seen column.
        if (oldVersion<=5 && oldVersion!=2) {
            final String sql = "ALTER TABLE GENERATE_SESSION ADD " + GenerateSessionDao.Properties.Seen.columnName + " INTEGER;";
            try {
                db.execSQL(sql, new String[]{});
            } catch (RuntimeException e) {
                Cursor c = db.rawQuery("Select * from GENERATE_SESSION LIMIT 1", null);
                String[] colnames = c.getColumnNames();
                c.close();
                throw new RuntimeException("ALTER FAIL, columns exist = " + Arrays.toString(colnames));
            }
        }
        
        if (oldVersion<=6) {
            SessionCompareDao.dropTable(db, true);
            SessionCompareDao.createTable(db, true);
            CategoryCompareDao.dropTable(db, true);
            CategoryCompareDao.createTable(db, true);
            CompareOrderDao.dropTable(db, true);
            CompareOrderDao.createTable(db, true);
            
            reImportDatabaseCompare(db);
        }
    }
    
    /**
     * Compare categories are imported before the photo rows because each photo row looks up its
     * category id by name. Both imports run in one transaction on the given database, with the
     * application instance as the Context used to read raw resources.
     */
    private void reImportDatabaseCompare(SQLiteDatabase db) {
        db.beginTransaction();
        CsvImport ci = new CsvImport(TherapyApplication.getInstance(), db);
        
        try {
            ci.importCategoriesCompare(R.raw.compare_order);

            /* PHOTOS */
            ci.importCompare(R.raw.database_compare);
        } catch (Exception x) {
            x.printStackTrace();
        }
        // The transaction is marked successful even after a caught exception, so any rows inserted
        // before that exception are kept.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Lets the owner add its own work when the database is created or upgraded; both methods
     * receive the open database inside the helper's callback.
     */
    public interface OnDatabaseUpgradeListener {
        public void onDatabaseCreate(SQLiteDatabase db);
        public void onDatabaseUpgrade(SQLiteDatabase db, int old, int newV);
    }

}
