/*
 * Builds or upgrades the app's SQLite database from bundled raw CSV resources. start opens the
 * database through DatabaseHelper with this object as its listener, so creation runs
 * onDatabaseCreate and an upgrade runs onDatabaseUpgrade. Both paths get their row importer from
 * getCsvImport, which subclasses supply, and each writes inside one transaction.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zennedex.advancedcomprehensiontherapy.R
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevelDao
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevelDao
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao

import lannotra.therapylib.util.BaseDatabaseImporter

import timber.log.Timber

abstract class DatabaseImporter(applicationContext: Context): BaseDatabaseImporter(applicationContext), DatabaseHelper.OnDatabaseUpgradeListener {
    override fun start() {
        val helper = DatabaseHelper(applicationContext, this)
        // The database is opened only so the helper can run the create or upgrade callbacks on
        // this listener, and both handles are closed straight after.
        helper.writableDatabase.close()
        helper.close()
    }

    override fun onDatabaseCreate(database: SQLiteDatabase) {
        Timber.d("Import DB from CSV START")
        val ci = getCsvImport(database)
        val fti = FollowTargetsImport(applicationContext, database)
        // The three name imports, the three level imports and the asset file names are committed
        // together once setTransactionSuccessful is reached before endTransaction.
        database.beginTransaction()
        ci.importBuildLevelNames(R.raw.level_names_build)
        ci.importIdentifyLevelNames(R.raw.level_names_identify)
        ci.importFollowLevelNames(R.raw.level_names_follow)
        ci.importBuildLevels(R.raw.database_build)
        ci.importIdetifyLevels(R.raw.database_identify)
        ci.importFollowLevels(R.raw.database_follow)
        fti.importAssetsFilesNames()
        database.setTransactionSuccessful()
        database.endTransaction()
        Timber.d("Import DB from CSV END")
    }

    override fun onDatabaseUpgrade(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        Timber.d("onUpgradeDatabase from=$oldVersion to $newVersion")
        // Any old version up to 3 gets the rebuild; for example, 2 to 4 runs it, while 4 to 5
        // changes nothing here.
        if (oldVersion <= 3) {
            databaseUpdate1to4(database)
        }
    }

    /**
     * Drops and recreates the identify and build name and level tables, then refills them from the
     * CSV resources in one transaction, leaving the follow tables and asset file names untouched.
     */
    private fun databaseUpdate1to4(database: SQLiteDatabase) {
        val ci = getCsvImport(database)
        database.beginTransaction()
        LevelNamesIdentifyDao.dropTable(database, true)
        LevelNamesIdentifyDao.createTable(database, true)
        IdentifyLevelDao.dropTable(database, true)
        IdentifyLevelDao.createTable(database, true)
        ci.importIdentifyLevelNames(R.raw.level_names_identify)
        ci.importIdetifyLevels(R.raw.database_identify)

        LevelNamesBuildDao.dropTable(database,true)
        LevelNamesBuildDao.createTable(database,true)
        BuildLevelDao.dropTable(database, true)
        BuildLevelDao.createTable(database, true)
        ci.importBuildLevelNames(R.raw.level_names_build)
        ci.importBuildLevels(R.raw.database_build)

        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * Supplies the importer that both the create and upgrade paths use; each subclass decides
     * which kind is returned.
     */
    abstract fun getCsvImport(database: SQLiteDatabase): CsvImport
}
