/*
 * Robolectric tests of the level setup screen of the comprehension exercises, driven through the
 * shared CtRun helpers. The first test opens Follow setup. It checks that the settings tab's test
 * button speaks the configured sentence, then picks the trial level and checks that Next starts
 * play with the Follow type, counts a session, finishes setup and stores the selection. The second
 * opens Identify setup in lite. It checks the five-row list and a numbered level's hint dialog,
 * that tapping that level only shows the full-version dialog, and that Next with no selection
 * starts nothing and shows an alert.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.hint.HintDialog;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    @Test
    public void settingsTabTestsTheVoiceAndTheTrialLevelStartsPlay() {
        // The context is kept for string lookups and for opening the database with CtRun.db at the
        // end.
        Context context = CtRun.prepare();
        ChooseCategoryActivityNew setup = CtRun.setup(R.id.button_follow);

        // The settings tab comes first; its speech rate row speaks the test sentence.
        View test = CtRun.tall(setup, R.id.btn_test);
        test.performClick();
        // Lets 100 ms pass before the last spoken text of the most recent TextToSpeech instance is
        // read through its shadow.
        CtRun.idle(100);
        assertEquals(context.getString(R.string.settings_tts_test_text),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        ListView levels = CtRun.levels(setup);
        // Row 0 must be the trial level, so the tap below selects an unlocked row rather than one
        // behind the full-version dialog.
        assertTrue(((LevelNameProperties) levels.getAdapter().getItem(0)).getName().contains("Trial"));
        CtRun.tapRow(levels, 0);
        setup.findViewById(R.id.nextBtn).performClick();

        // CtRun.started gives the intent setup started; the second test expects null from it when
        // nothing was started.
        Intent play = CtRun.started(setup);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Follow", play.getStringExtra("arg_activity_type"));
        // Starting play counts a session, and the exact value 1 means the counter read here began
        // at zero.
        assertEquals(1, PrefUtils.getActNumberSessions());
        assertTrue(setup.isFinishing());
        // The first Follow level row in the database is marked selected, so the choice outlives
        // the finished screen.
        assertTrue(CtRun.db(context).getLevelNamesFollowDao().loadAll().get(0).getSelected());
    }

    @Test
    public void liteLocksTheNumberedLevelsShowsTheirHintAndRefusesAnEmptySelection() {
        Context context = CtRun.prepare();
        ChooseCategoryActivityNew setup = CtRun.setup(R.id.button_identify);
        ListView levels = CtRun.levels(setup);
        // Five rows are expected: position 0 has no hint icon and position 1 is Level 1.
        assertEquals(5, levels.getAdapter().getCount());

        // The (i) of a level shows its hint; the trial level has none.
        View row = levels.getAdapter().getView(1, null, levels);
        assertEquals(View.INVISIBLE, levels.getAdapter().getView(0, null, levels).findViewById(R.id.iv_level_hint).getVisibility());
        row.findViewById(R.id.iv_level_hint).performClick();
        CtRun.idle(100);
        HintDialog hint = CtRun.shown(setup, HintDialog.class);
        assertEquals("Level 1 - Simple sentences",
                ((TextView) hint.getDialog().findViewById(R.id.tv_level_name)).getText().toString());
        hint.dismiss();

        // A numbered level is for the full version: the dialog offers it and nothing is selected.
        CtRun.tapRow(levels, 1);
        FullVersionOnlyDialog full = CtRun.shown(setup, FullVersionOnlyDialog.class);
        assertTrue(full.isAdded());
        full.dismiss();
        List<LevelNamesIdentify> rows = CtRun.db(context).getLevelNamesIdentifyDao().loadAll();
        // Every Identify row must stay unselected after the locked tap; an empty result would let
        // this loop pass without checking anything.
        for (LevelNamesIdentify level : rows) assertFalse(level.getSelected());

        // Next with nothing selected stays here with its alert.
        setup.findViewById(R.id.nextBtn).performClick();
        CtRun.idle(100);
        // No intent means Next refused to start play while nothing is selected.
        assertNull(CtRun.started(setup));
        assertFalse(setup.isFinishing());
        AlertDialogFragment alert = CtRun.shown(setup, AlertDialogFragment.class);
        assertTrue(alert.isAdded());
    }
}
