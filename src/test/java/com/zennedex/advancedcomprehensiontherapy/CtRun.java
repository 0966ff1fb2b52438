package com.zennedex.advancedcomprehensiontherapy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View.MeasureSpec;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.DatabaseImporterFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.ChooseCategoryActivityNew;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import lannotra.therapylib.util.providerUtil.MediaProvider;

/** Shared setup of the comprehension screen tests: the imported lite data and the way from home to play. */
public final class CtRun {

    private CtRun() {}

    /** Imports the module's data and clears what the previous test left in the process-wide singletons. */
    public static Context prepare() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileProvider keeps each authority's roots, and every test has its own files folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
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

    /** A fresh session each time, so no entity cached from an earlier session is read back. */
    public static DaoSession db(Context context) {
        return new DaoMaster(new DatabaseHelper(context).getReadableDatabase()).newSession();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home screen, started as the launcher starts it. */
    public static MainActivity home() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isLanguage", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle(0);
        return home;
    }

    /** Taps a tile of the home screen and opens the setup screen it starts. */
    public static ChooseCategoryActivityNew setup(int tile) {
        MainActivity home = home();
        home.findViewById(tile).performClick();
        ChooseCategoryActivityNew setup = Robolectric.buildActivity(ChooseCategoryActivityNew.class, started(home)).setup().get();
        idle(0);
        return setup;
    }

    /** The levels tab with the level list laid out. */
    public static ListView levels(ChooseCategoryActivityNew setup) {
        setup.findViewById(R.id.categories_tab).performClick();
        idle(0);
        ListView list = setup.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(0);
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

    /** From home through setup (the trial level selected, Next) into play. */
    public static PlayActivity play(int tile) {
        ChooseCategoryActivityNew setup = setup(tile);
        ListView levels = levels(setup);
        if (!((LevelNameProperties) levels.getAdapter().getItem(0)).getSelected()) tapRow(levels, 0);
        setup.findViewById(R.id.nextBtn).performClick();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, started(setup)).setup().get();
        idle(0);
        return play;
    }

    /** Plays a session from home with the tutorial overlay already closed by its tap. */
    public static PlayActivity playPastOverlay(int tile) {
        PlayActivity play = play(tile);
        idle(500);
        play.findViewById(R.id.overlay).performClick();
        idle(3000);
        return play;
    }

    /** The picture ids of the grid, in cell order. */
    public static List<String> pictures(ViewGroup grid) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) ids.add((String) grid.getChildAt(i).findViewById(R.id.image).getTag());
        return ids;
    }

    /** A picture of the grid that is none of the given ones. */
    public static String other(ViewGroup grid, Collection<String> not) {
        for (String id : pictures(grid)) if (!not.contains(id)) return id;
        throw new AssertionError("no other picture");
    }

    public static void tapPicture(ViewGroup grid, String id) {
        grid.getChildAt(pictures(grid).indexOf(id)).performClick();
    }

    /** Answers every Identify trial with its picture; the last one opens "What's next". */
    public static void answerAllIdentify(PlayActivity play) {
        for (int t = 0; t < play.getGameplayPresenter().getTrialCount(); t++) {
            tapPicture(play.findViewById(R.id.images_grid), ((IdentifyLevel) play.getGameplayPresenter().getCurrentTrial()).getPicture());
            idle(4000);
        }
    }

    /** The rows of the "What's next" dialog, laid out so that a row can be tapped. */
    public static ListView whatsNext(PlayActivity play) {
        idle(100);
        DialogFragment dialog = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS");
        ListView list = dialog.getDialog().findViewById(lannotra.therapylib.R.id.nt_dialog_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The visible word of a Build keyboard or sentence that shows the given text. */
    public static TextView word(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                TextView found = word((ViewGroup) child, text);
                if (found != null) return found;
            } else if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        return null;
    }

    /** Finds a view after laying the whole screen out tall, so rows below the fold are bound too. */
    public static View tall(Activity activity, int id) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        return activity.findViewById(id);
    }

    /** The settings row (a child of its list) whose label reads the given text. */
    public static View settingsRow(View root, String label) {
        if (root.getId() == R.id.tv_hint_title && label.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = settingsRow(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown fragment of the given type, among the activity's fragments and theirs. */
    public static <T> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
