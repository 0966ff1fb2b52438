/*
 * Checks the help overlay and the in-play settings panel of a generate trial. The overlay starts
 * visible, closes on a tap with its generate flag saved to the OverlayShowing table, and reopens
 * from btn_overlay. In the panel, the speech test must speak the test string in lower case, and a
 * tap on the auto-record row must flip the stored preference. Closing the panel removes the
 * settings fragment and hides the background.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The in-play settings panel (speech rate with its test, auto-record) and the help overlay. */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingsTest {

    @Test
    public void playSettingsTestTheSpeechRateKeepAutoRecordAndTheHelpOverlayComesAndGoes() {
        ActivityPlayGenerate play = NtRun.play(NtRun.home(), R.id.btn_generate, ActivityPlayGenerate.class);
        // First visit: the help overlay is shown; a tap closes it and it is remembered.
        View overlay = play.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(NtRun.dao().getOverlayShowingDao().loadAll().get(0).getGenerate());
        play.findViewById(R.id.btn_overlay).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();

        play.findViewById(R.id.btn_play_settings).performClick();
        NtRun.idle(500);
        ViewGroup panel = play.findViewById(R.id.container_settings);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        panel.findViewById(R.id.btn_test).performClick();
        // Speech is sent in lower case.
        assertEquals(play.getString(R.string.settings_tts_test_text).toLowerCase(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Read before the tap, so the check works whichever value the preference starts with.
        boolean autoRecord = PrefUtil.isAutoRecord(play);
        // A tap on the row toggles it (the box itself takes no clicks).
        View row = panel.findViewById(R.id.cb_value);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertEquals(!autoRecord, PrefUtil.isAutoRecord(play));

        play.findViewById(R.id.close_play_settings).performClick();
        NtRun.idle(0);
        // The fragment is looked up by its tag; null means closing removed it rather than only
        // hiding the panel.
        assertNull(play.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"));
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
    }
}
