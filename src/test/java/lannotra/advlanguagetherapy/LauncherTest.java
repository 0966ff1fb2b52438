/*
 * Tests the combined app's launcher. runSplash drives SplashActivity until it starts the next
 * screen, rows counts a table in one module database, and tap clicks a launcher tile and returns
 * the intent it started. The first test checks that the splash fills all four module databases and
 * that each tile opens its module's home with isLanguage set. The others check that an app-name
 * extra in the start intent makes the launcher forward to that module, and that an unknown name
 * opens nothing.
 */
package lannotra.advlanguagetherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Runs the splash (import, timer, expansion check) until it opens the next screen. */
    private static Intent runSplash(Intent start) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        Intent next = null;
        // Each of up to 600 rounds sleeps 50 ms of real time, so the import thread can run, and
        // advances the looper by 100 ms. That is about 30 s of wall time, and the method returns
        // null if the splash never starts anything.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Opens the named database read-only from the application's database folder and returns
     * COUNT(*) of the table. Try-with-resources closes the cursor before the database.
     */
    private static long rows(String database, String table) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) returns exactly one row, so moveToFirst lands on it without a check.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static Intent tap(MainActivity launcher, int tileId) {
        launcher.findViewById(tileId).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartImportsEveryModuleAndEachTileOpensItsModule() throws Exception {
        Intent main = runSplash(new Intent());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(rows("nt_data.db", "PHONEMIC_TEST") > 0);
        assertTrue(rows("data.advanced_comprehension_db", "IDENTIFY_LEVEL") > 0);
        assertTrue(rows("rt_data.db", "PASSAGES") > 0);
        assertTrue(rows("wt_data.db", "SPELL") > 0);

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] tiles = {R.id.naming_launcher, R.id.comprehension_launcher, R.id.reading_launcher, R.id.writing_launcher};
        // This array runs parallel to tiles: entry i is the home activity that tile i must open.
        Class<?>[] homes = {com.zennedex.advancednaming.ui.main.MainActivity.class,
                com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity.class,
                lannotra.advreading.ui.main.MainActivity.class, lannotra.advwriting.main.MainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent opened = tap(launcher, tiles[i]);
            assertEquals(homes[i].getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("isLanguage", false));
            // Building each module home from the intent the launcher produced checks that the
            // module starts from that intent without throwing.
            Robolectric.buildActivity(homes[i].asSubclass(Activity.class), opened).setup();
        }
    }

    @Test
    public void aModuleNamedInTheStartIntentOpensAfterTheSplash() throws Exception {
        // Both the extra's key and its value come from string resources, and the value names the
        // reading module.
        Intent start = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_extra_app_name_arg),
                RuntimeEnvironment.getApplication().getString(R.string.intent_extra_app_name_adv_reading));
        Intent main = runSplash(start);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The launcher forwards after its own setup, so the looper is idled before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(lannotra.advreading.ui.main.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNameThatMatchesNoModuleOpensNothing() throws Exception {
        // The splash is skipped here. MainActivity is built directly with a name matching no
        // module, so any started activity would fail the check.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_extra_app_name_arg), "chess");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
