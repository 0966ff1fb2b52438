/*
 * Robolectric tests of PlayActivity's toolbar and its play settings panel. The first test opens
 * Identify without skipping the overlay. It walks through the help overlay, the record button, the
 * level and progress texts and the score after one correct tap. The second test finishes one
 * Follow trial and opens the settings panel. There it checks the speech test's repeat count, the
 * show-score switch and closing the panel.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PlayToolbarTest {

    /**
     * Returns the text of the TextView with the given id.
     */
    private static String text(PlayActivity play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    @Test
    public void toolbarShowsHelpRecordsTheTrialAndTracksLevelProgressAndScore() {
        Context context = CtRun.prepare();
        Application app = (Application) context;
        // The app is granted RECORD_AUDIO and reports a microphone, so the record button can be
        // used under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // CtRun.play is used here, not playPastOverlay, so the overlay that opens on the first run
        // can be checked.
        PlayActivity play = CtRun.play(R.id.button_identify);
        CtRun.idle(500);

        // The help overlay opens by itself the first time, closes on a tap and comes back from "?".
        View overlay = play.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        play.findViewById(R.id.hint_button).performClick();
        CtRun.idle(100);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        // The 3000 idle after the overlay closes lets the first trial load before its texts are
        // read.
        CtRun.idle(3000);

        assertTrue(text(play, R.id.tv_level_name).startsWith("Level "));
        assertEquals("1/4", text(play, R.id.progressText));

        // Record: a tap starts, the next one stops and offers replay and delete.
        View record = play.findViewById(R.id.record_button);
        View delete = play.findViewById(R.id.play_button);
        record.performClick();
        // While recording, play_button stays invisible. The second tap stops recording and shows
        // it, and clicking it hides it again.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        record.performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(View.INVISIBLE, delete.getVisibility());

        String picture = ((IdentifyLevel) play.getGameplayPresenter().getCurrentTrial()).getPicture();
        CtRun.tapPicture(play.findViewById(R.id.images_grid), picture);
        CtRun.idle(4000);
        // One correct first tap moves the progress to 2/4 and makes the scores 1 right and 0
        // wrong.
        assertEquals("2/4", text(play, R.id.progressText));
        assertEquals("1", text(play, R.id.tv_correct_score));
        assertEquals("0", text(play, R.id.tv_incorrect_score));
    }

    @Test
    public void playSettingsPanelOpensAndItsSpeechTestCountsOneRepeatForTheTrialItIsOn() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_follow);
        // Every target of the first Follow trial is tapped, which completes it.
        for (String picture : ((com.zennedex.advancedcomprehensiontherapy.model.FollowTrial)
                play.getGameplayPresenter().getCurrentTrial()).getTargetPictures()) {
            CtRun.tapPicture(play.findViewById(R.id.images_grid), picture);
        }
        CtRun.idle(4000);
        // Once the first trial is done, the presenter's trial number reads 1.
        assertEquals(1, play.getGameplayPresenter().getCurrentTrialNumber());

        play.findViewById(R.id.btn_play_settings).performClick();
        CtRun.idle(500);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        View test = play.findViewById(R.id.btn_test);
        // The speech test is pressed twice.
        test.performClick();
        test.performClick();
        CtRun.idle(500);
        assertEquals(context.getString(R.string.settings_tts_test_text), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        DaoSession db = CtRun.db(context);
        // Only one repeat is counted, and it goes to trial 2, the trial on screen.
        assertTrue(db.getSessionInfoDao().load(2L).getRepeatRequested());
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getRepeatScore());

        // Turning "show score" off hides the score in the toolbar.
        assertEquals(View.VISIBLE, play.findViewById(R.id.score_layout).getVisibility());
        // The show-score row is found by its label text among the settings in the container.
        CtRun.settingsRow(CtRun.tall(play, R.id.container_settings), context.getString(R.string.pref_show_score)).performClick();
        CtRun.idle(100);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.score_layout).getVisibility());

        play.findViewById(R.id.close_play_settings).performClick();
        // Closing the panel makes its background invisible again.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
    }
}
