package com.zennedex.advancednaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.zennedex.advancednaming.model.database.DatabaseHelper;
import com.zennedex.advancednaming.model.database.DatabaseImporter;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared steps of the naming job tests: the launcher's start, following started screens. */
public final class NtRun {

    private NtRun() {
    }

    /**
     * Imports the module's data as the launcher's splash does and opens the home screen. The
     * process-wide event bus and speech presenter are cleared first: screens of earlier tests in
     * this JVM are never destroyed and would still receive the events.
     */
    public static MainActivity home() {
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter.destroyInstance();
        new DatabaseImporter(RuntimeEnvironment.getApplication()).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isLanguage", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Opens the screen that {@code from} started last, which must be {@code expected}. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the view with this id and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        idle(0);
        return next(from, expected);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The message of the dialog shown last (AlertDialog or framework dialog). */
    public static String dialogText() {
        idle(0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Goes from home through the exercise's rationale and setup, choosing the lite trial row, and
     * opens the play screen that setup starts.
     */
    public static <T extends Activity> T play(MainActivity home, int tile, Class<T> expected) {
        T play = Robolectric.buildActivity(expected, playIntent(home, tile, expected)).setup().get();
        // Touches are taken 1.8 s after the screen resumes.
        idle(2000);
        return play;
    }

    /** The intent of the play screen that setup starts for this tile, with the trial row chosen. */
    public static Intent playIntent(MainActivity home, int tile, Class<? extends Activity> expected) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        Activity rationale = tap(home, tile, com.zennedex.advancednaming.ui.rationality.ExplanationActivity.class);
        Activity setup = tap(rationale, R.id.nextBtn, com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew.class);
        setup.findViewById(R.id.categories_tab).performClick();
        idle(0);
        android.widget.ListView list = setup.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        setup.findViewById(R.id.nextBtn).performClick();
        Intent intent = shadowOf(setup).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Lets the media player shadow take every source (a second of sound each) and counts the
     * sources the app sets: asset prompts, cue audio and recordings.
     */
    public static java.util.concurrent.atomic.AtomicInteger countSounds() {
        java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            count.incrementAndGet();
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return count;
    }

    /** Whether the "What's next" dialog of a play screen is showing. */
    public static boolean whatsNextShown(androidx.fragment.app.FragmentActivity play) {
        idle(0);
        return play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS") != null;
    }

    public static DaoSession dao() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        return new DaoMaster(db).newSession();
    }
}
