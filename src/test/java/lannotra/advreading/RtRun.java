package lannotra.advreading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.DatabaseImporter;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.QuestionsDao;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.main.MainActivity;
import lannotra.advreading.ui.play.PlayActivity;
import lannotra.advreading.ui.play.PlayerController;

/** Shared way of the reading screen tests: the imported data and the screens from home to play. */
public final class RtRun {

    private RtRun() {}

    private static DatabaseHelper helper;

    /** The controller of the screen opened last, to take it through its lifecycle. */
    public static ActivityController<? extends Activity> current;

    /**
     * Before each test: the module's data imported as the launcher's splash does, the process-wide
     * EventBus and FileProvider roots (in the previous test's data folder) cleared, and Rx's timed
     * work (the word highlighting) run on the main looper's clock; MediaPlayer plays any sound.
     */
    public static TestRule rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
                ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
                RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
                ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
                new DatabaseImporter(RuntimeEnvironment.getApplication()).start();
                helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
            }

            @Override
            protected void after() {
                RxJavaPlugins.reset();
                ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
                helper.close();
            }
        };
    }

    public static DaoSession db() {
        return new DaoMaster(helper.getReadableDatabase()).newSession();
    }

    /** Stores a setting as the settings screens do: booleans as booleans, the rest as strings. */
    public static void setPref(String key, Object value) {
        android.content.SharedPreferences.Editor editor =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
            current = controller;
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen, started as the launcher starts it. */
    public static MainActivity home() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLanguage", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle(0);
        return home;
    }

    /** Taps a level on the home screen and opens its setup on the passages tab. */
    public static ChooseCategoryActivity setup(int level) {
        MainActivity home = home();
        home.findViewById(new int[]{R.id.btn_level1, R.id.btn_level2, R.id.btn_level3}[level - 1]).performClick();
        ChooseCategoryActivity setup = follow(home);
        setup.findViewById(R.id.categories_tab).performClick();
        idle(1000);
        return setup;
    }

    public static ExpandableListView passages(Activity setup) {
        ExpandableListView list = setup.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Taps a row of the passage list: child 0 of a group is its "All" row. */
    public static void tapPassage(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        list.performItemClick(row, flat, list.getExpandableListAdapter().getChildId(group, child));
        idle(0);
    }

    /** From home through setup (the first lite passage of the level) and the instructions into play. */
    public static PlayActivity play(int level) {
        ChooseCategoryActivity setup = setup(level);
        tapPassage(passages(setup), 0, 1);
        setup.findViewById(R.id.nextBtn).performClick();
        Activity next = follow(setup);
        if (!(next instanceof PlayActivity)) {
            next.findViewById(R.id.nextBtn).performClick();
            next = follow(next);
        }
        // Robolectric's web view never finishes loading a page by itself.
        WebView page = next.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(page);
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        idle(1000);
        return (PlayActivity) next;
    }

    /** The message of the dialog shown last (framework or AppCompat alert). */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A tap as a finger gives it: down and up on the view. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    public static Object field(Object holder, String name) {
        return ReflectionHelpers.getField(holder, name);
    }

    /** The sound file last given to the player that the object holds in the named field. */
    public static String sound(Object holder, String playerField) {
        return ((PlayerController) field(holder, playerField)).getFile();
    }

    /** The presenter of the read step, which holds its player. */
    public static Object reader(FragmentActivity play) {
        return field(play.getSupportFragmentManager().findFragmentByTag("tag_read_fragment"), "mPresenter");
    }

    /** The sound file of the read step's player. */
    public static String readSound(FragmentActivity play) {
        return sound(reader(play), "player");
    }

    /** The script the passage page ran last. */
    public static String pageScript(Activity play) {
        return shadowOf((WebView) play.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    /** What the page script reports when a word of the passage is tapped once. */
    public static void tapWord(Activity play, String text, String id) {
        Object bridge = shadowOf((WebView) play.findViewById(R.id.webView)).getJavascriptInterface("ReadView");
        ReflectionHelpers.callInstanceMethod(bridge, "onWordTap", ClassParameter.from(String.class, text),
                ClassParameter.from(String.class, id), ClassParameter.from(boolean.class, false));
        idle(0);
    }

    /**
     * The placeholder sounds are silent and end almost at once; while held, the media players'
     * threads stand still, so a passage plays for the length of its speech marks.
     */
    public static void holdAudio(boolean hold) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().startsWith("ExoPlayer:Playback")) {
                if (hold) {
                    shadowOf(looper).pause();
                } else {
                    shadowOf(looper).unPause();
                }
            }
        }
    }

    /** Gives a media player's own thread real time to finish its placeholder sound. */
    public static void settleAudio(Object holder, String playerField) {
        PlayerController player = (PlayerController) field(holder, playerField);
        for (int i = 0; i < 100 && player.isPlaying(); i++) {
            realPause();
        }
    }

    private static void realPause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    /** Start quiz on the read step: the self-rating first when it is on, else the first question. */
    public static void startQuiz(FragmentActivity play) {
        play.findViewById(R.id.container_play).findViewById(R.id.startQuizBut).performClick();
        idle(1000);
    }

    /** The view of the question shown now. */
    public static View question(FragmentActivity play) {
        return play.getSupportFragmentManager().findFragmentByTag("TAG_QUESTIONS").getView();
    }

    public static String questionText(FragmentActivity play) {
        return text(question(play).findViewById(R.id.question_title), R.id.tv_question);
    }

    /** The answer rows of the question shown now, visible ones only. */
    public static List<View> answers(FragmentActivity play) {
        List<View> rows = new ArrayList<>();
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            View row = question(play).findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the right answer, or a wrong one, of the question shown now. */
    public static void answer(FragmentActivity play, boolean right) {
        String target = db().getQuestionsDao().queryBuilder()
                .where(QuestionsDao.Properties.Question.eq(questionText(play))).unique().getAnswer();
        for (View row : answers(play)) {
            if (target.equals(text(row, R.id.tv_question)) == right) {
                row.findViewById(R.id.question_container).performClick();
                idle(600);
                return;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** The rows of a settings list, laid out. */
    public static RecyclerView settingRows(Fragment settings) {
        RecyclerView rows = settings.getView().findViewById(androidx.preference.R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /** Taps a list setting's row and picks an entry of the list it opens. */
    public static void pick(View row, int entry) {
        row.performClick();
        idle(0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(entry, null, items), entry, entry);
        idle(500);
    }

    /** Taps the row of the "What's next" dialog that has the given label. */
    public static void whatsNext(FragmentActivity play, String label) {
        DialogFragment dialog = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        ListView rows = dialog.getDialog().findViewById(R.id.nt_dialog_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (label.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Waits for work that the screen does on a background thread (zipping) to start the next screen. */
    public static Intent awaitStarted(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            realPause();
        }
        throw new AssertionError("nothing started");
    }
}
