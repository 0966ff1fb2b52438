/*
 * Lite variant of DatabaseImporter, whose create and upgrade paths read rows through
 * ImportDatabaseLite, which must be a CsvImport subtype to override getCsvImport.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class LiteDatabaseImporter(applicationContext: Context): DatabaseImporter(applicationContext) {
    override fun getCsvImport(database: SQLiteDatabase): ImportDatabaseLite = ImportDatabaseLite(
        applicationContext,
        database
    )
}
