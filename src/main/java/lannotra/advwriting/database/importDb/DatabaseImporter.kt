/*
 * Builds the writing app's database on first open from bundled CSV resources. start opens and
 * closes a DatabaseHelper with this importer as its listener. onDatabaseCreate then loads four
 * category files, the match, spell, type and write entries, and the match vowel foils, all within
 * one transaction, while onDatabaseUpgrade only logs the version change.
 */
package lannotra.advwriting.database.importDb

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import lannotra.advwriting.R
import lannotra.advwriting.database.DatabaseHelper
import lannotra.therapylib.util.BaseDatabaseImporter

import timber.log.Timber

class DatabaseImporter(applicationContext: Context) :
    BaseDatabaseImporter(applicationContext),
    DatabaseHelper.OnDatabaseUpgradeListener {

    override fun start() {
        val helper = DatabaseHelper(applicationContext, this)
        // The database is opened only so that the helper's setup callbacks run, and it is closed
        // right away.
        helper.writableDatabase.close()
        helper.close()
    }

    override fun onDatabaseCreate(database: SQLiteDatabase) {
        Timber.d("Import DB from CSV START")
        database.beginTransaction()

        val csvImport = CsvImport(applicationContext, database)

        try {
            // The second argument gives each category file its own number, 1 through 4, in the
            // same order as the match, spell, type and write entry imports below.
            csvImport.importCategories(R.raw.categorydata_match, 1)
            csvImport.importCategories(R.raw.categorydata_spell, 2)
            csvImport.importCategories(R.raw.categorydata_type, 3)
            csvImport.importCategories(R.raw.categorydata_write, 4)

            csvImport.importMatch(R.raw.database_match)
            csvImport.importSpell(R.raw.database_spell)
            csvImport.importType(R.raw.database_type)
            csvImport.importWrite(R.raw.database_write)

            csvImport.importMatchFoils(R.raw.matchvowelfoils)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        database.setTransactionSuccessful()
        database.endTransaction()
        Timber.d("Import DB from CSV END")
    }

    override fun onDatabaseUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Timber.d("onDatabaseUpgrade: $oldVersion -> $newVersion")
    }

}
