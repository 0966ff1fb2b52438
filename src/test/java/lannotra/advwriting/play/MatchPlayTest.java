/*
 * Plays match trials in mode 1. The screen plays a letter's sound and shows four different
 * letters, with the right one at the trial's target slot. Each test closes the help overlay, then
 * reads trial 1 from PlayMatch to find its Match row and target slot. It checks which sounds were
 * played and what the trial and PlayActions rows record after a tap or a cue. The last test sends
 * real touch events through the play root. This checks that a letter moved down by the picture cue
 * still receives the tap at its new place.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.play.fragment.presener.MatchPresenter;

@RunWith(RobolectricTestRunner.class)
public class MatchPlayTest {

    /**
     * The slot ids are in position order, so a trial's target position, from 0 to 3, indexes this
     * array directly.
     */
    private static final int[] SLOTS = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    @Test
    public void picksTheHeardLetterAmongFour() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        // The first start explains the screen; closing the help starts the guided flow.
        assertEquals(View.VISIBLE, play.findViewById(R.id.overlay).getVisibility());
        WtFlow.click(play, R.id.overlay);
        // The wait lets the trial start, which follows the closing of the help, play the letter
        // before the sound is checked.
        WtFlow.idleFor(1000);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        PlayMatch trial = session.getPlayMatchDao().load(1L);
        Match match = session.getMatchDao().load(trial.getPlayId());
        assertTrue(WtFlow.played("sounds/match/letters/" + match.getSoundFile()));
        Set<String> shown = new HashSet<>();
        for (int slot : SLOTS) {
            shown.add(((TextView) play.findViewById(slot).findViewWithTag("TEXT_ITEM")).getText().toString());
        }
        // Four distinct texts show that no letter is repeated among the choices.
        assertEquals(4, shown.size());
        View target = play.findViewById(SLOTS[trial.getTargetPosition()]);
        assertEquals(match.getLetter(), ((TextView) target.findViewWithTag("TEXT_ITEM")).getText().toString());

        // performClick calls the slot's listener directly, while touch() below goes through the
        // parent's touch handling.
        target.performClick();
        WtFlow.idleFor(1000);
        assertTrue(session.getPlayMatchDao().load(1L).getGotCorrect());
        assertTrue(WtFlow.played("sounds/ADVWTcorrect.m4a"));
        // The first action row is "correct" because no cue was used before the answer.
        assertEquals("correct", session.getPlayActionsDao().loadAll().get(0).getAction());
    }

    @Test
    public void theCuesShowHearAndReadTheKeyword() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        Match match = session.getMatchDao().load(session.getPlayMatchDao().load(1L).getPlayId());

        WtFlow.click(play, R.id.hint_see);
        assertEquals(View.VISIBLE, play.findViewById(R.id.match_see_hint).getVisibility());
        WtFlow.idleFor(2000);
        WtFlow.click(play, R.id.hint_hear);
        WtFlow.idleFor(500);
        assertTrue(WtFlow.played("sounds/match/Keywords/advwt-" + match.getKeywordSoundFile()));
        WtFlow.click(play, R.id.hint_read);
        TextView keyword = play.findViewById(R.id.match_hint_text);
        assertEquals(View.VISIBLE, keyword.getVisibility());
        assertEquals(match.getKeyword(), keyword.getText().toString());

        List<String> actions = new ArrayList<>();
        for (PlayActions action : session.getPlayActionsDao().loadAll()) actions.add(action.getAction());
        // One action is stored per cue, in the order the cues were used.
        assertEquals(Arrays.asList("saw keyword", "heard keyword", "read keyword"), actions);
        PlayMatch trial = session.getPlayMatchDao().load(1L);
        assertTrue(trial.getHintUsed());
        // The trial keeps the last cue used, so after see, hear and read it holds HINT_READ.
        assertEquals(MatchPresenter.HINT_READ, trial.getLastUsedCue());
    }

    @Test
    public void aLetterPushedDownByTheSeeCueStillTakesTheFinger() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        WtFlow.idleFor(1000);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        int target = session.getPlayMatchDao().load(1L).getTargetPosition();
        // The first tap goes to the slot after the target, (target+1)%4. For example, a target of
        // 3 gives slot 0. This is a wrong answer, so the trial stays open.
        touch(play, SLOTS[(target + 1) % SLOTS.length]);
        WtFlow.idleFor(3000);

        // The picture cue opens above the letters and pushes them down.
        WtFlow.click(play, R.id.hint_see);
        WtFlow.idleFor(2000);
        // touch() locates the target again, after the cue has pushed it down, so the test fails if
        // the field still routes taps by the old positions.
        touch(play, SLOTS[target]);
        WtFlow.idleFor(1000);
        // Comparing with Boolean.TRUE makes a null result fail the assertion instead of throwing
        // on unboxing.
        assertEquals(Boolean.TRUE, session.getPlayMatchDao().load(1L).getGotCorrect());
    }

    /** A finger's tap on the middle of a slot, sent through the field as the screen would. */
    private static void touch(PlayActivity play, int slot) {
        View field = play.findViewById(R.id.play_root);
        int[] at = new int[2];
        int[] origin = new int[2];
        View item = play.findViewById(slot);
        item.getLocationOnScreen(at);
        field.getLocationOnScreen(origin);
        // The tap point is the item's offset from the field plus half its size. For example, an
        // item at screen x 300 with width 80 inside a field at x 100 gives 200 + 40 = 240.
        float x = at[0] - origin[0] + item.getWidth() / 2f;
        float y = at[1] - origin[1] + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time, with no meta keys, make a tap.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets any work that the tap posted run before the caller checks the result.
        WtFlow.idle();
    }
}
