/*
 * Drives the play screen through Robolectric to the "What's next" dialog and checks where each of
 * its rows leads: the results email, the report, a restart, the store or the upgrade screen. Each
 * test reaches the dialog either by finishing the level's last passage or by tapping home during
 * play, then picks a row by its label through RtRun.whatsNext. Started screens are read back with
 * getNextStartedActivity, so the order of those reads in a test matters. The email, take and
 * assertZipAttached helpers check the chooser, write a recording file and check the archive
 * attached to the email.
 */
package lannotra.advreading.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.ui.upgrade.UpgradeActivity;
import lannotra.advreading.util.PathUtil;
import lannotra.advreading.util.PrefUtils;

/** "What's next" after play: its rows and where each one ends. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNextTest {

    @Rule
    public final TestRule run = RtRun.rule();

    /**
     * Every test starts with self ratings off and with the results address that email() later
     * expects as the first recipient.
     */
    @Before
    public void setUp() {
        RtRun.setPref(PrefUtils.SELF_RATINGS, false);
        RtRun.setPref(PrefUtils.EMAIL_RESULTS_TO, "therapist@example.org");
    }

    /** Play with the first question answered right, then home: "What's next". */
    private static PlayActivity playedThenHome(int level) {
        // The idles let the answer's follow-up run (2000 ms) and then the home tap open the dialog
        // (1000 ms). One right answer gives the report "Correct: 1 of 1 (100%)" that the View
        // report test looks for.
        PlayActivity play = RtRun.play(level);
        RtRun.startQuiz(play);
        RtRun.answer(play, true);
        RtRun.idle(2000);
        play.findViewById(R.id.action_home).performClick();
        RtRun.idle(1000);
        return play;
    }

    /**
     * Unwraps the share chooser and checks the email inside it: RFC 822 type, the address set in
     * setUp and the fixed subject. It returns the inner intent so callers can check the body and
     * the attachment.
     */
    private static Intent email(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("therapist@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Advanced Reading Therapy results", email.getStringExtra(Intent.EXTRA_SUBJECT));
        return email;
    }

    /**
     * Writes a file of zeros into the recordings folder under the name the archive check looks
     * for. The extra 100 bytes put the size just over the whole megabytes: 0 gives 100 bytes, and
     * 6 gives 6 * 1048576 + 100 = 6291556 bytes.
     */
    private static File take(PlayActivity play, int megabytes) throws IOException {
        File take = new File(PathUtil.getRecordingsFolder(play), "1_first_chapters_-_a_day_at_the_park.mp4");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[megabytes * 1024 * 1024 + 100]);
        }
        return take;
    }

    /**
     * The stream extra must be the provider URI of Recordings.zip, and that file on disk must hold
     * the recording written by take().
     */
    private static void assertZipAttached(PlayActivity play, Intent email) throws IOException {
        Uri zip = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://advlanguagelite.FileProvider/files/language_recordings/Recordings.zip", zip.toString());
        try (ZipFile archive = new ZipFile(new File(PathUtil.getRecordingsFolder(play), "Recordings.zip"))) {
            assertNotNull(archive.getEntry("1_first_chapters_-_a_day_at_the_park.mp4"));
        }
    }

    @Test
    public void afterTheLastPassageWhatsNextEmailsTheResultsAndShowsTheUpgradeScreen() {
        PlayActivity play = RtRun.play(1);
        RtRun.startQuiz(play);
        // Three right answers finish the level-1 passage, which the report later names as "A Day
        // at the Park" with 3 of 3 correct.
        for (int q = 0; q < 3; q++) {
            RtRun.answer(play, true);
            RtRun.idle(2000);
        }
        android.app.Dialog result = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // On the last passage, the next-passage button of the result dialog opens "What's next"
        // instead of another passage.
        result.findViewById(R.id.btn_nextPassage).performClick();
        RtRun.idle(1000);
        assertNotNull(play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS"));

        RtRun.whatsNext(play, "Email results");
        // The most recent start comes first: the email, after the upgrade screen.
        Intent email = email(shadowOf(play).getNextStartedActivity());
        assertEquals(UpgradeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        String report = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.contains("Level 1 of Advanced Reading Therapy"));
        assertTrue(report, report.contains("Correct: 3 of 3 (100%)"));
        assertTrue(report, report.contains("A Day at the Park (21 words): 3 of 3"));
        // A plain results email carries no attachment, unlike the recordings row.
        assertNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(play.isFinishing());
    }

    @Test
    public void continueKeepsPlayingAndViewReportShowsTheReport() {
        // Continue has to close the dialog without ending play, so the second home tap can open it
        // again for View report.
        PlayActivity play = playedThenHome(1);
        RtRun.whatsNext(play, "Continue");
        assertNull(play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS"));
        assertFalse(play.isFinishing());

        play.findViewById(R.id.action_home).performClick();
        RtRun.idle(1000);
        RtRun.whatsNext(play, "View report");
        // The report is read from the dialog's email_text view, and it still counts the one answer
        // from before Continue.
        DialogFragment report = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT");
        String text = RtRun.text(report.getDialog().getWindow().getDecorView(), R.id.email_text);
        assertTrue(text, text.contains("Correct: 1 of 1 (100%)"));
    }

    @Test
    public void emailWithRecordingsZipsTheTakesAndAttachesTheZip() throws IOException {
        PlayActivity play = RtRun.play(1);
        // A 100-byte take stays under the size warning, so picking the row goes straight to
        // zipping and the chooser.
        take(play, 0);
        play.findViewById(R.id.action_home).performClick();
        RtRun.idle(1000);
        RtRun.whatsNext(play, "Email results with recordings");
        // The chooser is returned first, and the upgrade screen, started before it, is read next.
        assertZipAttached(play, email(RtRun.awaitStarted(play)));
        assertEquals(UpgradeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingsOverFiveMegabytesWarnFirstAndSendAnywayStillZipsThem() throws IOException {
        PlayActivity play = RtRun.play(1);
        // A 6 MB take is over the five-megabyte limit, so the row first shows a warning dialog
        // before anything is sent.
        take(play, 6);
        play.findViewById(R.id.action_home).performClick();
        RtRun.idle(1000);
        RtRun.whatsNext(play, "Email results with recordings");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        // 6291556 bytes divided by 1048576 is about 6.0001, shown with one decimal as "6.0 MB".
        assertEquals("The recordings take 6.0 MB", shadowOf(warning).getTitle().toString());
        // The positive button sends anyway, and the same zip and chooser follow as without the
        // warning.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertZipAttached(play, email(RtRun.awaitStarted(play)));
        assertEquals(UpgradeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tryAgainRestartsTheLevelWithAClearedSession() {
        PlayActivity play = playedThenHome(2);
        RtRun.whatsNext(play, "Try again");
        Intent again = shadowOf(play).getNextStartedActivity();
        // Try again starts a new play screen for the same level, level 2 here, and finishes the
        // old one.
        assertEquals(PlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("ARG_LEVEL", 0));
        assertTrue(play.isFinishing());
        RtRun.current.pause();
        // After the pause, the results table must be empty, so the answer given before Try again
        // is no longer stored.
        assertEquals(0, RtRun.db().getResultsDao().count());
        assertEquals(1, PrefUtils.getArtNumberSessions() - 1);
    }

    @Test
    public void getFullOpensTheStore() {
        PlayActivity play = playedThenHome(3);
        // This row starts an intent whose data is a store details URI and finishes play.
        RtRun.whatsNext(play, "Get the full version");
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy",
                shadowOf(play).getNextStartedActivity().getDataString());
        assertTrue(play.isFinishing());
    }

    @Test
    public void doneShowsTheUpgradeScreen() {
        PlayActivity again = playedThenHome(3);
        RtRun.whatsNext(again, "Done");
        Intent upgrade = shadowOf(again).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is told which level was just played, level 3 here.
        assertEquals(3, upgrade.getIntExtra("ARG_LEVEL", 0));
        assertTrue(again.isFinishing());
    }

    @Test
    public void activeTimeCountsEveryMomentOfPlayOnce() throws InterruptedException {
        // Play time is taken from the wall clock: it cannot be more than the time the test took.
        long start = System.currentTimeMillis();
        PlayActivity play = RtRun.play(1);
        // The 4000 ms sleep is real time, which the stored active time must at least cover.
        Thread.sleep(4000);
        play.findViewById(R.id.action_home).performClick();
        RtRun.idle(1000);
        RtRun.whatsNext(play, "Continue");
        // The second home tap comes after Continue, so play time before and after the dialog is
        // summed for the same session.
        play.findViewById(R.id.action_home).performClick();
        long took = System.currentTimeMillis() - start;
        long active = RtRun.db().getPlaySessionDao().loadAll().get(0).getActiveTime();
        // The upper bound fails if any stretch is counted twice, because the total would then be
        // more than the elapsed wall-clock time.
        assertTrue(active + " of " + took, active >= 4000 && active <= took);
    }
}
