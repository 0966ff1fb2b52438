/*
 * Open helper for wt_data.db that passes creation and upgrade events to an optional listener.
 * Creation runs the base schema setup before calling the listener. Upgrade relies entirely on the
 * listener, so a helper built without one does nothing on upgrade.
 */
package lannotra.advwriting.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import lannotra.advwriting.database.dao.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public static final String DATABASE_NAME = "wt_data.db";

    private OnDatabaseUpgradeListener mListener;

    public DatabaseHelper(Context context, OnDatabaseUpgradeListener listener) {
        super(context, DATABASE_NAME, null);
        mListener = listener;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        if(mListener != null)
            mListener.onDatabaseCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(mListener != null)
            mListener.onDatabaseUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Implemented by callers that need to seed or migrate data when the database is created or
     * upgraded.
     */
    public interface OnDatabaseUpgradeListener {
        void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
        void onDatabaseCreate(SQLiteDatabase db);
    }
}
