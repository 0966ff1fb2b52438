/*
 * Exercises the settings screen, reached from the naming home screen or from an exercise's setup
 * screen. Sections expand when a header tagged with the section index is tapped, and each
 * section's rows live in a preference fragment's RecyclerView. The helpers openSection, value and
 * findText turn those rows and dialogs into text the assertions compare. The tests cover the help
 * dialog, the lite lock on the trials row, a chosen list value surviving into a new activity, and
 * which sections show when entered from setup.
 */
package com.zennedex.advancednaming.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew;
import com.zennedex.advancednaming.ui.rationality.ExplanationActivity;
import com.zennedex.advancednaming.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from home: its sections, help dialogs, lite locks and kept values. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The rows of a section after its header is tapped. */
    private static RecyclerView openSection(SettingsActivity settings, int section) {
        // Headers are found by a tag equal to the index as a string, so section 2 is the view
        // tagged "2". The 1000 ms idle lets the expansion run before the fragment is looked up by
        // "TAG_FRAGMENT" plus that same index.
        settings.findViewById(R.id.root).findViewWithTag(String.valueOf(section)).performClick();
        NtRun.idle(1000);
        Fragment fragment = settings.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT" + section);
        RecyclerView rows = ((PreferenceFragmentCompat) fragment).getListView();
        // The list gets an exact 1000 by 2000 size and a layout because a RecyclerView creates
        // child rows only once laid out. Without this, getChildCount is zero and getChildAt
        // returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    /**
     * Reads the tv_value text of the child at the given index. It relies on openSection having
     * laid the rows out, and child index equals adapter position only while every row fits in the
     * 2000 pixel height.
     */
    private static String value(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void sectionsShowHelpLockTrialsInLiteAndKeepAChosenValue() {
        SettingsActivity settings = NtRun.tap(NtRun.home(), R.id.action_settings, SettingsActivity.class);
        NtRun.idle(1000);
        // All five section fragments must exist by their tags right after start, before any header
        // is tapped.
        for (int section = 0; section < 5; section++) {
            assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT" + section));
        }
        // Generate: trials, target, countdown, auto-record.
        RecyclerView rows = openSection(settings, 2);
        assertEquals(4, rows.getChildCount());
        assertEquals("5", value(rows, 1));

        rows.getChildAt(1).findViewById(R.id.help_image_view).performClick();
        NtRun.idle(0);
        View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(hint, settings.getString(R.string.msg_target_number)));

        // Lite: the trials row only offers the full version.
        long now = SystemClock.uptimeMillis();
        // A synthesized down and up at (5,5) is used instead of performClick, so the row's touch
        // handling runs. It must show the full-version dialog and leave the generate trials count
        // at 0.
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(settings.getString(R.string.full_version_dialog_message), NtRun.dialogText());
        assertEquals(0, PrefUtil.getNumberOfTrials(settings, PrefUtil.NUMBER_TRIALS_GENERATE));

        // Target 10 chosen from the row's list is kept and shown again on the next visit.
        rows.getChildAt(1).performClick();
        NtRun.idle(0);
        // The target row opens an AppCompat list dialog, and the loop clicks the entry labelled
        // "10". The value 10 is then read back through PrefUtil and again by a new
        // SettingsActivity built from the same intent.
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choices.getAdapter().getItem(i).toString().equals("10")) choices.performItemClick(null, i, i);
        }
        NtRun.idle(0);
        assertEquals(10, PrefUtil.getNumberTargets(settings));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup().get();
        NtRun.idle(1000);
        assertEquals("10", value(openSection(again, 2), 1));
    }

    @Test
    public void fromSetupOnlyTheGeneralAndTheExercisesSectionsShow() {
        Activity rationale = NtRun.tap(NtRun.home(), R.id.btn_generate, ExplanationActivity.class);
        Activity setup = NtRun.tap(rationale, R.id.nextBtn, ChooseCategoryActivityNew.class);
        SettingsActivity settings = NtRun.tap(setup, R.id.advSettingsBtn, SettingsActivity.class);
        NtRun.idle(1000);
        for (int section = 0; section < 5; section++) {
            // Entered from setup, headers 0 and 1 are shown and 2 through 4 are not; isShown is
            // also false when any ancestor is hidden.
            assertEquals(section < 2, settings.findViewById(R.id.root).findViewWithTag(String.valueOf(section)).isShown());
        }
        // The second section holds the exercise's own rows under its name.
        assertEquals(settings.getString(R.string.lbl_generate), ((TextView) settings.findViewById(R.id.create_text)).getText().toString());
        assertEquals(4, openSection(settings, 1).getChildCount());
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string. It
     * returns the first match in child order, or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
