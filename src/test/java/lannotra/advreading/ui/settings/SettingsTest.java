/*
 * Walks the settings screen opened from the home screen: it edits general settings and checks that
 * they are kept, opens a row's help, and touches a locked level setting. Sections are fragments
 * tagged "TAG_FRAGMENT" plus an index, with 0 the general list and 1 the first level's list. The
 * settings are saved through the dialogs and clicks, then read back both from PrefUtils and from a
 * second screen opened later.
 */
package lannotra.advreading.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.ui.main.MainActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.WindowTap;

/** The settings screen opened from home: general and level sections. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestRule run = RtRun.rule();


    /**
     * Taps the home toolbar's settings button, builds the screen that tap started, and idles so
     * the section fragments are shown.
     */
    private static SettingsActivity open() {
        MainActivity home = RtRun.home();
        home.findViewById(R.id.action_settings).performClick();
        SettingsActivity settings = RtRun.follow(home);
        RtRun.idle(1000);
        return settings;
    }

    private static Fragment section(SettingsActivity settings, int index) {
        return settings.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT" + index);
    }

    @Test
    public void generalSettingsAreKeptAndExplainedAndLevelSettingsAreLockedInLite() {
        SettingsActivity settings = open();
        RecyclerView general = RtRun.settingRows(section(settings, 0));
        // The general section shows seven rows, and the level 3 title is visible on the screen.
        assertEquals(7, general.getChildCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.level3_title).getVisibility());

        general.getChildAt(0).performClick();
        RtRun.idle(0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(android.R.id.edit)).setText("therapist@example.org");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RtRun.idle(500);
        // One click on row 2 turns ratings off, as the check below shows.
        general.getChildAt(2).performClick();
        RtRun.idle(500);
        assertEquals("therapist@example.org", PrefUtils.getEmailResultsTo(settings));
        assertFalse(PrefUtils.isRatingsEnabled(settings));

        // The help icon on a row opens a SettingHintDialog whose title argument is that row's
        // title.
        general.getChildAt(0).findViewById(R.id.help_image_view).performClick();
        RtRun.idle(500);
        SettingHintDialog hint = (SettingHintDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingHintDialog).findFirst().get();
        assertEquals("Email results to", hint.getArguments().getString("title"));

        RecyclerView level1 = RtRun.settingRows(section(settings, 1));
        assertEquals(3, level1.getChildCount());
        // Touching a level 1 row shows FullVersionOnlyDialog from the section's own child fragment
        // manager and not the activity's.
        RtRun.touch(level1.getChildAt(1));
        assertTrue(section(settings, 1).getChildFragmentManager().getFragments().get(0) instanceof FullVersionOnlyDialog);

        // A fresh settings screen shows the saved address and the unchecked ratings box, so both
        // were written to preferences.
        SettingsActivity again = open();
        RecyclerView kept = RtRun.settingRows(section(again, 0));
        assertEquals("therapist@example.org", RtRun.text(kept.getChildAt(0), R.id.tv_value));
        assertFalse(((android.widget.CheckBox) kept.getChildAt(2).findViewById(R.id.cb_value)).isChecked());
    }

    /** Opened from home, a finger's tap at the "Auto advance" row's place reaches that row. */
    @Test
    public void aTapAtTheAutoAdvanceRowTogglesIt() {
        SettingsActivity settings = open();
        // Row 6 of the general list is the "Auto advance" row.
        RecyclerView general = section(settings, 0).getView().findViewById(androidx.preference.R.id.recycler_view);
        assertEquals("Auto advance", RtRun.text(general.getChildAt(6), R.id.tv_hint_title));
        View label = general.getChildAt(6).findViewById(R.id.tv_hint_title);
        // Scrolls the label onto the screen so a tap at its window position reaches it.
        label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
        // WindowTap.at sends the touch through the settings window at the label's place, and after
        // it auto advance reads as off.
        WindowTap.at(settings, label);
        RtRun.idle(500);
        assertFalse(PrefUtils.isAutoAdvanceEnabled(settings));
    }
}
