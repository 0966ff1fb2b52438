/*
 * Plays both trials of a compare session. For each trial it shows the hint, taps the alike phrase
 * and checks that exactly one more sound plays, then records, rates and moves on, giving the first
 * trial Max and the second Min. Afterwards it checks that exactly one left target read apple and
 * that the What's next dialog is up. It also checks that both SessionCompare rows carry the
 * category and a positive hint value, and that the report's tally and pair names match those
 * ratings.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.SessionCompare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Compare picture and word pairs with hint phrases, record yourself, rate each trial. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayCompareTest {

    @Test
    public void bothPairsTakeHintsAndRatingsAndAreSaved() {
        AtomicInteger sounds = NtRun.countSounds();
        ActivityPlayCompare play = NtRun.play(NtRun.home(), R.id.btn_compare, ActivityPlayCompare.class);
        // The loop runs once per entry here, so the two ratings also fix the trial count; the
        // stored rows are expected in this same order, Max then Min.
        int[] ratings = {R.id.check_max, R.id.check_min};
        int words = 0;
        for (int rating : ratings) {
            String left = ((TextView) play.findViewById(R.id.tv_compare_target_left)).getText().toString();
            if (left.equals("apple")) words++;
            play.findViewById(R.id.btn_hint).performClick();
            assertEquals(View.VISIBLE, play.findViewById(R.id.compare_alike).getVisibility());
            int before = sounds.get();
            play.findViewById(R.id.compare_alike).performClick();
            assertEquals(before + 1, sounds.get());
            play.findViewById(R.id.btn_record).performClick();
            play.findViewById(rating).performClick();
            play.findViewById(R.id.btn_next).performClick();
            NtRun.idle(1100);
        }
        // One word pair (no photo) and one picture pair; the last Next asks what's next.
        assertEquals(1, words);
        assertTrue(NtRun.whatsNextShown(play));

        List<SessionCompare> saved = NtRun.dao().getSessionCompareDao().loadAll();
        assertEquals(2, saved.size());
        assertEquals("Max", saved.get(0).getRating());
        assertEquals("Min", saved.get(1).getRating());
        for (SessionCompare trial : saved) {
            assertEquals("Everyday Pairs", trial.getCatName());
            assertTrue(trial.getHintEmail() > 0);
        }

        // The report rates both and names each pair with its level and hint.
        String report = NtRun.report(play);
        // With one Max and one Min out of two scored trials, each cue level is 1 of 2, hence the
        // 50% figures and 0 (0%) independent.
        assertTrue(report, report.contains("2 of the trials were scored: 0 (0%) were independent, 1 (50%) with minimal cues, 1 (50%) with maximal cues."));
        assertTrue(report, report.contains("Pets, Level 1) Everyday Pairs, M") && report.contains("Fruit, Level 1) Everyday Pairs, M"));
    }
}
