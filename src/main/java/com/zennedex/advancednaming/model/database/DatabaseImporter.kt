/*
 * Builds the app's SQLite database from bundled CSV raw resources. start opens the writable
 * database through DatabaseHelper, with this object as its create and upgrade listener, and then
 * closes both. No query runs in start, so any import happens in the callbacks. onDatabaseCreate
 * fills every table inside one transaction through a single CsvImport, while onDatabaseUpgrade
 * only logs the version change.
 */
package com.zennedex.advancednaming.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zennedex.advancednaming.R

import lannotra.therapylib.util.BaseDatabaseImporter

import timber.log.Timber

class DatabaseImporter(applicationContext: Context) :
    BaseDatabaseImporter(applicationContext),
    DatabaseHelper.OnDatabaseUpgradeListener {

    override fun start() {
        val mDatabaseHelper = DatabaseHelper(applicationContext, this)
        // The database is opened and closed straight away, because the helper is needed only for
        // the callbacks it makes.
        val sqLiteDatabase = mDatabaseHelper.writableDatabase
        sqLiteDatabase.close()
        mDatabaseHelper.close()
    }

    override fun onDatabaseCreate(database: SQLiteDatabase) {
        Timber.d("Import DB from CSV START")
        database.beginTransaction()
        val ci = CsvImport(applicationContext, database)
        // The twelve imports run in this fixed order within the same open transaction.
        try {
            ci.importCategoriesDescribe(R.raw.categoryorder_describe)
            ci.importCategoriesDescribeData(R.raw.categorydata_describe)
            ci.importDescribeTrials(R.raw.database_describe)
            ci.importCategoriesCreate(R.raw.database_create_order)
            ci.importCategoriesCreateData(R.raw.database_create)
            ci.importFoils(R.raw.database_createfoils)
            ci.importCategoriesCompare(R.raw.compare_order)
            ci.importCompare(R.raw.database_compare)
            ci.importCategoryGenerate(R.raw.categoryorder_generate)
            ci.importGenerate(R.raw.database_generate)
            ci.importGenerateTestPhonemic(R.raw.database_generatetestphonemic)
            ci.importGenerateTestSemantic(R.raw.database_generatetestsemantic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception is caught and only printed, so this line still runs and rows imported
        // before a failure are committed.
        database.setTransactionSuccessful()
        database.endTransaction()
        Timber.d("Import DB from CSV END")
    }

    /**
     * Existing data is left as it is, and nothing is re-imported when the version changes.
     */
    override fun onDatabaseUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Timber.d("onUpgradeDatabase: $oldVersion -> $newVersion")
    }

}
