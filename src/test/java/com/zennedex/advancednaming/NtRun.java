package com.zennedex.advancednaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zennedex.advancednaming.model.database.DatabaseHelper;
import com.zennedex.advancednaming.model.database.DatabaseImporter;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew;
import com.zennedex.advancednaming.ui.main.MainActivity;
import com.zennedex.advancednaming.ui.rationality.ExplanationActivity;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared steps of the naming screen tests: the launcher's start, following started screens. */
public final class NtRun {

    private NtRun() {
    }

    /**
     * Imports the module's data as the launcher's splash does and opens the home screen. The
     * process-wide event bus and speech presenter are cleared first: screens of earlier tests in
     * this JVM are never destroyed and would still receive the events.
     */
    public static MainActivity home() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        TextToSpeechPresenter.destroyInstance();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        Activity rationale = tap(home, tile, ExplanationActivity.class);
        Activity setup = tap(rationale, R.id.nextBtn, ChooseCategoryActivityNew.class);
        setup.findViewById(R.id.categories_tab).performClick();
        idle(0);
        ListView list = setup.findViewById(R.id.listview);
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
    public static AtomicInteger countSounds() {
        AtomicInteger count = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            count.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return count;
    }

    /** Whether the "What's next" dialog of a play screen is showing. */
    public static boolean whatsNextShown(FragmentActivity play) {
        idle(0);
        return play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS") != null;
    }

    /** The rows of the "What's next" dialog that is showing. */
    public static ListView whatsNextRows(FragmentActivity play) {
        idle(0);
        DialogFragment dialog = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        return dialog.getDialog().findViewById(R.id.nt_dialog_list);
    }

    /** Taps "View report" in the "What's next" dialog (lite: the second row) and returns its text. */
    public static String report(FragmentActivity play) {
        whatsNextRows(play).performItemClick(null, 1, 1);
        idle(0);
        return play.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT").getArguments().getString("ARG_EMAIL_TEXT");
    }

    /**
     * Every text that the timer of a generate screen shows from now on, in order: each tick's text
     * is kept even when the main looper runs several at once.
     */
    public static List<String> timerTexts(Activity play) {
        List<String> shown = new ArrayList<>();
        ((TextView) play.findViewById(R.id.tv_timer)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        return shown;
    }

    /** Runs the main looper until the timer has shown this many texts, for at most 10 s of real time. */
    public static void awaitTicks(List<String> shown, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (shown.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(0);
        }
    }

    /** Asserts that the timer shows no new text for longer than one tick of real time. */
    public static void assertTimerHolds(List<String> shown) throws InterruptedException {
        idle(0);
        int before = shown.size();
        Thread.sleep(1500);
        idle(0);
        assertEquals(before, shown.size());
    }

    public static DaoSession dao() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        return new DaoMaster(db).newSession();
    }
}
