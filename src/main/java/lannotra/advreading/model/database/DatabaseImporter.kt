/*
 * Builds the app's database on first open by importing bundled CSV resources. start opens and
 * closes a DatabaseHelper with this importer as its listener, and the helper's callbacks do the
 * work: onDatabaseCreate loads the category order and then all entries inside one transaction,
 * while onDatabaseUpgrade only logs the version change.
 */
package lannotra.advreading.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import lannotra.advreading.R
import lannotra.therapylib.util.BaseDatabaseImporter

import timber.log.Timber

class DatabaseImporter(applicationContext: Context) :
    BaseDatabaseImporter(applicationContext),
    DatabaseHelper.OnDatabaseUpgradeListener {

    override fun start() {
        val helper = DatabaseHelper(applicationContext, this)
        // The database is opened only so that the helper's setup callbacks run; nothing is read
        // here, so it is closed at once.
        helper.writableDatabase.close()
        helper.close()
    }

    override fun onDatabaseCreate(database: SQLiteDatabase) {
        Timber.d("Import DB from CSV START")
        database.beginTransaction()

        val csvImport = CsvImport(applicationContext, database)

        try {
            csvImport.importCategories(R.raw.advr_category_order)
            csvImport.importAll(R.raw.advr_database)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        database.setTransactionSuccessful()
        database.endTransaction()
        Timber.d("Import DB from CSV END")
    }

    override fun onDatabaseUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Timber.d("onDatabaseUpgrade: $oldVersion -> $newVersion")
    }

}
