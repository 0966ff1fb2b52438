/*
 * Opens the rt_data.db database through greenDAO's open helper and forwards creation and upgrade
 * events to an optional listener.
 */
package lannotra.advreading.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import lannotra.advreading.model.database.dao.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {
	public interface OnDatabaseUpgradeListener {
		void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
		void onDatabaseCreate(SQLiteDatabase db);
	}

	public final static String DATABASE_NAME = "rt_data.db";

	private OnDatabaseUpgradeListener mListener;

	public DatabaseHelper(Context context, OnDatabaseUpgradeListener listener) {
		super(context, DATABASE_NAME, null);
		mListener = listener;
	}

	/**
	 * Leaves the listener null, so creation only builds the tables and an upgrade does nothing.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The parent creates the tables first, so the listener can fill them straight away.
		super.onCreate(db);
		if (mListener != null) { 
			mListener.onDatabaseCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The parent's upgrade is not called, so without a listener an upgrade leaves the schema
		// unchanged.
		if (mListener != null) {
			mListener.onDatabaseUpgrade(db, oldVersion, newVersion);
		}
	}

}
