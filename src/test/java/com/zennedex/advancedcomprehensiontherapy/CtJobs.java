package com.zennedex.advancedcomprehensiontherapy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.DatabaseImporterFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.ChooseCategoryActivityNew;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import java.io.IOException;
import java.util.Locale;

import android.net.Uri;
import lannotra.therapylib.util.providerUtil.MediaProvider;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** Shared setup of the comprehension job tests: the imported lite data and the way from home to play. */
public final class CtJobs {

    private CtJobs() {}

    /** Imports the module's data and clears what the previous test left in the process-wide singletons. */
    public static Context prepare() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        TextToSpeechPresenter.destroyInstance();
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        new DatabaseImporterFactory().get(context).start();
        // Recorded sentences play through MediaPlayer from the image provider.
        try {
            for (String file : context.getAssets().list("sounds/identify")) {
                Uri uri = Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/identify/" + file);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(500, 0));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return context;
    }

    public static DaoSession db(Context context) {
        return new DaoMaster(new DatabaseHelper(context).getReadableDatabase()).newSession();
    }

    /** The home screen, started as the launcher starts it. */
    public static MainActivity home() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLanguage", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps a tile of the home screen and opens the setup screen it starts. */
    public static ChooseCategoryActivityNew setup(int tile) {
        MainActivity home = home();
        home.findViewById(tile).performClick();
        ChooseCategoryActivityNew setup = Robolectric.buildActivity(ChooseCategoryActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return setup;
    }

    /** The levels tab with the level list laid out. */
    public static ListView levels(ChooseCategoryActivityNew setup) {
        setup.findViewById(R.id.categories_tab).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = setup.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** From home through setup (the trial level selected, Next) into play. */
    public static PlayActivity play(int tile) {
        ChooseCategoryActivityNew setup = setup(tile);
        ListView levels = levels(setup);
        if (!((com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties) levels.getAdapter().getItem(0)).getSelected()) {
            tapRow(levels, 0);
        }
        setup.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return play;
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps the cell of the grid whose picture id is the given one. */
    public static void tapPicture(android.view.ViewGroup grid, String id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View cell = grid.getChildAt(i);
            if (id.equals(cell.findViewById(R.id.image).getTag())) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no picture " + id);
    }

    /** Plays a session from home with the tutorial overlay already closed by its tap. */
    public static PlayActivity playPastOverlay(int tile) {
        PlayActivity play = play(tile);
        idle(500);
        play.findViewById(R.id.overlay).performClick();
        idle(3000);
        return play;
    }

    /** The visible word of a Build keyboard or sentence that shows the given text. */
    public static android.widget.TextView word(android.view.ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View child = parent.getChildAt(i);
            if (child instanceof android.view.ViewGroup) {
                android.widget.TextView found = word((android.view.ViewGroup) child, text);
                if (found != null) return found;
            } else if (child instanceof android.widget.TextView && child.getVisibility() == android.view.View.VISIBLE
                    && text.equals(((android.widget.TextView) child).getText().toString())) {
                return (android.widget.TextView) child;
            }
        }
        return null;
    }

    /** Answers every Identify trial with its picture; the last one opens "What's next". */
    public static void answerAllIdentify(PlayActivity play) {
        for (int t = 0; t < play.getGameplayPresenter().getTrialCount(); t++) {
            String picture = ((com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel)
                    play.getGameplayPresenter().getCurrentTrial()).getPicture();
            tapPicture(play.findViewById(R.id.images_grid), picture);
            idle(4000);
        }
    }

    /** The rows of the "What's next" dialog, laid out so that a row can be tapped. */
    public static ListView whatsNext(PlayActivity play) {
        idle(100);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        ListView list = dialog.getDialog().findViewById(lannotra.therapylib.R.id.nt_dialog_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    public static void tapRow(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Finds a view after laying the whole screen out tall, so rows below the fold are bound too. */
    public static android.view.View tall(Activity activity, int id) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        return activity.findViewById(id);
    }

    /** The settings row (a child of its list) whose label reads the given text. */
    public static android.view.View settingsRow(android.view.View root, String label) {
        if (root instanceof android.widget.TextView && root.getId() == R.id.tv_hint_title
                && label.equals(((android.widget.TextView) root).getText().toString())) {
            android.view.View row = root;
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
            return row;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = settingsRow(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Fragments shown by an activity, its fragments' children included. */
    public static java.util.List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentManager manager) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    public static <T> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments(activity.getSupportFragmentManager())) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The picture ids of the grid, in cell order. */
    public static java.util.List<String> pictures(android.view.ViewGroup grid) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) ids.add((String) grid.getChildAt(i).findViewById(R.id.image).getTag());
        return ids;
    }

    /** A picture of the grid that is none of the given ones. */
    public static String other(android.view.ViewGroup grid, java.util.Collection<String> not) {
        for (String id : pictures(grid)) if (!not.contains(id)) return id;
        throw new AssertionError("no other picture");
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
