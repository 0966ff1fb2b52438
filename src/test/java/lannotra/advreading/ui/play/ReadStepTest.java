/*
 * Robolectric tests of the reading step of play: the passage page, playing it whole, by sentence,
 * by word or by a tapped word with highlighting, recording a take, the microphone permission, the
 * default text size, and the in-play settings panel. RtRun.holdAudio keeps the player from
 * advancing, so highlight timing comes only from idle time. The tests compare RtRun.pageScript
 * with the expected rv.* calls and RtRun.readSound with the expected audio source.
 */
package lannotra.advreading.ui.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.util.PathUtil;

/** The read step: the passage shown, heard and recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReadStepTest {

    @Rule
    public final TestRule run = RtRun.rule();

    /**
     * Base URI of passage and single-word audio from the content provider.
     */
    private static final String SOUNDS = "content://advlanguagelite.ImageProvider/sounds/";

    /**
     * Gives the resource id the button's drawable was created from, so the record button's state
     * can be told by its icon.
     */
    private static int image(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pausingTheScreenDuringFullPlayBringsBackTheFullPlayButton() {
        PlayActivity play = RtRun.play(1);
        // Pausing and resuming in the middle of held full play must bring back the full-play
        // button rather than leave pause showing.
        RtRun.holdAudio(true);
        play.findViewById(R.id.fullPlayBut).performClick();
        RtRun.idle(100);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(play);
        instrumentation.callActivityOnResume(play);
        RtRun.holdAudio(false);
        assertEquals(View.VISIBLE, play.findViewById(R.id.fullPlayBut).getVisibility());
    }

    @Test
    public void passageIsHeardWholeBySentenceByWordAndTappedWordWithItsWordsHighlighted() {
        PlayActivity play = RtRun.play(1);
        assertEquals("file:///android_asset/passages/first_chapters_-_a_day_at_the_park.htm",
                shadowOf((android.webkit.WebView) play.findViewById(R.id.webView)).getLastLoadedUrl());

        RtRun.holdAudio(true);
        play.findViewById(R.id.fullPlayBut).performClick();
        RtRun.idle(100);
        assertEquals(SOUNDS + "first_chapters_-_a_day_at_the_park.mp3", RtRun.readSound(play));
        assertEquals(View.VISIBLE, play.findViewById(R.id.pauseBut).getVisibility());
        // After 100 ms the first word is lit, and after another 500 ms a later one is.
        assertEquals("rv.word('5')", RtRun.pageScript(play));
        // The held player stays at its start, so each word waits for its whole mark time.
        RtRun.idle(500);
        assertEquals("rv.word('405')", RtRun.pageScript(play));
        // 120000 ms runs past every word mark: play stops, the full-play button returns, and both
        // the word and hint highlights are cleared.
        RtRun.idle(120000);
        assertEquals(View.VISIBLE, play.findViewById(R.id.fullPlayBut).getVisibility());
        assertEquals("rv.clear('rv-word');rv.clear('rv-hint')", RtRun.pageScript(play));

        // The first sentence, word by word, up to the start of the next one.
        play.findViewById(R.id.sentencePlayBut).performClick();
        RtRun.idle(100);
        assertEquals("rv.word('5')", RtRun.pageScript(play));
        RtRun.idle(10000);
        assertEquals("rv.word('1605')", RtRun.pageScript(play));
        // When the sentence ends, full play is offered again.
        assertEquals(View.VISIBLE, play.findViewById(R.id.fullPlayBut).getVisibility());

        // With audio released, word play speaks one word from the words folder and lights that
        // word.
        RtRun.holdAudio(false);
        play.findViewById(R.id.wordPlayBut).performClick();
        assertEquals(SOUNDS + "words/she.mp3", RtRun.readSound(play));
        assertEquals("rv.word('2305')", RtRun.pageScript(play));
        // settleAudio is run on the reader's player before the next sound is requested.
        RtRun.settleAudio(RtRun.reader(play), "player");

        // The tapped word's file name drops its trailing period.
        RtRun.tapWord(play, "park.", "1605");
        assertEquals(SOUNDS + "words/park.mp3", RtRun.readSound(play));
        assertEquals("rv.word('1605')", RtRun.pageScript(play));
        // Using any audio sets the used-audio flag on the results row.
        assertTrue(RtRun.db().getResultsDao().loadAll().get(0).getUsedAudio());
    }

    @Test
    public void recordYourselfRecordsReplaysAndDeletesTheTake() {
        // Granting RECORD_AUDIO and declaring a microphone lets the first click start recording
        // with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        PlayActivity play = RtRun.play(2);
        View record = play.findViewById(R.id.record_button);
        View delete = play.findViewById(R.id.delete_record);
        record.performClick();
        assertEquals(R.drawable.stopbutton, image(record));
        // Robolectric's recorder writes no file: the take is put where the recorder writes it.
        File take = new File(PathUtil.getRecordingsFolder(play), "1_first_chapters_-_the_new_neighbor.mp4");
        write(take);
        // The idle lets the recording run before the second click stops it. The icon then turns to
        // play and delete appears.
        RtRun.idle(1500);
        record.performClick();
        RtRun.idle(500);
        assertEquals(R.drawable.playbutton, image(record));
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Playing the take back dims the record button to half alpha. Delete removes the file,
        // restores the record icon and hides delete again.
        record.performClick();
        assertEquals(0.5f, record.getAlpha(), 0f);
        delete.performClick();
        assertFalse(take.exists());
        assertEquals(R.drawable.recordbutton, image(record));
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    /**
     * Writes 64 bytes so the take file exists and is not empty. An IOException becomes an
     * AssertionError so the test fails at this point.
     */
    static void write(File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(new byte[64]);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recordingWithoutTheMicrophonePermissionAsksForIt() {
        // The microphone is present but the permission is not granted, so record requests only
        // RECORD_AUDIO and keeps its record icon.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        PlayActivity play = RtRun.play(1);
        play.findViewById(R.id.record_button).performClick();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(play).getLastRequestedPermission().requestedPermissions);
        assertEquals(R.drawable.recordbutton, image(play.findViewById(R.id.record_button)));
    }

    @Test
    public void withNoStoredTextSizeThePassageShowsAtTheMediumSize() {
        // Removing the stored text-size key makes level 3 fall back to the medium size, 24 in the
        // style call.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove(RuntimeEnvironment.getApplication().getString(R.string.text_size)).commit();
        PlayActivity play = RtRun.play(3);
        assertEquals("rv.style(24,'2.0')", RtRun.pageScript(play));
    }

    @Test
    public void inPlaySettingsChangeTheTextAndTestTheSpeechRateAndHearWordsAndAutoAdvance() {
        PlayActivity play = RtRun.play(1);
        play.findViewById(R.id.btn_play_settings).performClick();
        RtRun.idle(500);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = RtRun.settingRows(
                play.getSupportFragmentManager().findFragmentByTag(PlayActivity.SETTINGS_FRAGMENT));
        // The panel shows five rows, which are addressed by position below.
        assertEquals(5, rows.getChildCount());

        // Each pick sends a fresh rv.style at once: index 4 in row 1 raises the size to 32, and
        // index 0 in row 2 changes the second argument to '1.5'.
        RtRun.pick(rows.getChildAt(1), 4);
        assertEquals("rv.style(32,'2.0')", RtRun.pageScript(play));
        RtRun.pick(rows.getChildAt(2), 0);
        assertEquals("rv.style(32,'1.5')", RtRun.pageScript(play));
        // Row 3's test button plays the settings test sound from assets through the reader.
        rows.getChildAt(3).findViewById(R.id.btn_test).performClick();
        RtRun.idle(100);
        assertEquals("file:///android_asset/sounds/instructions/settings_test.mp3", RtRun.readSound(play));
        RtRun.settleAudio(RtRun.reader(play), "player");
        // Row 0 takes index 1, and clicking row 4 turns auto-advance off in the stored
        // preferences.
        RtRun.pick(rows.getChildAt(0), 1);
        rows.getChildAt(4).performClick();
        RtRun.idle(500);
        assertFalse(lannotra.advreading.util.PrefUtils.isAutoAdvanceEnabled(play));

        play.findViewById(R.id.close_play_settings).performClick();
        RtRun.idle(500);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        // After the row 0 pick, tapping "park." plays the passage's own audio file rather than the
        // single-word file heard in the earlier test.
        RtRun.tapWord(play, "park.", "1605");
        assertEquals(SOUNDS + "first_chapters_-_a_day_at_the_park.mp3", RtRun.readSound(play));
    }
}
