package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.upgrade.UpgradeActivity;
import com.zennedex.advancednaming.util.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/** The "What's next" dialog after a describe session, row by row. */
@RunWith(RobolectricTestRunner.class)
public class PlayResultsTest {

    private Intent mPlayIntent;
    private org.robolectric.android.controller.ActivityController<ActivityDescribe> mController;

    /** A describe screen with its one picture rated, and the dialog that Back opens. */
    private ActivityDescribe rated() {
        // Only one play screen lives at a time, as in the app.
        if (mController != null) mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(ActivityDescribe.class, mPlayIntent).setup();
        ActivityDescribe play = mController.get();
        NtRun.idle(2000);
        play.findViewById(R.id.check_max).performClick();
        return play;
    }

    private static List<String> whatsNext(ActivityDescribe play) {
        play.onBackPressed();
        ListView list = NtRun.whatsNextRows(play);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    private static void tap(ActivityDescribe play, String row) {
        ListView list = NtRun.whatsNextRows(play);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(row)) list.performItemClick(null, i, i);
        }
        NtRun.idle(0);
    }

    private static List<Intent> started(ActivityDescribe play) {
        List<Intent> intents = new ArrayList<>();
        for (Intent next; (next = shadowOf(play).getNextStartedActivity()) != null; ) intents.add(next);
        return intents;
    }

    /**
     * FileProvider keeps the files folder of the first test that shares a file in a static cache;
     * each test here has its own folder, so the cache is cleared before and after.
     */
    @Before
    @After
    public void forgetSharedFolders() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void everyRowOfWhatsNextEndsWhereItShould() throws Exception {
        mPlayIntent = NtRun.playIntent(NtRun.home(), R.id.btn_describe, ActivityDescribe.class);

        // Continue closes the dialog; View report shows the report text.
        ActivityDescribe play = rated();
        assertEquals(List.of("Continue", "View report", "Email results", "Try again", "Get the full version", "Done"), whatsNext(play));
        tap(play, "Continue");
        assertTrue(play.getSupportFragmentManager().findFragmentByTag("TAG_PLAY_RESULTS") == null);
        whatsNext(play);
        String text = NtRun.report(play);
        assertTrue(text, text.contains("1 of the pictures was scored: 0 (0%) were independent, 0 (0%) with minimal cues, 1 (100%) with maximal cues."));

        // Try again starts the same exercise afresh.
        play = rated();
        whatsNext(play);
        tap(play, "Try again");
        assertTrue(play.isFinishing());
        assertEquals(ActivityDescribe.class.getName(), started(play).get(0).getComponent().getClassName());

        // Email: the lite upgrade screen, then the report in an email chooser.
        play = rated();
        whatsNext(play);
        tap(play, "Email results");
        List<Intent> intents = started(play);
        assertEquals(2, intents.size());
        assertEquals(UpgradeActivity.class.getName(), intents.get(1).getComponent().getClassName());
        Intent email = intents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("1 (100%) with maximal cues"));
        assertTrue(play.isFinishing());

        // Email with recordings: over 5 MB a warning first; "Send anyway" zips and attaches them.
        play = rated();
        play.findViewById(R.id.btn_record).performClick();
        // The recorder shadow writes nothing: the recording stands in as 6 MB of silence.
        File recording = new File(PathUtil.getRecordingsFolder(RuntimeEnvironment.getApplication()), "cup.mp4");
        try (RandomAccessFile file = new RandomAccessFile(recording, "rw")) {
            file.setLength(6 * 1024 * 1024);
        }
        NtRun.idle(1100);
        play.findViewById(R.id.btn_record).performClick();
        assertEquals("Email results with recordings", whatsNext(play).get(2));
        tap(play, "Email results with recordings");
        android.app.AlertDialog warning = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = null;
        // The zip is made on a background task; its end sends the email.
        for (long end = System.currentTimeMillis() + 20000; chooser == null && System.currentTimeMillis() < end; ) {
            SystemClock.sleep(50);
            NtRun.idle(100);
            for (Intent next : started(play)) if (Intent.ACTION_CHOOSER.equals(next.getAction())) chooser = next;
        }
        assertNotNull(chooser);
        email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String attachment = email.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        assertTrue(attachment, attachment.startsWith("content://advlanguagelite.FileProvider/") && attachment.endsWith("/Recordings.zip"));
        assertTrue(new File(PathUtil.getRecordFile(RuntimeEnvironment.getApplication())).length() > 0);

        // Get full version opens the full app's store page; Done ends on the upgrade screen.
        play = rated();
        whatsNext(play);
        tap(play, "Get the full version");
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy", started(play).get(0).getDataString());
        play = rated();
        whatsNext(play);
        tap(play, "Done");
        assertEquals(UpgradeActivity.class.getName(), started(play).get(0).getComponent().getClassName());
        assertTrue(play.isFinishing());
    }
}
