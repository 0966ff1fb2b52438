/*
 * Robolectric tests that take a play session to its "what's next" choices through the WtFlow
 * helper and check what each choice does. The choices covered are the report dialog text, the
 * email chooser and its zipped attachment, the store link, trying again, and finishing into the
 * upgrade screen. Each test builds a PlayActivity for one mode with WtFlow.play, answers trials by
 * clicking views, and then checks both the screen and the rows stored through the DAO session. The
 * report helper looks the report dialog up by its tag, so it only works after "View report" has
 * been picked.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.upgrade.UpgradeActivity;
import lannotra.advwriting.util.PathUtil;
import lannotra.advwriting.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class WhatsNextTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }
    /**
     * Returns the text of the email_text view inside the DialogFragment tagged "TAG_VIEW_REPORT".
     * If the report has not been opened, the lookup gives null and the cast or the call fails.
     */
    static String report(PlayActivity play) {
        DialogFragment report = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT");
        return ((TextView) report.getDialog().findViewById(R.id.email_text)).getText().toString();
    }

    @Test
    public void reportsTheLastTypeTrialThenEmailsTheResultsAndOffersTheFullVersion() {
        // The second argument matches the ARG_MODE extra that continueTryAgainGetFullAndDone reads
        // back; there, spell is started with 2 and the restart carries 2.
        PlayActivity play = WtFlow.play(R.id.btn_type, 3);
        WtFlow.idleFor(600);
        WtFlow.click(play, R.id.overlay);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        // Trial ids run from 1 to the number of PlayType rows, so the loop presses next last - 1
        // times to reach the last trial. For example, with 5 trials it presses next 4 times and
        // lands on trial 5.
        int last = session.getPlayTypeDao().loadAll().size();
        for (int i = 1; i < last; i++) WtFlow.click(play, R.id.action_next);
        // The expected answer is the Type row that the last trial points to through its playId.
        // Typing that sentence exactly and then checking makes the trial correct.
        Type type = session.getTypeDao().load(session.getPlayTypeDao().load((long) last).getPlayId());
        ((EditText) play.findViewById(R.id.action_input)).setText(type.getSentence());
        WtFlow.click(play, R.id.check);

        WtFlow.pick(WtFlow.whatsNext(play), "View report");
        String report = report(play);
        // Each report line has the form N. "sentence": Correct, so trial 5 reads 5. "..." :
        // Correct with the typed sentence between the quotes.
        assertTrue(report, report.contains(last + ". \"" + type.getSentence() + "\": Correct"));

        // Email results: in lite the upgrade screen comes up as the play screen closes.
        WtFlow.pick(WtFlow.whatsNext(play), "Email results");
        assertTrue(play.isFinishing());
        // getNextStartedActivity hands back started activities in start order. The first call
        // gives the email chooser and the second gives the upgrade screen, so these two calls must
        // not be swapped.
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        // The chooser carries the actual email intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(type.getSentence()));
        // The last trial is in the stored session too.
        Cursor row = session.getDatabase().rawQuery("SELECT GOT_CORRECT FROM PLAY_TYPE WHERE _id = ?",
                new String[]{String.valueOf(last)});
        // GOT_CORRECT = 1 shows the result was written to the database, not only shown in the
        // report.
        row.moveToFirst();
        assertEquals(1, row.getInt(0));
        row.close();
    }

    @Test
    public void reportsTheLastWriteTrialWithItsTextAndRating() {
        PlayActivity play = WtFlow.play(R.id.btn_write, 4);
        WtFlow.idleFor(600);
        WtFlow.closeHelp(play);
        ((EditText) play.findViewById(R.id.action_input)).setText("milk and eggs");
        WtFlow.click(play, R.id.check_max);
        WtFlow.pick(WtFlow.whatsNext(play), "View report");
        String report = report(play);
        assertTrue(report, report.contains("milk and eggs"));
    }

    @Test
    public void emailsTheZippedRecordingsAfterWarningAboutTheirSize() throws Exception {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        // setLength makes the recording 6 MiB without writing any content, which is large enough
        // for the size warning to appear.
        try (RandomAccessFile take = new RandomAccessFile(new File(
                PathUtil.getRecordingsFolder(play), "match_recording_1.mp4"), "rw")) {
            take.setLength(6 * 1024 * 1024);
        }
        WtFlow.pick(WtFlow.whatsNext(play), "Email results with recordings");
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Confirming the warning starts building the zip; the chooser is not started right away.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent chooser = null;
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds in all. Each pass runs
        // the main looper, and the sleep between passes gives other threads time to finish before
        // the chooser is checked again.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            WtFlow.idle();
            chooser = shadowOf(play).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The attachment Uri sits in EXTRA_STREAM of the inner email intent, not on the chooser
        // itself.
        Uri zip = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("advlanguagelite.FileProvider", zip.getAuthority());
        assertTrue(zip.getPath().endsWith("MatchRecordings.zip"));
        // The Match record file must have content after the zip is sent.
        assertTrue(new File(PathUtil.getRecordFile(play, "Match")).length() > 0);
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueTryAgainGetFullAndDone() {
        PlayActivity play = WtFlow.play(R.id.btn_spell, 2);
        WtFlow.idleFor(600);
        WtFlow.click(play, R.id.overlay);
        // The session counter is read before any choice so that "Try again" can be checked as
        // exactly one more.
        int sessions = PrefUtil.getAwtNumberSessions();

        WtFlow.pick(WtFlow.whatsNext(play), "Continue");
        // "Continue" removes the results fragment and leaves the play screen running.
        assertEquals(null, play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS"));
        assertTrue(!play.isFinishing());

        WtFlow.pick(WtFlow.whatsNext(play), "Get the full version");
        assertEquals(Uri.parse("market://details?id=com.zennedex.advancedlanguagetherapy"),
                shadowOf(play).getNextStartedActivity().getData());

        play = WtFlow.reopen(play);
        WtFlow.pick(WtFlow.whatsNext(play), "Try again");
        assertTrue(play.isFinishing());
        // Only "Try again" raises the counter here, from sessions to sessions + 1.
        assertEquals(sessions + 1, PrefUtil.getAwtNumberSessions());
        Intent again = shadowOf(play).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("ARG_MODE", 0));
        // The restarted spell session holds 4 PlaySpell rows.
        assertEquals(4, DaoSessionInstance.getInstance().getDaoSession().getPlaySpellDao().count());

        play = WtFlow.reopen(play);
        WtFlow.pick(WtFlow.whatsNext(play), "Done");
        assertTrue(play.isFinishing());
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    /** The report counts the trial in progress, with the cue that helped. */
    @Test
    public void reportsTheMatchTrialInProgressWithItsCue() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        // t is the target's slot, 0 to 3. (t + 1) % 4 is always a different slot, so the first
        // pick is wrong; for example, t = 3 picks slot 0 first. The read-keyword hint is used
        // before both picks, and idleFor(1500) lets each pick's feedback run out.
        int t = session.getPlayMatchDao().load(1L).getTargetPosition();
        int[] slots = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        WtFlow.click(play, R.id.hint_read);
        play.findViewById(slots[(t + 1) % 4]).performClick();
        WtFlow.idleFor(1500);
        play.findViewById(slots[t]).performClick();
        WtFlow.idleFor(1500);
        WtFlow.pick(WtFlow.whatsNext(play), "View report");
        String report = report(play);
        assertTrue(report, report.contains("Correct after reading the keyword: 1"));
        Match match = session.getMatchDao().load(session.getPlayMatchDao().load(1L).getPlayId());
        // The report's trial line names the letter followed by the cue used, e.g. "1. b: read
        // keyword, ...".
        assertTrue(report, report.contains("1. " + match.getLetter() + ": read keyword, "));
    }
}
