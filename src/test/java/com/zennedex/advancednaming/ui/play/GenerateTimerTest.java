/*
 * Opens a generate trial with default settings, where the timer starts at 00:00. Starting it
 * leaves the record button on its record drawable and the first two ticks read 00:01 and 00:02. A
 * second tap on timer_start pauses the timer, which assertTimerHolds checks against the captured
 * texts.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rules of the generate timer without a countdown (the default): it counts up and pauses. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTimerTest {

    @Test
    public void withoutACountdownTheTimerCountsUpPausesAndRecordsOnlyOnRequest() throws Exception {
        ActivityPlayGenerate play = NtRun.play(NtRun.home(), R.id.btn_generate, ActivityPlayGenerate.class);
        assertEquals("00:00", ((TextView) play.findViewById(R.id.tv_timer)).getText().toString());
        // The tick texts are captured before the start tap, so the first two entries are the first
        // two ticks.
        List<String> shown = NtRun.timerTexts(play);
        play.findViewById(R.id.timer_start).performClick();
        NtRun.idle(0);
        // Auto-record is off by default: the record button stays ready.
        assertEquals(R.drawable.ic_btn_record,
                shadowOf(((ImageView) play.findViewById(R.id.btn_record)).getDrawable()).getCreatedFromResId());
        NtRun.awaitTicks(shown, 2);
        assertEquals(List.of("00:01", "00:02"), shown.subList(0, 2));
        play.findViewById(R.id.timer_start).performClick();
        NtRun.assertTimerHolds(shown);
    }
}
