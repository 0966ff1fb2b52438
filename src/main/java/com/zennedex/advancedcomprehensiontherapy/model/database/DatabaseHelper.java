/*
 * Opens the app's greenDAO database under a fixed name and passes create and upgrade callbacks on
 * to an optional listener. Without a listener, creation does only the superclass's work and an
 * upgrade does nothing.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public interface OnDatabaseUpgradeListener {
        void onDatabaseCreate(SQLiteDatabase sqLiteDatabase);

        void onDatabaseUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
    }

    private OnDatabaseUpgradeListener mListener;
    public static final String DATABASE_NAME = "data.advanced_comprehension_db";

    public DatabaseHelper(Context context, OnDatabaseUpgradeListener listener) {
        super(context, DATABASE_NAME, null);
        mListener = listener;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null);
    }

    /**
     * The superclass is not called here, so on a version change all migration is left to the
     * listener.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mListener != null)
            mListener.onDatabaseUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The superclass runs first, so the listener sees the database after greenDAO's own
        // creation step.
        super.onCreate(db);
        if (mListener != null) {
            mListener.onDatabaseCreate(db);
        }
    }
}
