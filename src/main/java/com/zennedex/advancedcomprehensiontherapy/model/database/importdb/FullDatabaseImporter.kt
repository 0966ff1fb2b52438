/*
 * Full variant of DatabaseImporter, whose create and upgrade paths read rows through a plain
 * CsvImport bound to the given context and database.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class FullDatabaseImporter(applicationContext: Context) : DatabaseImporter(applicationContext) {
    override fun getCsvImport(database: SQLiteDatabase) = CsvImport(
        applicationContext,
        database
    )

}
