/*
 * Creates or upgrades the level database on a background worker thread and announces completion
 * with a local broadcast. onCreate first puts the service in the foreground with a silent
 * notification. onHandleIntent then opens and closes a DatabaseHelper whose listener is this
 * service, so any create or upgrade callback the helper makes while the database is opened runs
 * here. Both callbacks load CSV resources inside one transaction on the database they are handed,
 * and both choose the importer class from isLite.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevelDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevelDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.CsvImport;
import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.FollowTargetsImport;
import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.ImportDatabaseLite;

import java.io.IOException;

import timber.log.Timber;

/**
 * IntentService that imports a CSV file into the database.
 */
public class ImportDatabaseService extends IntentService
        implements DatabaseHelper.OnDatabaseUpgradeListener{

    private static final String TAG = "ImportDatabaseService";
    public static final String ACTION_RESULT_COMPLETE = "db_import_complete";

    /**
     * The expression always evaluates to true, so both import paths below construct
     * ImportDatabaseLite rather than CsvImport.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");

    public ImportDatabaseService() {
        super("ImportDatabaseService");
    }


    /**
     * createNotificationChannel uses this id for both the channel and the builder, so the
     * foreground notification is posted into that channel.
     */
    public static final String NEW_CHANNEL_ID = "ACT_NEW_CHANNEL_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.srt_notification_icon)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);

        // Notification channels exist only from API 26, and there a notification needs one to be
        // shown, so the channel is created and attached before build().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(manager, builder, context);
        }

        Notification notification = builder.build();
        // Keeps the service in the foreground for the duration of the import; the id passed must
        // not be zero.
        startForeground(1, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager manager, NotificationCompat.Builder builder, Context context) {

        // Low importance, together with the disabled vibration and null sound below, keeps the
        // ongoing notification silent.
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel channel = new NotificationChannel(NEW_CHANNEL_ID, "we", importance);

        channel.enableVibration(false);
        channel.setSound(null, null);

        manager.createNotificationChannel(channel);
        builder.setChannelId(NEW_CHANNEL_ID);
    }

    /**
     * Runs on the IntentService worker thread. Opening the writable database is what gives the
     * helper its chance to call back into this listener, and the handle is closed at once because
     * only that side effect is wanted. The broadcast is sent only if getWritableDatabase returns
     * normally.
     */
    protected void onHandleIntent(Intent intent) {
        final DatabaseHelper db = new DatabaseHelper(this, this);
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        writableDatabase.close();
        db.close();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_RESULT_COMPLETE));

    }

    @Override
    public void onDatabaseCreate(SQLiteDatabase db) {
        Timber.d("Import DB from CSV START");
        // The six CSV imports and the asset-name import all share this one transaction.
        db.beginTransaction();

        CsvImport csvImport;

        // import static data from CSV to the database
        if(isLite) {
            csvImport = new ImportDatabaseLite(this, db);
        } else {
            csvImport = new CsvImport(this, db);
        }
        FollowTargetsImport fileImporter = new FollowTargetsImport(this, db);
        try {

            csvImport.importBuildLevelNames (R.raw.level_names_build);
            csvImport.importIdentifyLevelNames (R.raw.level_names_identify);
            csvImport.importFollowLevelNames (R.raw.level_names_follow);
            csvImport.importBuildLevels(R.raw.database_build);
            csvImport.importIdetifyLevels(R.raw.database_identify);
            csvImport.importFollowLevels(R.raw.database_follow);

            // import the asset file names used by the follow levels
            fileImporter.importAssetsFilesNames();

        } catch (IOException e) {
            // An IOException skips every import after the failing one, yet the transaction is
            // still marked successful below, so rows already inserted are committed.
            e.printStackTrace();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Import DB from CSV END");

    }

    @Override
    public void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases at version 3 or lower are rebuilt: going from 2 to 4 runs
        // databaseUpdate1to4, while going from 4 to 5 changes nothing.
        Timber.d("onUpgradeDatabase from=" + oldVersion + " to " + newVersion);

        // import all the levels(new names and levels)
        if (oldVersion <= 3) {
            databaseUpdate1to4(db);
        }
    }

    /**
     * Drops, recreates and refills the identify and build name and level tables in one
     * transaction. Existing rows in those four tables are replaced by the CSV contents, while the
     * follow tables and asset names are left as they are.
     */
    private void databaseUpdate1to4(SQLiteDatabase db){
        db.beginTransaction();

        CsvImport csvImport;
        if(isLite) {
            csvImport = new ImportDatabaseLite(this, db);
        } else {
            csvImport = new CsvImport(this, db);
        }

        try {
            //recreate tables for identify levels
            LevelNamesIdentifyDao.dropTable(db, true);
            LevelNamesIdentifyDao.createTable(db, true);
            IdentifyLevelDao.dropTable(db, true);
            IdentifyLevelDao.createTable(db, true);

            csvImport.importIdentifyLevelNames(R.raw.level_names_identify);
            csvImport.importIdetifyLevels(R.raw.database_identify);

            // recreate tables for build levels
            LevelNamesBuildDao.dropTable(db, true);
            LevelNamesBuildDao.createTable(db, true);
            BuildLevelDao.dropTable(db, true);
            BuildLevelDao.createTable(db, true);

            csvImport.importBuildLevelNames(R.raw.level_names_build);
            csvImport.importBuildLevels(R.raw.database_build);


        } catch (IOException e) {
            // As in onDatabaseCreate, a failed read stops the remaining steps, and whatever was
            // done so far is still committed below.
            e.printStackTrace();
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("databaseUpdate1to4: done!");
    }


}
