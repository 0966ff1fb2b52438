/*
 * Robolectric tests of the instructions screen, reached through the real setup flow.
 * instructions() opens setup for a level, picks a passage, presses Next and follows to the started
 * InstructionsActivity. The tests then check the screen's audio player, the intent to play or to
 * home, the dont-show preference and the session count kept by PrefUtils.
 */
package lannotra.advreading.ui.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.play.PlayActivity;
import lannotra.advreading.util.PrefUtils;

/** The instructions between setup and play. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Rule
    public final TestRule run = RtRun.rule();

    /**
     * Selects child 1 of group 0 so that Next has a selection; with none, setup shows its alert
     * and starts nothing for follow to move to.
     */
    private static InstructionsActivity instructions(int level) {
        ChooseCategoryActivity setup = RtRun.setup(level);
        RtRun.tapPassage(RtRun.passages(setup), 0, 1);
        setup.findViewById(R.id.nextBtn).performClick();
        return RtRun.follow(setup);
    }

    @Test
    public void speaksTheInstructionsAndNextStartsPlay() {
        InstructionsActivity instructions = instructions(2);
        instructions.findViewById(R.id.speak_instructions).performClick();
        // mPlayer is read by reflection; the STARTED state proves the speak button began playback.
        MediaPlayer player = ReflectionHelpers.getField(instructions, "mPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Next starts play for the same level and counts one session; leaving by Home counts none,
        // as the last test shows.
        instructions.findViewById(R.id.nextBtn).performClick();
        Intent play = shadowOf(instructions).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("ARG_LEVEL", 0));
        assertEquals(1, PrefUtils.getArtNumberSessions());
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void dontShowIsRememberedSoTheNextSetupGoesStraightToPlay() {
        InstructionsActivity instructions = instructions(1);
        // Don't show goes straight to play and stores the flag that later setups read.
        instructions.findViewById(R.id.dont_show).performClick();
        assertEquals(PlayActivity.class.getName(),
                shadowOf(instructions).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefUtils.isDontShow(instructions));

        // The setup keeps the passage chosen before.
        ChooseCategoryActivity setup = RtRun.setup(1);
        // With the flag set and the earlier passage still selected, Next skips the instructions,
        // and the count reaches 2, one per entry into play.
        setup.findViewById(R.id.nextBtn).performClick();
        assertEquals(PlayActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, PrefUtils.getArtNumberSessions());
    }

    @Test
    public void homeGoesBackToTheSetupOfTheSameLevel() {
        InstructionsActivity instructions = instructions(3);
        // Home returns to the setup of level 3, and no session is counted.
        instructions.findViewById(R.id.action_home).performClick();
        Intent setup = shadowOf(instructions).getNextStartedActivity();
        assertEquals(ChooseCategoryActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(3, setup.getIntExtra("ARG_LEVEL", 0));
        assertEquals(0, PrefUtils.getArtNumberSessions());
    }
}
