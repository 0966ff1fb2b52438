/*
 * Creates the database on a background worker thread and announces completion with a local
 * broadcast. onCreate first puts the service in the foreground with a silent notification.
 * onHandleIntent opens and closes a DatabaseHelper whose listener is this service, so a create
 * callback made during the open runs onDatabaseCreate. That method imports four category files,
 * the four data files and a foil file in one transaction that commits only if every step succeeds.
 * Upgrades only log.
 */
package lannotra.advwriting.database;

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

import lannotra.advwriting.R;
import lannotra.advwriting.database.importDb.CsvImport;

import timber.log.Timber;

/**
 * IntentService that imports a CSV file into the database.
 */
public class ImportDatabaseService extends IntentService
        implements DatabaseHelper.OnDatabaseUpgradeListener{

    private static final String TAG = "ImportDatabaseService";
    public static final String ACTION_RESULT_COMPLETE = "db_import_complete";

    protected boolean isLite = "lite".toLowerCase().contains("lite");

    public ImportDatabaseService() {
        super("ImportDatabaseService");
    }

    public static final String NEW_CHANNEL_ID = "AWT_NEW_CHANNEL_ID";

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
        // shown, so the channel is attached before build().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(manager, builder, context);
        }

        Notification notification = builder.build();
        // The foreground notification id must not be zero.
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
     * Only the side effect of opening the writable database is wanted, so it is closed at once. A
     * RuntimeException from onDatabaseCreate leaves this method before the broadcast, so listeners
     * hear nothing on a failed import.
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

        CsvImport csvImport;

        // import static data from CSV to the database
        csvImport = new CsvImport(this, db);
        try {

            // Each category file is paired with its own number, from 1 for the match file through
            // 4 for the write file; the four calls differ only in file and number.
            csvImport.importCategories (R.raw.categorydata_match, 1);

            csvImport.importCategories(R.raw.categorydata_spell, 2);

            csvImport.importCategories(R.raw.categorydata_type, 3);

            csvImport.importCategories(R.raw.categorydata_write, 4);

            // The data imports run only after all four category imports, and the foil import comes
            // last, all in the same transaction.
            csvImport.importMatch(R.raw.database_match);
            csvImport.importSpell(R.raw.database_spell);
            csvImport.importType(R.raw.database_type);
            csvImport.importWrite(R.raw.database_write);

            csvImport.importMatchFoils(R.raw.matchvowelfoils);

            // Reached only when every import above finished; the endTransaction in finally then
            // commits instead of rolling back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception is printed and rethrown, so no imported rows are committed; later
            // steps are skipped.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
        Timber.d("Import DB from CSV END");

    }

    @Override
    public void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An existing database is left unchanged on upgrade, whatever the versions.
        Timber.d("onUpgradeDatabase");
    }


}
