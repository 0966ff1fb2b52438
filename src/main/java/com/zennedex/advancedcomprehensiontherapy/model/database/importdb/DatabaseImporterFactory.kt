/*
 * Picks the importer variant for the app, returning either a LiteDatabaseImporter or a
 * FullDatabaseImporter typed as the library's BaseDatabaseImporter.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb

import android.content.Context

import java.util.Locale

import lannotra.therapylib.util.BaseDatabaseImporter

class DatabaseImporterFactory {
    fun get(applicationContext: Context): BaseDatabaseImporter {
        return if ("lite".lowercase(Locale.getDefault()).contains("lite")) {
            LiteDatabaseImporter(applicationContext)
        } else {
            FullDatabaseImporter(applicationContext)
        }
    }
}
