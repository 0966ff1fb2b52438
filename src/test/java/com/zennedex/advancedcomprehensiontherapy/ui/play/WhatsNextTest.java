/*
 * Robolectric tests of the what's-next list shown after the last trial or after the home button.
 * Each test runs an Identify session through CtRun, picks a row by its label and checks what
 * follows. The intents the activity started are read back in order, along with the fragments it
 * shows, the preferences it changes and whether it is finishing. The recording tests write a take
 * file into the place the app records to, because Robolectric's recorder writes none.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.CurrentSession;
import com.zennedex.advancedcomprehensiontherapy.ui.upgrade.UpgradeActivity;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import lannotra.therapylib.ui.dialog.ViewReportFragment;

@RunWith(RobolectricTestRunner.class)
public class WhatsNextTest {

    @Test
    public void afterTheLastTrialEmailResultsSendsTheReport() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        CtRun.answerAllIdentify(play);
        ListView rows = CtRun.whatsNext(play);

        // Row labels must appear in exactly this order, six in all.
        assertEquals(java.util.Arrays.asList("Continue", "View report", "Email results", "Try again",
                "Get the full version", "Done"), labels(rows));
        CtRun.tapRow(rows, "Email results");
        // Email goes through a chooser wrapping an ACTION_SEND intent of type message/rfc822.
        Intent chooser = CtRun.started(play);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("Advanced Language Therapy - Identify results", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Task: Identify"));
        // Sending the results also finishes the activity.
        assertTrue(play.isFinishing());
    }

    /**
     * Collects the toString of each adapter item, in list order.
     */
    private static List<String> labels(ListView rows) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) labels.add(rows.getAdapter().getItem(i).toString());
        return labels;
    }

    /** Records a take on the first trial: the recorder's file is written where it records (Robolectric's recorder writes none). */
    private static PlayActivity sessionWithRecording(Context context, int bytes) throws IOException {
        Application app = (Application) context;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // This switch makes the list offer "Email results with recordings".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ct_include_recordings", true).commit();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        play.findViewById(R.id.record_button).performClick();
        // The file for trial 1 is written between the two record taps. It holds the given number
        // of zero bytes, which sets its size.
        File take = new File(context.getFilesDir(), "language_recordings/ADVCTIdentify_1.mp4");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[bytes]);
        }
        play.findViewById(R.id.record_button).performClick();
        CtRun.answerAllIdentify(play);
        return play;
    }

    /** Waits for the zip task and the report it sends. */
    private static void awaitFinish(PlayActivity play) throws InterruptedException {
        // Polls up to 100 times, sleeping 50 ms and idling 10 ms on each pass, which is at most
        // about five seconds of sleep. It returns without failing if the activity never finishes,
        // and the later asserts then catch it.
        for (int i = 0; i < 100 && !play.isFinishing(); i++) {
            Thread.sleep(50);
            CtRun.idle(10);
        }
    }

    @Test
    public void emailWithRecordingsAttachesTheirZipAndWarnsFirstAboveFiveMegabytes() throws Exception {
        Context context = CtRun.prepare();
        // 6 * 1024 * 1024 = 6,291,456 bytes, which is above five megabytes, so the warning must
        // appear first.
        PlayActivity play = sessionWithRecording(context, 6 * 1024 * 1024);
        CtRun.tapRow(CtRun.whatsNext(play), "Email results with recordings");

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(warning).getMessage().toString().startsWith("Large attachments"));
        // Accepting the warning starts the zip and the send.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitFinish(play);

        // Lite: the report goes out and the upgrade screen follows.
        Intent chooser = CtRun.started(play);
        Intent upgrade = CtRun.started(play);
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(zip.toString(), zip.toString().endsWith("IdentifyRecordings.zip"));
        try (ZipFile archive = new ZipFile(new File(context.getFilesDir(), "language_recordings/IdentifyRecordings.zip"))) {
            // The zip's first entry is named after the take written above.
            assertEquals("ADVCTIdentify_1.mp4", archive.entries().nextElement().getName());
        }
    }

    @Test
    public void whatsNextContinuesShowsTheReportTriesAgainOffersTheFullVersionAndEndsOnTheUpgradeScreen() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        View home = play.findViewById(R.id.action_home);
        // The home button opens the what's-next list in the middle of a session.
        home.performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "Continue");
        // "Continue" removes the results fragment and goes on playing.
        assertNull(play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS"));

        home.performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "View report");
        ViewReportFragment report = (ViewReportFragment) play.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT");
        assertTrue(((TextView) report.getView().findViewById(lannotra.therapylib.R.id.email_text)).getText().toString().startsWith("Task: Identify"));

        report.dismiss();
        home.performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "Try again");
        Intent again = CtRun.started(play);
        assertEquals(PlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("Identify", again.getStringExtra("arg_activity_type"));
        // "Try again" starts a new Identify session, raising the session count to 2.
        assertEquals(2, PrefUtils.getActNumberSessions());
        assertTrue(play.isFinishing());

        // Each later part relaunches PlayActivity from the intent that "Try again" started.
        play = Robolectric.buildActivity(PlayActivity.class, again).setup().get();
        play.findViewById(R.id.action_home).performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "Get the full version");
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy", CtRun.started(play).getDataString());

        play = Robolectric.buildActivity(PlayActivity.class, again).setup().get();
        play.findViewById(R.id.action_home).performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "Done");
        assertEquals(UpgradeActivity.class.getName(), CtRun.started(play).getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void afterSharingTheReportDoneStillEndsPlay() {
        CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        play.findViewById(R.id.action_home).performClick();
        CtRun.tapRow(CtRun.whatsNext(play), "View report");
        // After sharing from the report, its Done button must still finish play.
        View report = play.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT").getView();
        report.findViewById(lannotra.therapylib.R.id.btn_share).performClick();
        report.findViewById(lannotra.therapylib.R.id.btn_done).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void activeTimeNeverExceedsTheSessionsLengthAlsoAfterContinuing() throws InterruptedException {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        for (int shown = 0; shown < 2; shown++) {
            // A real 1500 ms wait before each press of the home button builds up active time.
            Thread.sleep(1500);
            play.findViewById(R.id.action_home).performClick();
            CurrentSession session = CtRun.db(context).getCurrentSessionDao().loadAll().get(0);
            // Active time must never exceed stop minus start, even after a "Continue".
            assertTrue(session.getActiveTime() + " > " + (session.getStop() - session.getStart()),
                    session.getActiveTime() <= session.getStop() - session.getStart());
            // The minimum grows with each round: 1500 ms after the first and 3000 ms after the
            // second.
            assertTrue(session.getActiveTime() >= 1500 * (shown + 1));
            CtRun.tapRow(CtRun.whatsNext(play), "Continue");
        }
    }
}
