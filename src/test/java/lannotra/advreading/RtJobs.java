package lannotra.advreading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.DatabaseImporter;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.main.MainActivity;
import lannotra.advreading.ui.play.PlayActivity;

/** Shared way of the reading job tests: the imported data and the screens from home to play. */
public final class RtJobs {

    private RtJobs() {}

    /**
     * Imports the module's data as the launcher's splash does, clears the process-wide EventBus and
     * runs Rx's timed work (the word highlighting) on the main looper's clock.
     */
    public static Context prepare() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider keeps each authority's roots, which lie in the previous test's data folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        Context context = RuntimeEnvironment.getApplication();
        new DatabaseImporter(context).start();
        return context;
    }

    public static DaoSession db() {
        return new DaoMaster(new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()).newSession();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The controller of the screen opened last, to take it through pause and stop. */
    public static org.robolectric.android.controller.ActivityController<? extends Activity> current;

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
            current = controller;
            T activity = controller.get();
            idle(0);
            return activity;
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
        PlayActivity play = (PlayActivity) next;
        pageLoaded(play);
        return play;
    }

    /** The message of the dialog shown last (framework or AppCompat alert). */
    public static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A tap as a finger gives it: down and up on the view. */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    public static Object field(Object holder, String name) {
        return ReflectionHelpers.getField(holder, name);
    }

    /** The sound file last given to the player that the object holds in the named field. */
    public static String sound(Object holder, String playerField) {
        Object player = ReflectionHelpers.getField(holder, playerField);
        return ((lannotra.advreading.ui.play.PlayerController) player).getFile();
    }

    /** The sound file of the read step's player. */
    public static String readSound(androidx.fragment.app.FragmentActivity play) {
        Object fragment = play.getSupportFragmentManager().findFragmentByTag("tag_read_fragment");
        return sound(ReflectionHelpers.getField(fragment, "mPresenter"), "player");
    }

    /** The script the passage page ran last. */
    public static String pageScript(Activity play) {
        return shadowOf((WebView) play.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    /** What the page script reports when a word of the passage is tapped once. */
    public static void tapWord(Activity play, String text, String id) {
        Object bridge = shadowOf((WebView) play.findViewById(R.id.webView)).getJavascriptInterface("ReadView");
        ReflectionHelpers.callInstanceMethod(bridge, "onWordTap",
                ReflectionHelpers.ClassParameter.from(String.class, text),
                ReflectionHelpers.ClassParameter.from(String.class, id),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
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

    /** Gives the media players' own threads real time to finish the placeholder sounds. */
    public static void settleAudio() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
    }

    /** Start quiz on the read step: the self-rating first when it is on, else the first question. */
    public static void startQuiz(androidx.fragment.app.FragmentActivity play) {
        play.findViewById(R.id.container_play).findViewById(R.id.startQuizBut).performClick();
        idle(1000);
    }

    /** The view of the question shown now. */
    public static View question(androidx.fragment.app.FragmentActivity play) {
        return play.getSupportFragmentManager().findFragmentByTag("TAG_QUESTIONS").getView();
    }

    /** The answer rows of the question shown now, visible ones only. */
    public static java.util.List<View> answers(androidx.fragment.app.FragmentActivity play) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            View row = question(play).findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the right answer, or a wrong one, of the question shown now. */
    public static void answer(androidx.fragment.app.FragmentActivity play, boolean right) {
        String question = text(question(play).findViewById(R.id.question_title), R.id.tv_question);
        String target = db().getQuestionsDao().queryBuilder()
                .where(lannotra.advreading.model.database.dao.QuestionsDao.Properties.Question.eq(question))
                .unique().getAnswer();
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
    public static androidx.recyclerview.widget.RecyclerView settingRows(androidx.fragment.app.Fragment settings) {
        androidx.recyclerview.widget.RecyclerView rows = settings.getView().findViewById(androidx.preference.R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /** Taps a list setting's row and picks an entry of the list it opens. */
    public static void pick(View row, int entry) {
        row.performClick();
        idle(0);
        androidx.appcompat.app.AlertDialog list = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = list.getListView();
        items.performItemClick(items.getAdapter().getView(entry, null, items), entry, entry);
        idle(500);
    }

    /** Taps the row of the "What's next" dialog that has the given label. */
    public static void whatsNext(androidx.fragment.app.FragmentActivity play, String label) {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        android.widget.ListView rows = dialog.getDialog().findViewById(R.id.nt_dialog_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (label.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Waits for work that the screen does on a background thread (zipping) to come back. */
    public static Intent awaitStarted(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        throw new AssertionError("nothing started");
    }

    /** Robolectric's web view never finishes loading a page by itself: the page is reported loaded. */
    public static void pageLoaded(Activity play) {
        WebView page = play.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(page);
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        idle(1000);
    }
}
