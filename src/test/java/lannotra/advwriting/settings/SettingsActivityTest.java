/*
 * Robolectric tests of the settings screen opened from home and from a mode's setup. They check
 * the section titles and row labels, the help dialog, the lite lock, the speech-rate test, and
 * that Scoring and the chosen word lengths are kept. The rows and labels helpers lay out a
 * section's RecyclerView by hand so that its row views exist to be inspected and clicked. The
 * touch helper sends raw touch events so that row handling done on touch rather than on click also
 * runs.
 */
package lannotra.advwriting.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.main.MainActivity;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.FullVersionOnlyDialog;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.WindowTap;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    /** The rows of section {@code index}, laid out. */
    static List<View> rows(SettingsActivity settings, int index) {
        PreferenceFragmentCompat section = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT" + index);
        RecyclerView list = section.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Returns each row's tv_hint_title text, in row order.
     */
    static List<String> labels(SettingsActivity settings, int index) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(settings, index)) {
            labels.add(((TextView) row.findViewById(R.id.tv_hint_title)).getText().toString());
        }
        return labels;
    }

    /**
     * Sends a down and an up at (1, 1) through dispatchTouchEvent, then runs the main looper so
     * anything posted by the row is handled.
     */
    private static void touch(View row) {
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        WtFlow.idle();
    }

    @Test
    public void fiveSectionsWithHelpLiteLocksTheLettersRuleAndKeptValues() {
        MainActivity home = WtFlow.home();
        WtFlow.click(home, R.id.action_settings);
        SettingsActivity settings = WtFlow.next(home, SettingsActivity.class);
        WtFlow.idleFor(600);
        for (int id : new int[]{R.id.general_title, R.id.match_title, R.id.spell_title, R.id.type_title, R.id.write_title}) {
            assertEquals(View.VISIBLE, settings.findViewById(id).getVisibility());
        }
        assertEquals("[Email results to, Include recordings, Speech rate, Scoring, Auto advance]",
                labels(settings, 0).toString());
        assertEquals("[Number of trials, Number of letters]", labels(settings, 2).toString());

        // Help: the row's help image explains it.
        rows(settings, 2).get(1).findViewById(R.id.help_image_view).performClick();
        WtFlow.idle();
        SettingHintDialog help = WtFlow.shown(settings.getSupportFragmentManager(), SettingHintDialog.class);
        assertEquals("Number of letters", help.getArguments().getString("title"));
        help.dismiss();

        // Lite: the first setting of a mode is locked.
        touch(rows(settings, 2).get(0));
        assertNotNull(WtFlow.shown(settings.getSupportFragmentManager(), FullVersionOnlyDialog.class));

        // The speech rate's test button speaks the test sentence at the rate just chosen.
        View rate = rows(settings, 0).get(2);
        ((SeekBar) rate.findViewById(R.id.seek_speed)).setProgress(80);
        rate.findViewById(R.id.btn_test).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(settings.getString(R.string.settings_tts_test_text).toLowerCase(), shadowOf(tts).getLastSpokenText());
        assertEquals(81, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

        // Scoring off is kept when the screen opens again.
        rows(settings, 0).get(3).performClick();
        WtFlow.idle();
        assertFalse(PrefUtil.isScoringEnabled());

        // With every word length deselected, the screen cannot be left.
        View letters = rows(settings, 2).get(1);
        // Unchecks each box that is checked, leaving the stored letters as an empty string.
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6}) {
            CheckBox box = letters.findViewById(id);
            if (box.isChecked()) box.performClick();
        }
        WtFlow.idle();
        assertEquals("", PrefUtil.getLettersRaw());
        // With no length chosen, going home shows an alert and keeps the screen open.
        WtFlow.click(settings, R.id.action_home);
        assertNotNull(WtFlow.shown(settings.getSupportFragmentManager(), AlertDialogFragment.class));
        assertFalse(settings.isFinishing());
        ((CheckBox) letters.findViewById(R.id.item2)).performClick();
        WtFlow.idle();
        WtFlow.click(settings, R.id.action_home);
        assertTrue(settings.isFinishing());

        // A new instance reads the kept values: Scoring stays unchecked and letters stay "3".
        settings = WtFlow.reopen(settings);
        WtFlow.idleFor(600);
        assertFalse(((CheckBox) rows(settings, 0).get(3).findViewById(R.id.cb_value)).isChecked());
        assertEquals("3", PrefUtil.getLetters());
    }

    @Test
    public void fromSetupTheModeSectionShowsThatModesLabelsAndHelp() {
        ChooseCategoryActivity setup = WtFlow.setup(R.id.btn_spell);
        WtFlow.click(setup, R.id.advSettingsBtn);
        SettingsActivity settings = WtFlow.next(setup, SettingsActivity.class);
        WtFlow.idleFor(600);
        // Opened from the spell setup, the first mode section is titled Spell and the separate
        // spell title is hidden, so the spell rows sit at index 1.
        assertEquals("Spell", ((TextView) settings.findViewById(R.id.match_text)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.spell_title).getVisibility());
        assertEquals("[Number of trials, Number of letters]", labels(settings, 1).toString());

        rows(settings, 1).get(0).findViewById(R.id.help_image_view).performClick();
        WtFlow.idle();
        // The help title names the mode the screen was opened from.
        assertEquals("Number of trials in Spell", WtFlow.shown(settings.getSupportFragmentManager(),
                SettingHintDialog.class).getArguments().getString("title"));
    }

    /** Opened from home, a finger's tap at the open General section's "Scoring" row reaches it. */
    @Test
    public void aTapAtARowOfTheOpenSectionChangesIt() {
        MainActivity home = WtFlow.home();
        WtFlow.click(home, R.id.action_settings);
        SettingsActivity settings = WtFlow.next(home, SettingsActivity.class);
        WtFlow.idleFor(600);
        // Takes child 3 straight from the list the activity laid out itself, without the rows
        // helper, so the tap below lands where the row is actually drawn.
        View row = ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentByTag("TAG_FRAGMENT0")).getListView().getChildAt(3);
        TextView label = row.findViewById(R.id.tv_hint_title);
        assertEquals("Scoring", label.getText().toString());
        WindowTap.at(settings, label);
        WtFlow.idleFor(500);
        assertFalse(PrefUtil.isScoringEnabled());
    }
}
