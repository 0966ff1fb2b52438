package lannotra.advwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.DatabaseHelper;
import lannotra.advwriting.database.importDb.DatabaseImporter;
import lannotra.advwriting.main.MainActivity;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.rationality.RationalityActivity;
import lannotra.advwriting.util.tts.TextToSpeechPresenter;

/**
 * The module's screens as a user walks them: the data imported as the launcher's splash does,
 * the home screen opened as the launcher opens it, then each started screen built from the
 * intent the previous one started.
 */
public final class WtFlow {

    /** Every sound a player was given, in order. */
    public static final List<DataSource> SOUNDS = new ArrayList<>();
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private WtFlow() {}

    /** Whether a player was given the asset at {@code path} (as served by the module's provider). */
    public static boolean played(String path) {
        return SOUNDS.contains(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse("content://advlanguagelite.ImageProvider/" + path)));
    }

    /** Fresh data and no subscriber or singleton left from an earlier test in this sandbox. */
    public static void reset() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field dao = DaoSessionInstance.class.getDeclaredField("sInstance");
        dao.setAccessible(true);
        dao.set(null, null);
        // FileProvider keeps each authority's roots, and every test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        TextToSpeechPresenter.destroyInstance();
        SOUNDS.clear();
        CONTROLLERS.clear();
        // Each sound lasts 100 ms, so completion listeners run when the looper is idled past it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            SOUNDS.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        RuntimeEnvironment.getApplication().deleteDatabase(DatabaseHelper.DATABASE_NAME);
        new DatabaseImporter(RuntimeEnvironment.getApplication()).start();
    }

    public static MainActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isLanguage", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Builds the screen that {@code from} started last, after checking which one it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        idle();
        return activity;
    }

    /** Ends a screen the way the system would, then opens a new one from the same intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T reopen(T activity) {
        ActivityController<T> old = (ActivityController<T>) CONTROLLERS.remove(activity);
        old.pause().stop().destroy();
        idle();
        ActivityController<T> controller = Robolectric.buildActivity((Class<T>) activity.getClass(),
                activity.getIntent()).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Home, the mode's tile, the rationale's Next: the mode's setup screen. */
    public static ChooseCategoryActivity setup(int tile) {
        MainActivity home = home();
        click(home, tile);
        RationalityActivity rationale = next(home, RationalityActivity.class);
        click(rationale, R.id.nextBtn);
        return next(rationale, ChooseCategoryActivity.class);
    }

    /** Setup with its first (lite) row chosen, then Next: the mode's play screen. */
    public static PlayActivity play(int tile, int mode) {
        ChooseCategoryActivity setup = setup(tile);
        click(setup, R.id.categories_tab);
        tapRow(setup, 0);
        click(setup, R.id.nextBtn);
        PlayActivity play = next(setup, PlayActivity.class);
        assertEquals(mode, play.getIntent().getIntExtra("ARG_MODE", 0));
        return play;
    }

    /** Closes the help overlay if it is up (it shows the first time a screen or panel opens). */
    public static void closeHelp(Activity activity) {
        if (activity.findViewById(R.id.overlay).getVisibility() == View.VISIBLE) click(activity, R.id.overlay);
    }

    /** Opens "What's next?" from the toolbar's home button and returns its rows. */
    public static ListView whatsNext(PlayActivity play) {
        click(play, R.id.action_home);
        DialogFragment dialog = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        ListView list = dialog.getDialog().findViewById(R.id.nt_dialog_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static void pick(ListView list, String row) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        assertTrue(row + " in " + rows, rows.contains(row));
        list.performItemClick(null, rows.indexOf(row), rows.indexOf(row));
        idle();
    }

    /** The first fragment of {@code type} shown by the manager or one of its fragments. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Taps row {@code position} of the setup screen's category list. */
    public static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
