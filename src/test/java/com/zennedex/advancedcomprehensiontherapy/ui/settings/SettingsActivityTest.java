/*
 * Robolectric test of the settings screen, opened from the comprehension home's settings action.
 * It builds SettingsActivity from the intent home started and checks that the four section titles
 * are visible and that a row's help icon shows a SettingHintDialog. Touching the trial-count row
 * in lite must show the full-version dialog. A window-level tap on the show-score row must flip
 * that preference, and the new value must survive pausing, stopping and destroying the activity.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.WindowTap;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsShowEverySectionExplainARowLockTheTrialCountAndKeepAChangedValue() {
        CtRun.prepare();
        MainActivity home = CtRun.home();
        home.findViewById(R.id.action_settings).performClick();
        // The screen is built from the exact intent home started, so any extras it carries reach
        // SettingsActivity.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, CtRun.started(home)).setup();
        SettingsActivity settings = controller.get();
        View root = CtRun.tall(settings, R.id.root);
        for (int title : new int[] {R.id.general_title, R.id.identify_title, R.id.build_title, R.id.follow_title}) {
            assertEquals(View.VISIBLE, settings.findViewById(title).getVisibility());
        }

        // "?" of a row explains it.
        View showScore = CtRun.settingsRow(root, settings.getString(R.string.pref_show_score));
        showScore.findViewById(R.id.help_image_view).performClick();
        CtRun.idle(100);
        assertNotNull(CtRun.shown(settings, SettingHintDialog.class));

        // Lite: the number of trials is for the full version.
        View trials = CtRun.settingsRow(root, settings.getString(R.string.pref_number_of_trials));
        // A down and then an up at point (5,5) of the row, both stamped with the same time, reach
        // the row through its touch dispatch rather than through performClick.
        long now = SystemClock.uptimeMillis();
        trials.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        trials.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        CtRun.idle(100);
        assertNotNull(CtRun.shown(settings, FullVersionOnlyDialog.class));

        // With General opened, a finger's tap at the row's place reaches it, not a folded
        // section's row behind.
        CtRun.idle(1000);
        CtRun.tall(settings, R.id.root);
        // The value is read first, so the assertion holds whichever default the preference starts
        // with.
        boolean before = PrefUtils.isShowScore();
        WindowTap.at(settings, showScore);
        CtRun.idle(100);
        assertEquals(!before, PrefUtils.isShowScore());
        // The flipped value must still hold after the whole pause, stop and destroy sequence,
        // showing that the change is stored and not only displayed.
        controller.pause().stop().destroy();
        assertEquals(!before, PrefUtils.isShowScore());
    }
}
