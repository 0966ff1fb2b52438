/*
 * Creates the database on a background worker thread and announces completion with a local
 * broadcast. onCreate first puts the service in the foreground with a silent notification.
 * onHandleIntent then opens and closes a DatabaseHelper whose listener is this service, so a
 * create callback made while the database is opened runs onDatabaseCreate, which loads every CSV
 * resource in one transaction. The upgrade callback only logs.
 */
package com.zennedex.advancednaming.model.database;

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

import com.zennedex.advancednaming.R;

import timber.log.Timber;

/**
 * IntentService that imports a CSV file into the database.
 */
public class ImportDatabaseService extends IntentService
        implements DatabaseHelper.OnDatabaseUpgradeListener{

    private static final String TAG = "ImportDatabaseService";
    public static final String ACTION_RESULT_COMPLETE = "db_import_complete";

    public static final String NEW_CHANNEL_ID = "ANT_NEW_CHANNEL_ID";

    protected boolean isLite = "lite".toLowerCase().contains("lite");

    public ImportDatabaseService() {
        super("ImportDatabaseService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.srt_notification_icon)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                ;

        // Notification channels exist only from API 26, and there a notification needs one to be
        // shown, so the channel is attached before build().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(manager, builder, context);
        }

        Notification notification = builder.build();
        // Keeps the service in the foreground while it works; the notification id must not be
        // zero.
        startForeground(1, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager manager, NotificationCompat.Builder builder, Context context) {

        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel channel = new NotificationChannel(NEW_CHANNEL_ID, "we", importance);

        channel.enableVibration(false);
        channel.setSound(null, null);

        manager.createNotificationChannel(channel);
        builder.setChannelId(NEW_CHANNEL_ID);
    }

    /**
     * Opening the writable database gives the helper its chance to call onDatabaseCreate on this
     * listener; the handle is closed at once because only that side effect is wanted. The
     * broadcast is sent only if the open returns normally.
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
        db.beginTransaction();
        // One importer runs the twelve imports below, in this fixed order, against the same
        // transaction.
        CsvImport csvImport = new CsvImport(this, db);

        try {
            //import all the information
            csvImport.importCategoriesDescribe (R.raw.categoryorder_describe);
            csvImport.importCategoriesDescribeData(R.raw.categorydata_describe);
            csvImport.importDescribeTrials(R.raw.database_describe);

            csvImport.importCategoriesCreate(R.raw.database_create_order);
            csvImport.importCategoriesCreateData(R.raw.database_create);
            csvImport.importFoils(R.raw.database_createfoils);

            csvImport.importCategoriesCompare(R.raw.compare_order);
            csvImport.importCompare(R.raw.database_compare);

            csvImport.importCategoryGenerate(R.raw.categoryorder_generate);
            csvImport.importGenerate(R.raw.database_generate);

            csvImport.importGenerateTestPhonemic(R.raw.database_generatetestphonemic);
            csvImport.importGenerateTestSemantic(R.raw.database_generatetestsemantic);

        } catch (Exception e) {
            // Any exception, checked or runtime, ends the import early, yet the transaction is
            // still marked successful below, so rows loaded before the failure are committed.
            e.printStackTrace();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Timber.d("Import DB from CSV END");

    }

    @Override
    public void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An existing database keeps its rows and schema whatever the old and new versions are;
        // the upgrade only logs.
        Timber.d("onUpgradeDatabase");
    }


}
