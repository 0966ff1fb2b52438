/*
 * Drives a describe session end to end through the screen: it opens the exercise from home, checks
 * the cue card text and that a tap on it plays one sound, flips the card, records, rates Max and
 * presses Next. It then reads back the stored SessionDescribe rows. It checks that exactly one
 * trial was saved, with its image, category name and rating, so the screen and the database are
 * checked together.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.SessionDescribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Describe a picture with its cue card and cue audio, record yourself, rate. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDescribeTest {

    @Test
    public void describeShowsTheCueRecordsAndSavesTheRating() {
        // The counter is taken before the screen opens, so the single sound after the cue tap can
        // be checked as an absolute count of 1.
        AtomicInteger sounds = NtRun.countSounds();
        ActivityDescribe play = NtRun.play(NtRun.home(), R.id.btn_describe, ActivityDescribe.class);
        TextView cue = play.findViewById(R.id.describe_text_hint);
        assertEquals("What do you use it for?", cue.getText().toString());

        // The cue card plays the cue's audio.
        cue.performClick();
        assertEquals(1, sounds.get());
        // The card flips to the answer.
        play.findViewById(R.id.describe_hint).performClick();
        NtRun.idle(3000);
        assertEquals("cup,mug", cue.getText().toString());
        play.findViewById(R.id.btn_record).performClick();
        NtRun.idle(100);
        play.findViewById(R.id.check_max).performClick();
        play.findViewById(R.id.btn_next).performClick();
        NtRun.idle(500);
        assertTrue(NtRun.whatsNextShown(play));

        List<SessionDescribe> saved = NtRun.dao().getSessionDescribeDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("cup.jpg", saved.get(0).getImage());
        assertEquals("Household Objects", saved.get(0).getCatName());
        assertEquals("Max", saved.get(0).getRating());
    }
}
