/*
 * Runs a timed generate trial with a 30 second countdown and auto-record, both set in the default
 * shared preferences before the screen opens. It checks the prompt and the 00:30 start, that
 * starting the timer turns record into stop, and that the first two ticks count down. It then
 * scores one incorrect, a repeat undone by minus, and five corrects. A sixth correct is ignored
 * once the target of 5 is met and the timer holds, and Next saves one GenerateSession row with
 * those counts and a nonzero saved time.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Timed naming with the countdown, scores against the target, auto-record. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayGenerateTest {

    private static String text(ActivityPlayGenerate play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    @Test
    public void countdownScoresAgainstTheTargetAutoRecordsAndSavesTheCounts() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the countdown and auto-record values are in place
        // before the play screen opens and shows 00:30.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.nt_countdown_time), "30")
                .putBoolean(app.getString(R.string.nt_auto_record), true).commit();
        ActivityPlayGenerate play = NtRun.play(NtRun.home(), R.id.btn_generate, ActivityPlayGenerate.class);
        assertEquals("Name 5 farm animals.", text(play, R.id.tv_title));
        assertEquals("00:30", text(play, R.id.tv_timer));

        List<String> shown = NtRun.timerTexts(play);
        play.findViewById(R.id.timer_start).performClick();
        NtRun.idle(0);
        // Auto-record: the record button turns into stop.
        assertEquals(R.drawable.ic_btn_stop_record,
                shadowOf(((ImageView) play.findViewById(R.id.btn_record)).getDrawable()).getCreatedFromResId());
        NtRun.awaitTicks(shown, 2);
        assertEquals(List.of("00:29", "00:28"), shown.subList(0, 2));

        play.findViewById(R.id.btn_incorrect).performClick();
        // Repeat followed by minus brings the repeat count back to 0, which both the tv_repeat
        // check and the saved NumberRepeated of 0 confirm.
        play.findViewById(R.id.btn_repeat).performClick();
        play.findViewById(R.id.minus_repeat).performClick();
        for (int i = 0; i < 5; i++) play.findViewById(R.id.btn_correct).performClick();
        assertEquals("5", text(play, R.id.tv_correct));
        assertEquals("0", text(play, R.id.tv_repeat));
        // Reaching the target stops the countdown and fades the score buttons.
        play.findViewById(R.id.btn_correct).performClick();
        // The count stays at 5 after this sixth tap, the target named in the title.
        assertEquals("5", text(play, R.id.tv_correct));
        NtRun.assertTimerHolds(shown);

        play.findViewById(R.id.btn_next).performClick();
        assertTrue(NtRun.whatsNextShown(play));
        List<GenerateSession> saved = NtRun.dao().getGenerateSessionDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("farm animals", saved.get(0).getCategory());
        assertEquals(5, saved.get(0).getNumberNamed());
        assertEquals(1, saved.get(0).getNumberIncorrect());
        assertEquals(0, saved.get(0).getNumberRepeated());
        assertFalse(saved.get(0).getTimeSaved() == 0);
    }
}
